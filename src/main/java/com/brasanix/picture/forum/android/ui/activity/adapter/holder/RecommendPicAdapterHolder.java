/*
 * Holds the three picture ImageViews and two RelativeLayout boxes of one recommend row.
 * RecommendPicAdapter fills it once in initHolder, stores it as the row's tag and reads it back on
 * every getView.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class RecommendPicAdapterHolder {

    private ImageView leftImg;

    private ImageView middleImg;

    private ImageView rightImg;
    private RelativeLayout headBox;
    private RelativeLayout BottomBox;

    public RelativeLayout getHeadBox() {
        return headBox;
    }

    public void setHeadBox(RelativeLayout headBox) {
        this.headBox = headBox;
    }

    public RelativeLayout getBottomBox() {
        return BottomBox;
    }

    /**
     * Writes the capital-B field BottomBox, whose name differs from the parameter's only in case,
     * so no this prefix is needed.
     */
    public void setBottomBox(RelativeLayout bottomBox) {
        BottomBox = bottomBox;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(ImageView leftImg) {
        this.leftImg = leftImg;
    }

    public ImageView getMiddleImg() {
        return middleImg;
    }

    public void setMiddleImg(ImageView middleImg) {
        this.middleImg = middleImg;
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public void setRightImg(ImageView rightImg) {
        this.rightImg = rightImg;
    }

}
