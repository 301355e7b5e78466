/*
 * Reuses the shared list request of PicRestfulApiRequester with the feeds path, so only the path
 * differs from the other picture list requests.
 */
package com.brasanix.picture.android.api;

import android.content.Context;

/**
 * The pictures of the users the logged-in user follows; the server refuses it without a login.
 */
public class FeedsRestfulApiRequester extends PicRestfulApiRequester {

    public static String getFeedsList(Context context, int page, int pageSize) {
        return getPicList(context, "picshare/feeds.do", page, pageSize);
    }
}
