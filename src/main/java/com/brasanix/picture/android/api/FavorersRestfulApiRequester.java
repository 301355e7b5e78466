/*
 * Requests one page of the users who favoured a picture, posting the picture id and paging values
 * through BaseRestfulApiRequester and returning the reply text unparsed.
 */
package com.brasanix.picture.android.api;

import android.content.Context;

import com.brasanix.forum.android.api.BaseRestfulApiRequester;
import com.brasanix.picture.android.api.constant.PicInfoConstant;

import java.util.HashMap;

/**
 * The users who favoured a picture.
 */
public class FavorersRestfulApiRequester extends BaseRestfulApiRequester implements PicInfoConstant {

    /**
     * Fetches one page of favorers.
     */
    public static String getFavorersList(Context context, int page, int pageSize, long picId) {
        // These are the same parameters as the comment list; only the path differs.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PIC_ID, picId + "");
        params.put(PAGE, page + "");
        params.put(PAGE_SIZE, pageSize + "");
        return doPostRequest(getRequestUrl(context, "picshare/favorers.do"), params, context);
    }
}
