/*
 * Posts and topic actions. Each method sends one request through PostsRestfulApiRequester and
 * hands the reply text to a PostsServiceImplHelper method, so the result rules live in the helper.
 * Writes and shares go through getResult, the two reminder updates turn that result into a
 * boolean, uploadImage goes through getUploadPath, and getPosts builds a list with the same error
 * fallback as the other services.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.api.PostsRestfulApiRequester;
import com.brasanix.forum.android.model.PostsModel;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.service.impl.helper.PostsServiceImplHelper;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PostsServiceImpl implements PostsService {

    private Context context;

    public PostsServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * pageFromNotBoard, the location values and requireLocation are passed to the request
     * unchanged; nothing is checked here.
     */
    public String publishTopic(long boardId, String title, String content,
            boolean pageFromNotBoard, double longitude, double latitude, String location,
            int requireLocation) {
        String jsonStr = PostsRestfulApiRequester.publishTopic(context, boardId, title, content,
                pageFromNotBoard, longitude, latitude, location, requireLocation);
        return PostsServiceImplHelper.getResult(jsonStr);
    }

    /**
     * toReplyId and isQuote go to the request as given; this method does not check that they fit
     * together.
     */
    public String replyTopic(long boardId, long topicId, String rContent, String rTitle,
            long toReplyId, boolean isQuote, long pageFrom, double longitude, double latitude,
            String location, int requireLocation) {
        String jsonStr = PostsRestfulApiRequester.replyTopic(context, boardId, topicId, rContent,
                rTitle, toReplyId, isQuote, pageFrom, longitude, latitude, location,
                requireLocation);
        return PostsServiceImplHelper.getResult(jsonStr);
    }

    /**
     * The server's path of the uploaded file; "#" and the error code when the server refuses it;
     * null when there is no reply.
     */
    public Object uploadImage(String path) {
        String jsonStr = PostsRestfulApiRequester.uploadImage(context, path);
        return PostsServiceImplHelper.getUploadPath(jsonStr);
    }

    public String shareTopic(long boardId, long topicId) {
        return PostsServiceImplHelper.getResult(PostsRestfulApiRequester.shareTopic(context,
                boardId, topicId));
    }

    /**
     * True only when getResult gives null. A failure with nothing to show gives an empty string,
     * which is not null, so it reads as false as well.
     */
    public boolean updateReplyRemindState(long userId, String replyRemindIds) {
        return PostsServiceImplHelper.getResult(PostsRestfulApiRequester.updateReplyRemindState(
                context, userId, replyRemindIds)) == null;
    }

    /**
     * Same rule as updateReplyRemindState, for the ids of relational content.
     */
    public boolean updateAtReplyRemindState(long userId, String relationalContentIds) {
        return PostsServiceImplHelper.getResult(PostsRestfulApiRequester
                .updateAtReplyRemindState(context, userId, relationalContentIds)) == null;
    }

    /**
     * Element 0 holds the topic and the others its replies. An error gives one model carrying the
     * error code; a reply that cannot be read gives an empty list.
     */
    public List<PostsModel> getPosts(long boardId, long topicId, int page, int pageSize) {
        String jsonStr = PostsRestfulApiRequester.getPosts(context, boardId, topicId, page,
                pageSize);
        List<PostsModel> postsList = PostsServiceImplHelper.getPosts(jsonStr);
        // A null parse with no error code gives an empty list, so callers see no posts rather than
        // null.
        if (postsList == null) {
            postsList = new ArrayList<PostsModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                PostsModel posts = new PostsModel();
                posts.setErrorCode(errorCode);
                postsList.add(posts);
            }
        }
        return postsList;
    }
}
