/*
 * A serializable bean for one picture comment, holding its id, its time, its content as a list of
 * PicContentModel parts, and the sending and receiving users.
 */
package com.brasanix.picture.android.model;

import com.brasanix.forum.android.model.BaseModel;
import com.brasanix.forum.android.model.UserInfoModel;

import java.util.List;

/**
 * 图片评论bean
 */
public class CommentModel extends BaseModel {
    /**
     * A fixed serial version keeps previously serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -8769546974212453626L;

    /**
     * Kept as an int, not a boolean; this class attaches no meaning to its values.
     */
    private int hasNext;
    private long id;
    private long time;
    /**
     * Content is a list of parts, not one string; it stays null until set.
     */
    private List<PicContentModel> content;

    /**
     * The field is spelled formUser, so its accessors are getFormUser and setFormUser, and
     * renaming it changes the names callers use.
     */
    private UserInfoModel formUser;

    private UserInfoModel toUser;

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<PicContentModel> getContent() {
        return content;
    }

    public void setContent(List<PicContentModel> content) {
        this.content = content;
    }

    public UserInfoModel getFormUser() {
        return formUser;
    }

    public void setFormUser(UserInfoModel formUser) {
        this.formUser = formUser;
    }

    public UserInfoModel getToUser() {
        return toUser;
    }

    public void setToUser(UserInfoModel toUser) {
        this.toUser = toUser;
    }

}
