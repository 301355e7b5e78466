/*
 * Turns a mention-friend reply into UserInfoModel objects, one for each element of its list, kept
 * in list order. All parsing sits in one try block, so any failure yields null rather than a
 * partial list.
 */
package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.constant.MentionFriendConstant;
import com.brasanix.forum.android.model.UserInfoModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MentionFriendServiceImplHelper implements MentionFriendConstant {

    /**
     * The friends of a mention-friend reply, or null when it has no list (an error reply) or is
     * not JSON.
     */
    public static List<UserInfoModel> parseMentionFriendListJson(String jsonStr) {
        try {
            JSONArray friendArray = new JSONObject(jsonStr).getJSONArray(LIST);
            List<UserInfoModel> friendList = new ArrayList<UserInfoModel>();
            for (int i = 0; i < friendArray.length(); i++) {
                // getJSONObject throws on an element that is not an object, so one bad entry makes
                // the whole result null instead of being skipped.
                JSONObject friendJson = friendArray.getJSONObject(i);
                UserInfoModel friend = new UserInfoModel();
                friend.setUserId(friendJson.optLong(USER_ID));
                friend.setNickname(friendJson.optString(NICK_NAME));
                friend.setPlatformId(friendJson.optLong(PLAT_FORUM_ID));
                // A missing role number becomes ROLE_UNKNOW rather than 0; the other missing
                // fields default to 0 or "".
                friend.setRoleNum(friendJson.optInt(ROLE_NUM, ROLE_UNKNOW));
                friendList.add(friend);
            }
            return friendList;
        } catch (Exception e) {
            return null;
        }
    }
}
