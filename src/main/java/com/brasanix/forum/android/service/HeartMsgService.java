package com.brasanix.forum.android.service;

import com.brasanix.forum.android.model.UserInfoModel;

import java.util.List;

public interface HeartMsgService {

    public List<UserInfoModel> getMsgUserList(int page, int pageSize);
}
