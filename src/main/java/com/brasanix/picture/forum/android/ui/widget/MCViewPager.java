/*
 * A ViewPager with nothing of its own added.
 */
package com.brasanix.picture.forum.android.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The images pager of a picture row (the picture_item layout names it as its pic_img_pager).
 */
public class MCViewPager extends ViewPager {

    /**
     * Only the layout constructor exists, so it cannot be made from a Context alone.
     */
    public MCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
