package com.brasanix.forum.android.api;

import android.content.Context;

import com.brasanix.forum.android.constant.PostsApiConstant;

import java.util.HashMap;

/**
 * Adds a topic to, or removes it from, the logged-in user's favourites.
 */
public class FavoriteRestfulApiRequester extends BaseRestfulApiRequester implements PostsApiConstant {

    public static String addFavoriteTopic(Context context, long topicId, long boardId) {
        return changeFavorite(context, "favorite/add.do", topicId, boardId);
    }

    public static String delFavoriteTopic(Context context, long topicId, long boardId) {
        return changeFavorite(context, "favorite/del.do", topicId, boardId);
    }

    private static String changeFavorite(Context context, String path, long topicId, long boardId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_TOPIC_ID, topicId + "");
        params.put(PARAM_BOARD_ID, boardId + "");
        return doPostRequest(getRequestUrl(context, path), params, context);
    }
}
