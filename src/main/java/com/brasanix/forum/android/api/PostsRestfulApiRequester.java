package com.brasanix.forum.android.api;

import android.content.Context;

import com.brasanix.forum.android.api.util.HttpClientUtil;
import com.brasanix.forum.android.constant.PostsApiConstant;

import java.util.HashMap;

/**
 * Topic writes and reads: publish, reply, upload, share, notice states and a topic with its
 * replies. Every method returns the server's reply text, or null when the request fails.
 */
public class PostsRestfulApiRequester extends BaseRestfulApiRequester implements PostsApiConstant {

    /**
     * Reply path relative to the base address. Screens assign their own path before replying, so
     * the value in force is the last one assigned.
     */
    public static String REQUEST_REPLY_URL = "picshare/remark.do";

    /**
     * Upload path relative to the base address, assigned by the screens like REQUEST_REPLY_URL.
     */
    public static String UPLOAD_IMAGE_URL = "uld/picshareUpload.do";

    public static String publishTopic(Context context, long boardId, String title, String content,
            boolean pageFromNotBoard, double longitude, double latitude, String location,
            int requireLocation) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_BOARD_ID, boardId + "");
        params.put(TITLE, title);
        params.put(CONTENT, content);
        params.put(PAGE_FROM, pageFromNotBoard + "");
        putLocation(params, longitude, latitude, location, requireLocation);
        return doPostRequest(getRequestUrl(context, "posts/publish.do"), params, context);
    }

    public static String replyTopic(Context context, long boardId, long topicId, String rContent,
            String rTitle, long toReplyId, boolean isQuote, long pageFrom, double longitude,
            double latitude, String location, int requireLocation) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_BOARD_ID, boardId + "");
        params.put(PARAM_TOPIC_ID, topicId + "");
        params.put(PARAM_RCONTENT, rContent);
        params.put(PARAM_RTITLE, rTitle);
        params.put(PARAM_TO_REPLYID, toReplyId + "");
        params.put(PARAM_IS_QUOTE, isQuote + "");
        params.put(PAGE_FROM, pageFrom + "");
        putLocation(params, longitude, latitude, location, requireLocation);
        return doPostRequest(getRequestUrl(context, REQUEST_REPLY_URL), params, context);
    }

    /**
     * Sends the file at path, with the common parameters, to UPLOAD_IMAGE_URL.
     */
    public static String uploadImage(Context context, String path) {
        HashMap<String, String> params = new HashMap<String, String>();
        addCommonParams(params, context);
        return HttpClientUtil.uploadFile(getRequestUrl(context, UPLOAD_IMAGE_URL), path, params,
                context);
    }

    public static String shareTopic(Context context, long boardId, long topicId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_BOARD_ID, boardId + "");
        params.put(PARAM_TOPIC_ID, topicId + "");
        return doPostRequest(getRequestUrl(context, "posts/share.do"), params, context);
    }

    public static String updateReplyRemindState(Context context, long userId, String replyRemindIds) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_USER_ID, userId + "");
        params.put(PARAM_RELPY_REMIND_IDS, replyRemindIds);
        return doPostRequest(getRequestUrl(context, "posts/updateReplyRemind.do"), params, context);
    }

    public static String updateAtReplyRemindState(Context context, long userId,
            String relationalContentIds) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_USER_ID, userId + "");
        params.put(PARAM_RELATIONAL_CONTENT_IDS, relationalContentIds);
        return doPostRequest(getRequestUrl(context, "posts/updateAtReplyRemind.do"), params, context);
    }

    /**
     * One page of a topic's replies, with the topic itself.
     */
    public static String getPosts(Context context, long boardId, long topicId, int page, int pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_BOARD_ID, boardId + "");
        params.put(PARAM_TOPIC_ID, topicId + "");
        params.put(PAGE, page + "");
        params.put(PAGE_SIZE, pageSize + "");
        return doPostRequest(getRequestUrl(context, "posts/topic.do"), params, context);
    }

    private static void putLocation(HashMap<String, String> params, double longitude,
            double latitude, String location, int requireLocation) {
        params.put(LONGITUDE, longitude + "");
        params.put(LATITUDE, latitude + "");
        params.put(LOCATION, location);
        params.put(REQUIRE_LOCATION, requireLocation + "");
    }
}
