/*
 * Top-level result of the forum reply: counts of online users and visitors, a last-update time and
 * the list of categories, each of which holds its boards. All fields are write-only here.
 */
package com.brasanix.forum.android.model;

import java.util.List;

/**
 * The forum overview: visitors, online users and the board categories.
 */
public class ForumModel extends BaseModel {

    private static final long serialVersionUID = 5518094076321450913L;

    private int onlineUserNum;
    private int tdVisitors;
    private long lastUpdateTime;
    private List<BoardCategoryModel> boardCategoryList;

    public void setOnlineUserNum(int onlineUserNum) {
        this.onlineUserNum = onlineUserNum;
    }

    public void setTdVisitors(int tdVisitors) {
        this.tdVisitors = tdVisitors;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setBoardCategoryList(List<BoardCategoryModel> boardCategoryList) {
        this.boardCategoryList = boardCategoryList;
    }
}
