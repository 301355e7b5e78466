/*
 * Holds the views of one notice row: an icon, user, time and content texts, a notice image, three
 * message TextViews, header and footer boxes, an ImageButton and a reply text. As with the other
 * holders, each accessor pair only stores and returns a reference, so any field stays null until
 * it is set.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter.holder;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PostsNoticeAdapterHolder {

    private ImageView iconImg;
    private TextView noticeUserText;
    private TextView noticeTimeText;
    private TextView noticeContentText;
    private ImageView noticeImg;

    /**
     * Three separate TextViews named new, unreply and replyed; choosing which one to show is left
     * to whoever binds the row.
     */
    private TextView noticeMsgNew;
    private TextView noticeMsgUnreply;
    private TextView noticeMsgReplyed;


    /**
     * Both are RelativeLayouts, matching the header and bottom box types in the other holders.
     */
    private RelativeLayout headerAdViewBox;
    private RelativeLayout footerAdViewBox;

    /**
     * Typed ImageButton, unlike the Button in CommentAdapterHolder, so only an ImageButton can be
     * stored here.
     */
    private ImageButton noticeReplyBtn1;
    private TextView replytext;

    public ImageView getNoticeImg() {
        return noticeImg;
    }

    public void setNoticeImg(ImageView noticeImg) {
        this.noticeImg = noticeImg;
    }

    public ImageView getIconImg() {
        return iconImg;
    }

    public void setIconImg(ImageView iconImg) {
        this.iconImg = iconImg;
    }

    public RelativeLayout getHeaderAdViewBox() {
        return headerAdViewBox;
    }

    public void setHeaderAdViewBox(RelativeLayout headerAdViewBox) {
        this.headerAdViewBox = headerAdViewBox;
    }

    public RelativeLayout getFooterAdViewBox() {
        return footerAdViewBox;
    }

    public void setFooterAdViewBox(RelativeLayout footerAdViewBox) {
        this.footerAdViewBox = footerAdViewBox;
    }

    /**
     * The accessor is spelled getReplytext with a lower-case t, and callers must use that exact
     * name.
     */
    public TextView getReplytext() {
        return replytext;
    }

    public void setReplytext(TextView replytext) {
        this.replytext = replytext;
    }

    public TextView getNoticeUserText() {
        return noticeUserText;
    }

    public void setNoticeUserText(TextView noticeUserText) {
        this.noticeUserText = noticeUserText;
    }

    public TextView getNoticeTimeText() {
        return noticeTimeText;
    }

    public void setNoticeTimeText(TextView noticeTimeText) {
        this.noticeTimeText = noticeTimeText;
    }

    public TextView getNoticeContentText() {
        return noticeContentText;
    }

    public void setNoticeContentText(TextView noticeContentText) {
        this.noticeContentText = noticeContentText;
    }

    public ImageButton getNoticeReplyBtn1() {
        return noticeReplyBtn1;
    }

    public void setNoticeReplyBtn1(ImageButton noticeReplyBtn1) {
        this.noticeReplyBtn1 = noticeReplyBtn1;
    }

    public TextView getNoticeMsgNew() {
        return noticeMsgNew;
    }

    public void setNoticeMsgNew(TextView noticeMsgNew) {
        this.noticeMsgNew = noticeMsgNew;
    }

    public TextView getNoticeMsgUnreply() {
        return noticeMsgUnreply;
    }

    public void setNoticeMsgUnreply(TextView noticeMsgUnreply) {
        this.noticeMsgUnreply = noticeMsgUnreply;
    }

    public TextView getNoticeMsgReplyed() {
        return noticeMsgReplyed;
    }

    public void setNoticeMsgReplyed(TextView noticeMsgReplyed) {
        this.noticeMsgReplyed = noticeMsgReplyed;
    }

}
