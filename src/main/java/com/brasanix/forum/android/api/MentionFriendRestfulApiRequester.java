package com.brasanix.forum.android.api;

import android.content.Context;

import com.brasanix.forum.android.constant.MentionFriendConstant;

import java.util.HashMap;

/**
 * The users the given user can mention.
 */
public class MentionFriendRestfulApiRequester extends BaseRestfulApiRequester implements
        MentionFriendConstant {

    public static String getForumMentionFriend(Context context, long userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(USER_INFO_ID, userId + "");
        return doPostRequest(getRequestUrl(context, "mention/friends.do"), params, context);
    }
}
