package com.brasanix.forum.android.api;

import android.content.Context;

import java.util.HashMap;

/**
 * Private-message requests of the logged-in user.
 */
public class HeartMsgRestfulApiRequester extends BaseRestfulApiRequester {

    /**
     * One page of the users the logged-in user exchanged messages with.
     */
    public static String getMsgUserList(Context context, int page, int pageSize) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PAGE, page + "");
        params.put(PAGE_SIZE, pageSize + "");
        return doPostRequest(getRequestUrl(context, "message/userList.do"), params, context);
    }
}
