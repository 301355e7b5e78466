/*
 * Fetches a user's notice lists through the per-user list request of PicRestfulApiRequester, with
 * one path for each kind of notice. Both send the user id with paging values.
 */
package com.brasanix.picture.android.api;

import android.content.Context;

/**
 * The logged-in user's notices: replies to them, and mentions of them.
 */
public class NoticeRestfulApiRequester extends PicRestfulApiRequester {

    public static String getNoticePicList(Context context, long userId, int page, int pageSize) {
        return getUserPicList(context, "picshare/notice.do", userId, page, pageSize);
    }

    public static String getRelationalNoticePicList(Context context, long userId, int page,
            int pageSize) {
        return getUserPicList(context, "picshare/relationalNotice.do", userId, page, pageSize);
    }
}
