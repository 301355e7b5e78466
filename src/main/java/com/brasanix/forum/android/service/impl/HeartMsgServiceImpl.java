/*
 * Reads private messages. The list of users talked with goes through
 * HeartMsgServiceImplHelper.getMsgUserList, which gets page and pageSize along with the reply, and
 * the heartbeat goes through parseHeartMsgJson with the user id.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.api.HeartMsgRestfulApiRequester;
import com.brasanix.forum.android.model.HeartMsgModel;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.HeartMsgService;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.service.impl.helper.HeartMsgServiceImplHelper;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartMsgServiceImpl implements HeartMsgService {

    private Context context;

    public HeartMsgServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * The users the logged-in user exchanged private messages with. An error gives one model
     * carrying the error code.
     */
    public List<UserInfoModel> getMsgUserList(int page, int pageSize) {
        String jsonStr = HeartMsgRestfulApiRequester.getMsgUserList(context, page, pageSize);
        List<UserInfoModel> userList = HeartMsgServiceImplHelper.getMsgUserList(jsonStr, page,
                pageSize);
        // Null from the helper means no usable list. When the reply also holds no error code the
        // caller gets an empty list, so an empty result can mean either no users or an unreadable
        // reply.
        if (userList == null) {
            userList = new ArrayList<UserInfoModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                UserInfoModel user = new UserInfoModel();
                user.setErrorCode(errorCode);
                userList.add(user);
            }
        }
        return userList;
    }

    /**
     * One heartbeat of the given user; the counters ride on element 0. Null when the server
     * answers an error or cannot be reached.
     */
    public List<HeartMsgModel> getHeartMsgList(long userId) {
        // Unlike getMsgUserList, no fallback list is built here, so callers must check for null.
        String jsonStr = HeartMsgRestfulApiRequester.getHeartMsg(context, userId);
        return HeartMsgServiceImplHelper.parseHeartMsgJson(jsonStr, userId);
    }
}
