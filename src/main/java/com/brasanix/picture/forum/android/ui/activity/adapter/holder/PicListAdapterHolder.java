/*
 * Caches the views of one picture-list row so an adapter can bind data without searching the
 * layout each time. It holds two RelativeLayout boxes, a ViewPager, a user icon, five select
 * ImageViews, favor, share and comment images, five TextViews and three LinearLayouts. Every
 * member is a plain get/set pair with no checks, so each getter returns null until its setter has
 * run.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter.holder;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PicListAdapterHolder {

    /**
     * Both are RelativeLayouts, the same type RecommendPicAdapter uses for the header and bottom
     * boxes of its rows.
     */
    private RelativeLayout adViewHeaderBox;
    private RelativeLayout adViewBottomBox;

    /**
     * The support-library ViewPager, so the view stored here must be an
     * android.support.v4.view.ViewPager.
     */
    private ViewPager picImgPager;
    private ImageView picUserIconImg;

    /**
     * Five separate fields rather than an array, so code that handles all of them must name
     * select1 to select5 one by one.
     */
    private ImageView select1;
    private ImageView select2;
    private ImageView select3;
    private ImageView select4;
    private ImageView select5;

    private ImageView picFavorImg;
    private ImageView picShareImg;
    private ImageView picCommentImg;

    /**
     * Only the TextViews are kept; the text itself is set through these references by whoever
     * binds the row.
     */
    private TextView picTimeText;
    private TextView picUserNameText;
    private TextView picTitleText;
    private TextView picLocationText;
    private TextView picFavorUsersText;
    

    /**
     * Only the containers are held, not their children, so code that fills them must add or find
     * those child views itself.
     */
    private LinearLayout imgIndicateBar;
    private LinearLayout picLocationBox;
    private LinearLayout picCommentLayout;

    /**
     * Stores or returns the reference only; nothing here copies or inspects the view.
     */
    public RelativeLayout getAdViewHeaderBox() {
        return adViewHeaderBox;
    }

    public void setAdViewHeaderBox(RelativeLayout adViewHeaderBox) {
        this.adViewHeaderBox = adViewHeaderBox;
    }

    public RelativeLayout getAdViewBottomBox() {
        return adViewBottomBox;
    }

    public void setAdViewBottomBox(RelativeLayout adViewBottomBox) {
        this.adViewBottomBox = adViewBottomBox;
    }

    public ImageView getPicUserIconImg() {
        return picUserIconImg;
    }

    public void setPicUserIconImg(ImageView picUserIconImg) {
        this.picUserIconImg = picUserIconImg;
    }

    public ImageView getSelect1() {
        return select1;
    }

    public void setSelect1(ImageView select1) {
        this.select1 = select1;
    }

    public ImageView getSelect2() {
        return select2;
    }

    public void setSelect2(ImageView select2) {
        this.select2 = select2;
    }

    public ImageView getSelect3() {
        return select3;
    }

    public void setSelect3(ImageView select3) {
        this.select3 = select3;
    }

    public ImageView getSelect4() {
        return select4;
    }

    public void setSelect4(ImageView select4) {
        this.select4 = select4;
    }

    public ImageView getSelect5() {
        return select5;
    }

    public void setSelect5(ImageView select5) {
        this.select5 = select5;
    }

    public ImageView getPicFavorImg() {
        return picFavorImg;
    }

    public void setPicFavorImg(ImageView picFavorImg) {
        this.picFavorImg = picFavorImg;
    }

    public ImageView getPicShareImg() {
        return picShareImg;
    }

    public void setPicShareImg(ImageView picShareImg) {
        this.picShareImg = picShareImg;
    }

    public ImageView getPicCommentImg() {
        return picCommentImg;
    }

    public void setPicCommentImg(ImageView picCommentImg) {
        this.picCommentImg = picCommentImg;
    }

    public TextView getPicTimeText() {
        return picTimeText;
    }

    public void setPicTimeText(TextView picTimeText) {
        this.picTimeText = picTimeText;
    }

    public TextView getPicUserNameText() {
        return picUserNameText;
    }

    public void setPicUserNameText(TextView picUserNameText) {
        this.picUserNameText = picUserNameText;
    }

    public TextView getPicTitleText() {
        return picTitleText;
    }

    public void setPicTitleText(TextView picTitleText) {
        this.picTitleText = picTitleText;
    }

    public TextView getPicLocationText() {
        return picLocationText;
    }

    public void setPicLocationText(TextView picLocationText) {
        this.picLocationText = picLocationText;
    }

    public TextView getPicFavorUsersText() {
        return picFavorUsersText;
    }

    public void setPicFavorUsersText(TextView picFavorUsersText) {
        this.picFavorUsersText = picFavorUsersText;
    }

    public ViewPager getPicImgPager() {
        return picImgPager;
    }

    public void setPicImgPager(ViewPager picImgPager) {
        this.picImgPager = picImgPager;
    }

    public LinearLayout getImgIndicateBar() {
        return imgIndicateBar;
    }

    public void setImgIndicateBar(LinearLayout imgIndicateBar) {
        this.imgIndicateBar = imgIndicateBar;
    }

    public LinearLayout getPicLocationBox() {
        return picLocationBox;
    }

    public void setPicLocationBox(LinearLayout picLocationBox) {
        this.picLocationBox = picLocationBox;
    }

    public LinearLayout getPicCommentLayout() {
        return picCommentLayout;
    }

    public void setPicCommentLayout(LinearLayout picCommentLayout) {
        this.picCommentLayout = picCommentLayout;
    }

}
