package com.brasanix.forum.android.api;

import android.content.Context;

import com.brasanix.forum.android.constant.UserConstant;

import java.util.HashMap;

/**
 * Login and user info.
 */
public class UserRestfulApiRequester extends BaseRestfulApiRequester implements UserConstant {

    public static String login(Context context, String userName, String password) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(USER_EMAIL, userName);
        params.put(USER_PASSWORD, password);
        return doPostRequest(getRequestUrl(context, "user/login.do"), params, context);
    }

    public static String getUserInfo(Context context, long userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(USER_INFO_ID, userId + "");
        return doPostRequest(getRequestUrl(context, "user/info.do"), params, context);
    }
}
