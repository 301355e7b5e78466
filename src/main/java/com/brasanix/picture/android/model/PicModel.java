/*
 * Holds a shared picture post: its counts, flags, content pieces, comments, favoring users and
 * sharer, through plain getters and setters with no checks. The lists and the sharer are stored as
 * given, and any of them stays null until set.
 */
package com.brasanix.picture.android.model;

import com.brasanix.forum.android.model.BaseModel;
import com.brasanix.forum.android.model.UserInfoModel;

import java.util.List;

/**
 * A shared picture post with its images, comments, favorers and sharer.
 */
public class PicModel extends BaseModel {

    /**
     * Java serialization uses this value as the class version, so changing it stops earlier
     * serialized objects from being read back.
     */
    private static final long serialVersionUID = -4417623890151287766L;

    private long id;
    private int status;
    private String title;
    private int commentNum;
    private int favorsNum;
    private String location;
    /**
     * favor is an int flag as sent, not a boolean.
     */
    private int favor;
    private long createdTime;
    /**
     * Content, comments and favors are separate lists, each replaced as a whole by its setter.
     */
    private List<PicContentModel> content;
    private List<CommentModel> comments;
    private List<UserInfoModel> favors;
    private UserInfoModel sharer;
    /**
     * hasDesc has a setter but no getter here.
     */
    private boolean hasDesc;
    /**
     * hasNext stays an int, unlike the boolean form that PostsModel takes.
     */
    private int hasNext;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getFavorsNum() {
        return favorsNum;
    }

    public void setFavorsNum(int favorsNum) {
        this.favorsNum = favorsNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getFavor() {
        return favor;
    }

    public void setFavor(int favor) {
        this.favor = favor;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public List<PicContentModel> getContent() {
        return content;
    }

    public void setContent(List<PicContentModel> content) {
        this.content = content;
    }

    public List<CommentModel> getComments() {
        return comments;
    }

    public void setComments(List<CommentModel> comments) {
        this.comments = comments;
    }

    public List<UserInfoModel> getFavors() {
        return favors;
    }

    public void setFavors(List<UserInfoModel> favors) {
        this.favors = favors;
    }

    public UserInfoModel getSharer() {
        return sharer;
    }

    public void setSharer(UserInfoModel sharer) {
        this.sharer = sharer;
    }

    public void setHasDesc(boolean hasDesc) {
        this.hasDesc = hasDesc;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }
}
