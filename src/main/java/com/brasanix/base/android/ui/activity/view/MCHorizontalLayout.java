package com.brasanix.base.android.ui.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Two panels side by side in a row twice the screen width. The left panel shows at first;
 * scrollerToRight slides the content so the right panel takes its place, scrollerToLeft slides
 * back.
 */
public class MCHorizontalLayout extends LinearLayout {

    private static final int DURATION = 300;

    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private Scroller scroller;

    public MCHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
    }

    public void setLeftLayout(LinearLayout leftLayout) {
        this.leftLayout = leftLayout;
    }

    public void setRightLayout(LinearLayout rightLayout) {
        this.rightLayout = rightLayout;
    }

    /**
     * Slides to the right panel: the content moves left by the left panel's width.
     */
    public void scrollerToRight() {
        slideTo(leftLayout.getLayoutParams().width);
    }

    public void scrollerToLeft() {
        slideTo(0);
    }

    private void slideTo(int x) {
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
