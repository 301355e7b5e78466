/*
 * Builds the picture list and detail requests. Each public method names a server path and passes
 * it, with its parameters, to getPicList, getUserPicList or straight to doPostRequest, which posts
 * to the url that getRequestUrl forms from the context. Subclasses reuse the two protected
 * builders with their own paths.
 */
package com.brasanix.picture.android.api;

import android.content.Context;

import com.brasanix.forum.android.api.BaseRestfulApiRequester;
import com.brasanix.picture.android.api.constant.PicInfoConstant;

import java.util.HashMap;

/**
 * Picture lists and details; each method returns the server's reply text, or null when the
 * request fails.
 */
public class PicRestfulApiRequester extends BaseRestfulApiRequester implements PicInfoConstant {

    public static String getNewPics(Context context, int page, int pageSize) {
        return getPicList(context, "picshare/newList.do", page, pageSize);
    }

    /**
     * The detail request sends only the picture id, with no paging values.
     */
    public static String getPicDetail(Context context, long picId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PIC_ID, picId + "");
        return doPostRequest(getRequestUrl(context, "picshare/detail.do"), params, context);
    }

    public static String getUserSharedPics(Context context, long userId, int page, int pageSize) {
        return getUserPicList(context, "picshare/userShared.do", userId, page, pageSize);
    }

    public static String getUserFavoredPics(Context context, long userId, int page, int pageSize) {
        return getUserPicList(context, "picshare/userFavored.do", userId, page, pageSize);
    }

    public static String getUserRemarkedPics(Context context, long userId, int page, int pageSize) {
        return getUserPicList(context, "picshare/userRemarked.do", userId, page, pageSize);
    }

    /**
     * One page of the list at path.
     */
    protected static String getPicList(Context context, String path, int page, int pageSize) {
        // Page and size are sent as given, without checks.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PAGE, page + "");
        params.put(PAGE_SIZE, pageSize + "");
        return doPostRequest(getRequestUrl(context, path), params, context);
    }

    protected static String getUserPicList(Context context, String path, long userId, int page,
            int pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The user id is sent as PARAM_USER_ID alongside the same paging values as getPicList.
        params.put(PARAM_USER_ID, userId + "");
        params.put(PAGE, page + "");
        params.put(PAGE_SIZE, pageSize + "");
        return doPostRequest(getRequestUrl(context, path), params, context);
    }
}
