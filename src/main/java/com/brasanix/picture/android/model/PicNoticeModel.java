/*
 * Holds one notice about a picture: the replier's name and icon, the reply date, the picture's id,
 * path and subject, read and reply flags, and paging state. It uses plain getters and setters with
 * no checks.
 */
package com.brasanix.picture.android.model;

import com.brasanix.forum.android.model.BaseModel;

/**
 * A notice about a reply or mention on a picture.
 */
public class PicNoticeModel extends BaseModel {

    /**
     * Java serialization uses this value as the class version, so changing it stops earlier
     * serialized objects from being read back.
     */
    private static final long serialVersionUID = 6904487359270413291L;

    private String comment;
    private String icon;
    /**
     * The read and reply flags and has_next are ints as sent, not booleans; their getters and
     * setters keep the underscore names.
     */
    private int is_read;
    private int is_reply;
    private String picPath;
    private long replyDate;
    private String replyNickName;
    /**
     * replyRemindId and replyPicId are ints, while picId and userId are longs.
     */
    private int replyRemindId;
    private int replyPicId;
    private long picId;
    /**
     * picSubject has a setter but no getter here.
     */
    private String picSubject;
    private int type;
    private long userId;
    private int has_next;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public long getReplyDate() {
        return replyDate;
    }

    public void setReplyDate(long replyDate) {
        this.replyDate = replyDate;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public int getReplyRemindId() {
        return replyRemindId;
    }

    public void setReplyRemindId(int replyRemindId) {
        this.replyRemindId = replyRemindId;
    }

    public int getReplyPicId() {
        return replyPicId;
    }

    public void setReplyPicId(int replyPicId) {
        this.replyPicId = replyPicId;
    }

    public long getPicId() {
        return picId;
    }

    public void setPicId(long picId) {
        this.picId = picId;
    }

    public void setPicSubject(String picSubject) {
        this.picSubject = picSubject;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getHas_next() {
        return has_next;
    }

    public void setHas_next(int has_next) {
        this.has_next = has_next;
    }
}
