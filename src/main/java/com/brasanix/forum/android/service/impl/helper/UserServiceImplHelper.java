/*
 * Reads the user record of login and user info replies into a UserInfoModel, and pulls the access
 * token pair out of a login reply. Both methods parse the whole reply with org.json and fall back
 * to null values on any exception.
 */
package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.constant.UserConstant;
import com.brasanix.forum.android.model.UserInfoModel;

import org.json.JSONObject;

/**
 * Reads the user replies of the login and user info requests.
 */
public class UserServiceImplHelper implements UserConstant {

    /**
     * The user of a reply; null when the reply is an error or not JSON. The icon is the full
     * address (icon_url joined with icon), and iconUrl holds the base.
     */
    public static UserInfoModel parseUserInfo(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // The literal "rs" is read here; when it is absent it counts as 0, so the reply is
            // taken as an error.
            if (json.optInt("rs") == 0) {
                return null;
            }
            UserInfoModel user = new UserInfoModel();
            // getLong makes the user id the one required field: without it the result is null,
            // while a missing name, level or role just defaults.
            user.setUserId(json.getLong(USER_ID));
            user.setNickname(json.optString(USER_NICKNAME));
            user.setIconUrl(json.optString(USER_GET_ICON_URL));
            // The base is read twice, kept on its own and joined with the icon name: "base/" and
            // "u.png" give "base/u.png".
            user.setIcon(json.optString(USER_GET_ICON_URL) + json.optString(USER_ICON));
            user.setLevel(json.optInt(USER_LEVEL));
            user.setRoleNum(json.optInt(ROLE_NUM));
            return user;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The access token and secret of a login reply, in that order.
     */
    public static String[] parseUserAccess(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optString never returns null, so any parseable reply gives two strings, "" for a
            // missing field, even for an error reply.
            return new String[] { json.optString(USER_ACCESS_TOKEN),
                    json.optString(USER_ACCESS_SECERT) };
        } catch (Exception e) {
            return new String[] { null, null };
        }
    }
}
