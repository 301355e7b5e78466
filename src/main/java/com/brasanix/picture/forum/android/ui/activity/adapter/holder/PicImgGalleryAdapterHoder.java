/*
 * Holds one gallery item's picture ImageView and description TextView; getters return what the
 * setters stored, or null before they are called.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class PicImgGalleryAdapterHoder {
    private ImageView picImg;
    
    private TextView picImgDesc;

    public ImageView getPicImg() {
        return picImg;
    }

    public void setPicImg(ImageView picImg) {
        this.picImg = picImg;
    }

    public TextView getPicImgDesc() {
        return picImgDesc;
    }

    public void setPicImgDesc(TextView picImgDesc) {
        this.picImgDesc = picImgDesc;
    }

}
