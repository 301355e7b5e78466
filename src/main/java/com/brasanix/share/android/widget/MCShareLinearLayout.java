/*
 * Scrolls this layout's own content sideways so that one of its first two children fills the view.
 * Each move is animated by a Scroller: scrollToPane starts it, invalidate causes a draw, and every
 * draw calls computeScroll, which moves one step and asks for the next until the Scroller ends.
 * scrollerToRight needs at least two children that have already been laid out.
 */
package com.brasanix.share.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Two panes side by side, each one screen wide, of which one shows: scrollerToRight slides the
 * second into view, scrollerToLeft slides back to the first.
 */
public class MCShareLinearLayout extends LinearLayout {

    private Scroller scroller;

    public MCShareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void scrollerToRight() {
        // The target is the second child's left edge. For example, with children 720 pixels wide
        // that is 720, and from a scroll of 0 the move is +720.
        scrollToPane(getChildAt(1).getLeft());
    }

    public void scrollerToLeft() {
        scrollToPane(0);
    }

    private void scrollToPane(int x) {
        // The distance is measured from where the scroll stands now. A move that starts mid-slide,
        // say at 300 going back to 0, goes -300 rather than -720.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Asks for another draw, and so another computeScroll, until computeScrollOffset
            // reports the animation done.
            postInvalidate();
        }
    }
}
