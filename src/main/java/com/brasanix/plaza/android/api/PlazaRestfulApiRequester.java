/*
 * Builds the plaza's POST requests as static helpers over BaseRestfulApiRequester's doPostRequest.
 * Each method fills a parameter map and posts it to the configured base address joined with a
 * path, and hands back the reply string that PlazaServiceImpl parses. The class is abstract and
 * has only static methods, so it is never instantiated.
 */
package com.brasanix.plaza.android.api;

import android.content.Context;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.api.BaseRestfulApiRequester;

import java.util.HashMap;

/**
 * The plaza's requests, relative to the mc_plaza_search_base_request_url setting.
 */
public abstract class PlazaRestfulApiRequester extends BaseRestfulApiRequester {

    public static String getPlazaApps(Context context, String forumKey, long forumId,
            long userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("forumKey", forumKey);
        params.put(FORUM_ID, String.valueOf(forumId));
        params.put("userId", String.valueOf(userId));
        // The reply comes back as a string on the calling thread, so this must be called off the
        // main thread.
        return doPostRequest(getPlazaUrl(context, "plaza/apps.do"), params, context);
    }

    /**
     * baikeTypes: the searched types, comma-joined.
     */
    public static String search(Context context, String keyword, String baikeTypes, long userId,
            int page, int pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SEARCH_KEYWORD, keyword);
        // Sent as given; an empty string when no types were chosen.
        params.put(BAIKE_TYPE, baikeTypes);
        params.put("userId", String.valueOf(userId));
        params.put(PAGE, String.valueOf(page));
        params.put(PAGE_SIZE, String.valueOf(pageSize));
        return doPostRequest(getPlazaUrl(context, "plaza/search.do"), params, context);
    }

    private static String getPlazaUrl(Context context, String path) {
        // Plain concatenation with no separator, so the configured base must end with a slash for
        // a path like plaza/apps.do to join correctly.
        return MCResource.getInstance(context).getString("mc_plaza_search_base_request_url")
                + path;
    }
}
