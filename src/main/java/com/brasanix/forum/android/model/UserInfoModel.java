/*
 * User record shared by login, profile, message and mention lists. Six of its fields are what
 * UserJsonDBHelper stores, while platformId, totalNum and hasNext are left out of that JSON.
 */
package com.brasanix.forum.android.model;

/**
 * A forum user as the lists, comments and mentions show it.
 */
public class UserInfoModel extends BaseModel {

    private static final long serialVersionUID = -1573625189062712350L;

    private long userId;
    private String nickname;
    private String icon;
    private String iconUrl;
    /**
     * Stored as ints, written to the user JSON with put and read back with optInt, so a missing
     * key reads as 0.
     */
    private int level;
    private int roleNum;
    private long platformId;
    private int totalNum;
    /**
     * Separate from BaseModel's boolean hasNext. getHasNext and setHasNext(int) use this int,
     * while the inherited isHasNext and setHasNext(boolean) use the boolean, so setting one leaves
     * the other unchanged.
     */
    private int hasNext;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRoleNum() {
        return roleNum;
    }

    public void setRoleNum(int roleNum) {
        this.roleNum = roleNum;
    }

    public long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(long platformId) {
        this.platformId = platformId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }
}
