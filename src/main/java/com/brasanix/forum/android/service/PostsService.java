/*
 * Declares topic writes, image upload, reminder updates and the paged read of a topic with its
 * replies.
 */
package com.brasanix.forum.android.service;

import com.brasanix.forum.android.model.PostsModel;

import java.util.List;

/**
 * Topic writes return null on success, "" for a failure with nothing to show, and otherwise the
 * error code.
 */
public interface PostsService {

    public String publishTopic(long boardId, String title, String content,
            boolean pageFromNotBoard, double longitude, double latitude, String location,
            int requireLocation);

    public String replyTopic(long boardId, long topicId, String rContent, String rTitle,
            long toReplyId, boolean isQuote, long pageFrom, double longitude, double latitude,
            String location, int requireLocation);

    /**
     * Typed Object, so callers must check what came back before casting it.
     */
    public Object uploadImage(String path);

    public String shareTopic(long boardId, long topicId);

    /**
     * The two reminder updates report success as a boolean instead of the string result that the
     * topic writes return.
     */
    public boolean updateReplyRemindState(long userId, String replyRemindIds);

    public boolean updateAtReplyRemindState(long userId, String relationalContentIds);

    public List<PostsModel> getPosts(long boardId, long topicId, int page, int pageSize);
}
