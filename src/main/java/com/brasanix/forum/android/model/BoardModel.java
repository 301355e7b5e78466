/*
 * Carries a board's id, name, post counters, latest post time, picture path, description and base
 * URL as parsed from the board reply. Only the id and name can be read back here; the rest are set
 * and travel with the serialized model.
 */
package com.brasanix.forum.android.model;

import java.util.List;

/**
 * A forum board; a row of the board list may instead hold up to two boards in boards.
 */
public class BoardModel extends BaseModel {

    private static final long serialVersionUID = 3870952164812457263L;

    private long boardId;
    private String boardName;
    private long lastPostsDate;
    /**
     * Three separate counters (posts in total, posts today and topics in total), each 0 until set.
     */
    private int postsTotalNum;
    private int todayPostsNum;
    private int topicTotalNum;
    private String picPath;
    private String boardDesc;
    private String baseUrl;
    private List<BoardModel> boards;

    public long getBoardId() {
        return boardId;
    }

    public void setBoardId(long boardId) {
        this.boardId = boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setLastPostsDate(long lastPostsDate) {
        this.lastPostsDate = lastPostsDate;
    }

    public void setPostsTotalNum(int postsTotalNum) {
        this.postsTotalNum = postsTotalNum;
    }

    public void setTodayPostsNum(int todayPostsNum) {
        this.todayPostsNum = todayPostsNum;
    }

    public void setTopicTotalNum(int topicTotalNum) {
        this.topicTotalNum = topicTotalNum;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setBoardDesc(String boardDesc) {
        this.boardDesc = boardDesc;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBoards(List<BoardModel> boards) {
        this.boards = boards;
    }
}
