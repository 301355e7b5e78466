/*
 * Friends a user can mention, fetched from the server for that user id.
 */
package com.brasanix.forum.android.service;

import com.brasanix.forum.android.model.UserInfoModel;

import java.util.List;

public interface MentionFriendService {

    public List<UserInfoModel> getForumMentionFriendByNet(long userId);
}
