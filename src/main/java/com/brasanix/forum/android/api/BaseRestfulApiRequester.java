package com.brasanix.forum.android.api;

import android.content.Context;

import com.brasanix.forum.android.api.util.HttpClientUtil;
import com.brasanix.forum.android.constant.BaseRestfulApiConstant;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.update.android.constant.MCUpdateConstant;

import java.util.HashMap;

/**
 * Base of the requesters: every request is a form POST carrying the common parameters (forum key,
 * the login's access token and secret, sdk and platform) besides its own.
 */
public abstract class BaseRestfulApiRequester implements BaseRestfulApiConstant {

    /**
     * Adds the common parameters to params and posts them to url. Returns the reply text, or null
     * when the request fails.
     */
    public static String doPostRequest(String url, HashMap<String, String> params, Context context) {
        addCommonParams(params, context);
        return HttpClientUtil.doPostRequest(url, params, context);
    }

    /**
     * The address of a path relative to the mc_forum_base_request_domain_url resource.
     */
    protected static String getRequestUrl(Context context, String path) {
        return MCResource.getInstance(context).getString("mc_forum_base_request_domain_url") + path;
    }

    protected static void addCommonParams(HashMap<String, String> params, Context context) {
        SharedPreferencesDB sharedPreferencesDB = SharedPreferencesDB.getInstance(context);
        params.put(MCUpdateConstant.FORUM_KEY, sharedPreferencesDB.getForumKey());
        params.put(ACCESS_TOKEN, sharedPreferencesDB.getAccessToken());
        params.put(ACCESS_SECRET, sharedPreferencesDB.getAccessSecret());
        params.put(SDK_TYPE, SDK_TYPE_VALUE);
        params.put(SDK_VERSION, SDK_VERSION_VALUE);
        params.put(PLAT_TYPE, PLAT_TYPE_VALUE);
    }
}
