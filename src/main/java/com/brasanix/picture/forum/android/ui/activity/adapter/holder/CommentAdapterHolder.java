/*
 * Plain holder for one comment row's views: an icon, nickname and time texts, a button and a reply
 * text; each getter returns what its setter last stored, or null before that, with no checks.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CommentAdapterHolder {

    private ImageView iconImg;
    private TextView nickNameText;
    private TextView timeText;
    /**
     * Typed as Button, unlike the other fields, so only a Button can be stored here.
     */
    private Button commentBtn;
    private TextView replyText;

    public TextView getReplyText() {
        return replyText;
    }

    public void setReplyText(TextView replyText) {
        this.replyText = replyText;
    }

    public ImageView getIconImg() {
        return iconImg;
    }

    public void setIconImg(ImageView iconImg) {
        this.iconImg = iconImg;
    }



    public Button getCommentBtn() {
        return commentBtn;
    }

    public void setCommentBtn(Button commentBtn) {
        this.commentBtn = commentBtn;
    }

    public TextView getNickNameText() {
        return nickNameText;
    }

    public void setNickNameText(TextView nickNameText) {
        this.nickNameText = nickNameText;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public void setTimeText(TextView timeText) {
        this.timeText = timeText;
    }
}
