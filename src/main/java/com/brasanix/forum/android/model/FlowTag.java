/*
 * Adds to BaseModel the four values that every flow item shares, each readable and writable. Code
 * handling a flow can read a topic's id, title, board id and image base URL without knowing the
 * item's concrete class.
 */
package com.brasanix.forum.android.model;

/**
 * Common part of the items shown in a flow of topics: topic id, title, board id and the base URL
 * of its images.
 */
public class FlowTag extends BaseModel {

    private static final long serialVersionUID = -3381263470437208114L;

    private long topicId;
    private String title;
    private long boardId;
    private String baseUrl;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getBoardId() {
        return boardId;
    }

    public void setBoardId(long boardId) {
        this.boardId = boardId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
