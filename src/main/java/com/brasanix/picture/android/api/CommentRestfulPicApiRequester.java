/*
 * Requests one page of a picture's comments by posting the picture id and paging values to the
 * comment list path through BaseRestfulApiRequester, and returns the reply text.
 */
package com.brasanix.picture.android.api;

import android.content.Context;

import com.brasanix.forum.android.api.BaseRestfulApiRequester;
import com.brasanix.picture.android.api.constant.CommentConstant;

import java.util.HashMap;

/**
 * One page of a picture's comments, newest first.
 */
public class CommentRestfulPicApiRequester extends BaseRestfulApiRequester implements CommentConstant {

    public static String getCommentList(Context context, int page, int pageSize, long picId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Numbers go out as decimal strings, the form the parameter map takes.
        params.put(PIC_ID, picId + "");
        params.put(PAGE, page + "");
        params.put(PAGE_SIZE, pageSize + "");
        return doPostRequest(getRequestUrl(context, "picshare/commentList.do"), params, context);
    }
}
