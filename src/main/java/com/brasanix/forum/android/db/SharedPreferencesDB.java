package com.brasanix.forum.android.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasanix.forum.android.db.constant.SharedPreferencesDBConstant;

/**
 * Small settings kept in the preferences file PREFS_FILE: the forum's key and id and the
 * logged-in user's id, access token and secret.
 */
public class SharedPreferencesDB implements SharedPreferencesDBConstant {

    private SharedPreferences prefs;

    private SharedPreferencesDB(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The values live in the preferences file, so each call may return a fresh instance.
     */
    public static SharedPreferencesDB getInstance(Context context) {
        return new SharedPreferencesDB(context);
    }

    /**
     * Null until a key is stored.
     */
    public String getForumKey() {
        return prefs.getString(MC_FORUM_KEY, null);
    }

    /**
     * 0 until an id is stored.
     */
    public long getForumid() {
        return prefs.getLong(MC_FORUM_ID, 0);
    }

    /**
     * The logged-in user's id; 0 when nobody is logged in.
     */
    public long getUserId() {
        return prefs.getLong(USER_ID, 0);
    }

    public String getAccessToken() {
        return prefs.getString(ACCESS_TOKEN, null);
    }

    public String getAccessSecret() {
        return prefs.getString(ACCESS_SECRET, null);
    }

    /**
     * Stores the access a login returned: the token, its secret and the user's id.
     */
    public void saveUserAccess(String accessToken, String accessSecret, long userId) {
        prefs.edit().putString(ACCESS_TOKEN, accessToken).putString(ACCESS_SECRET, accessSecret)
                .putLong(USER_ID, userId).commit();
    }

    /**
     * Forgets the logged-in user's token, secret and id, as a logout does.
     */
    public void removeUserAccess() {
        prefs.edit().remove(ACCESS_TOKEN).remove(ACCESS_SECRET).remove(USER_ID).commit();
    }
}
