/*
 * Private messages: a paged list of users talked with, and the heartbeat messages for one user.
 */
package com.brasanix.forum.android.service;

import com.brasanix.forum.android.model.HeartMsgModel;
import com.brasanix.forum.android.model.UserInfoModel;

import java.util.List;

public interface HeartMsgService {

    public List<UserInfoModel> getMsgUserList(int page, int pageSize);

    public List<HeartMsgModel> getHeartMsgList(long userId);
}
