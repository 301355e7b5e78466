/*
 * A plain holder that MCFaceUtil reads while building the text. The range and colour are read once
 * there, while the listener is read again at every tap, so setting a new listener later still
 * takes effect.
 */
package com.brasanix.base.forum.android.util;

import android.view.View;

/**
 * A clickable, coloured range of a text, given to MCFaceUtil.setStrToFaceWithSpan: characters
 * from startPostion up to (not including) endPostion, shown in the named colour resource.
 */
public class ClickSpan {

    /**
     * Offsets index the text given to setStrToFaceWithSpan; they must lie within it, with start
     * not after end, or setSpan throws.
     */
    private int startPostion;
    private int endPostion;
    /**
     * Resolved through MCResource as a colour resource name.
     */
    private String colorName;
    private View.OnClickListener clickListener;

    public int getStartPostion() {
        return startPostion;
    }

    public void setStartPostion(int startPostion) {
        this.startPostion = startPostion;
    }

    public int getEndPostion() {
        return endPostion;
    }

    public void setEndPostion(int endPostion) {
        this.endPostion = endPostion;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
