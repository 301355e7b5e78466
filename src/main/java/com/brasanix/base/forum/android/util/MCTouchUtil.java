package com.brasanix.base.forum.android.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Touch helpers for small controls.
 */
public class MCTouchUtil {

    /**
     * Widens the view's touch area by the given pixels on each side, through a TouchDelegate on
     * its parent. The area is measured once the view has been laid out.
     */
    public static void createTouchDelegate(final View view, final int expandPx) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= expandPx;
                bounds.top -= expandPx;
                bounds.right += expandPx;
                bounds.bottom += expandPx;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
