/*
 * Turns the mention-friend reply into a list of users through MentionFriendServiceImplHelper, with
 * the same error fallback as the other list services. The cache write happens only after a
 * successful parse.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.api.MentionFriendRestfulApiRequester;
import com.brasanix.forum.android.db.MentionFriendDBUtil;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.MentionFriendService;
import com.brasanix.forum.android.service.impl.helper.BaseJsonHelper;
import com.brasanix.forum.android.service.impl.helper.MentionFriendServiceImplHelper;
import com.brasanix.forum.android.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MentionFriendServiceImpl implements MentionFriendService {

    private Context context;

    public MentionFriendServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Fetches the friends and, when the reply reads, keeps its text in MentionFriendDBUtil for the
     * cached read. An error gives one model carrying the error code.
     */
    public List<UserInfoModel> getForumMentionFriendByNet(long userId) {
        String jsonStr = MentionFriendRestfulApiRequester.getForumMentionFriend(context, userId);
        List<UserInfoModel> friendList = MentionFriendServiceImplHelper
                .parseMentionFriendListJson(jsonStr);
        // Null means the reply could not be turned into a list; an empty error code then yields an
        // empty list, not null.
        if (friendList == null) {
            friendList = new ArrayList<UserInfoModel>();
            String errorCode = BaseJsonHelper.formJsonRS(jsonStr);
            if (!StringUtil.isEmpty(errorCode)) {
                UserInfoModel user = new UserInfoModel();
                user.setErrorCode(errorCode);
                friendList.add(user);
            }
        } else {
            // Stores the raw reply, not the parsed list, keyed by userId, so a failed fetch never
            // replaces what was cached.
            MentionFriendDBUtil.getInstance(context).updateMentionFriendJsonString(userId, jsonStr);
        }
        return friendList;
    }
}
