package com.brasanix.forum.android.api;

import android.content.Context;

import com.brasanix.forum.android.constant.MsgConstant;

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

    /**
     * The heartbeat: the logged-in user's unread notice and message counts, and the unread
     * messages.
     */
    public static String getHeartMsg(Context context, long userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(MsgConstant.SEND_USER_ID, userId + "");
        return doPostRequest(getRequestUrl(context, "heart/beat.do"), params, context);
    }
}
