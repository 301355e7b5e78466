/*
 * Reuses getPicList of PicRestfulApiRequester with the recommend path.
 */
package com.brasanix.picture.android.api;

import android.content.Context;

/**
 * Recommended pictures, in the same list shape as the newest ones.
 */
public class RecommendPicRestfulApiRequester extends PicRestfulApiRequester {

    public static String getRecommendPicList(Context context, int page, int pageSize) {
        return getPicList(context, "picshare/recommend.do", page, pageSize);
    }
}
