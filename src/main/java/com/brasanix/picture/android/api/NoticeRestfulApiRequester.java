package com.brasanix.picture.android.api;

import android.content.Context;

import com.brasanix.forum.android.api.BaseRestfulApiRequester;
import com.brasanix.picture.android.api.constant.PicInfoConstant;

import java.util.HashMap;

/**
 * The logged-in user's notices: replies to them, and mentions of them.
 */
public class NoticeRestfulApiRequester extends BaseRestfulApiRequester implements PicInfoConstant {

    public static String getNoticePicList(Context context, long userId, int page, int pageSize) {
        return getNoticeList(context, "picshare/notice.do", userId, page, pageSize);
    }

    public static String getRelationalNoticePicList(Context context, long userId, int page,
            int pageSize) {
        return getNoticeList(context, "picshare/relationalNotice.do", userId, page, pageSize);
    }

    private static String getNoticeList(Context context, String path, long userId, int page,
            int pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_USER_ID, userId + "");
        params.put(PAGE, page + "");
        params.put(PAGE_SIZE, pageSize + "");
        return doPostRequest(getRequestUrl(context, path), params, context);
    }
}
