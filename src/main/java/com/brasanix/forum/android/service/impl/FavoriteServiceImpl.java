/*
 * Adds or removes a favorite topic by sending the request through FavoriteRestfulApiRequester. It
 * turns the reply into a result with the same getResult that PostsServiceImpl uses for topic
 * writes, and holds nothing but the Context.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.api.FavoriteRestfulApiRequester;
import com.brasanix.forum.android.service.impl.helper.PostsServiceImplHelper;

/**
 * Both calls return null on success and otherwise the error code.
 */
public class FavoriteServiceImpl {

    private Context context;

    public FavoriteServiceImpl(Context context) {
        this.context = context;
    }

    public String addFavoriteTopic(long topicId, long boardId) {
        return PostsServiceImplHelper.getResult(FavoriteRestfulApiRequester.addFavoriteTopic(
                context, topicId, boardId));
    }

    public String delFavoriteTopic(long topicId, long boardId) {
        return PostsServiceImplHelper.getResult(FavoriteRestfulApiRequester.delFavoriteTopic(
                context, topicId, boardId));
    }
}
