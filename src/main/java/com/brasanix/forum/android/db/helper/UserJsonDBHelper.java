/*
 * Turns a user model into a JSON object string and back, so one row of t_json_user can hold the
 * logged-in user. buildUserInfo writes six fields under the UserConstant keys and formUserInfo
 * reads the same keys, so the two must change together. Fields outside those six, such as
 * platformId or the error code, do not survive the round trip.
 */
package com.brasanix.forum.android.db.helper;

import com.brasanix.forum.android.constant.UserConstant;
import com.brasanix.forum.android.model.UserInfoModel;

import org.json.JSONObject;

/**
 * Converts a user to and from the JSON text that UserJsonDBUtil stores in t_json_user.
 */
public class UserJsonDBHelper implements UserConstant {

    /**
     * The JSON text stored for the user: id, nickname, icon, icon base, level and role.
     */
    public static String buildUserInfo(UserInfoModel user) {
        // Any exception, a null user included, ends in the catch below and gives null instead of
        // text.
        try {
            JSONObject json = new JSONObject();
            json.put(USER_ID, user.getUserId());
            json.put(USER_NICKNAME, user.getNickname());
            json.put(USER_ICON, user.getIcon());
            json.put(USER_GET_ICON_URL, user.getIconUrl());
            json.put(USER_LEVEL, user.getLevel());
            json.put(ROLE_NUM, user.getRoleNum());
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the text buildUserInfo wrote; null when it is not JSON.
     */
    public static UserInfoModel formUserInfo(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            UserInfoModel user = new UserInfoModel();
            // The opt readers give 0 or an empty string for a missing key, so text holding only an
            // id still yields a user.
            user.setUserId(json.optLong(USER_ID));
            user.setNickname(json.optString(USER_NICKNAME));
            user.setIcon(json.optString(USER_ICON));
            user.setIconUrl(json.optString(USER_GET_ICON_URL));
            user.setLevel(json.optInt(USER_LEVEL));
            user.setRoleNum(json.optInt(ROLE_NUM));
            return user;
        } catch (Exception e) {
            return null;
        }
    }
}
