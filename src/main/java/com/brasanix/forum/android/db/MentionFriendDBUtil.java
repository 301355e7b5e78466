package com.brasanix.forum.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasanix.forum.android.util.DateUtil;

/**
 * Caches, per user, the JSON of the friends the user can mention, in the mentionfriend table.
 */
public class MentionFriendDBUtil extends BaseDBUtil {

    private static MentionFriendDBUtil mentionFriendDBUtil;

    public MentionFriendDBUtil(Context context) {
        super(context);
    }

    public static MentionFriendDBUtil getInstance(Context context) {
        if (mentionFriendDBUtil == null) {
            mentionFriendDBUtil = new MentionFriendDBUtil(context);
        }
        return mentionFriendDBUtil;
    }

    /**
     * The cached friend list JSON of the user, or null when none is cached.
     */
    public String getMentionFriendJsonString(long userId) {
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = readableDatabase.query("mentionfriend", new String[] { "jsonstr" }, "userid = ?",
                    new String[] { String.valueOf(userId) }, null, null, null);
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeReadableDB();
        }
    }

    /**
     * Stores the friend list JSON of the user, replacing the cached one; false when writing fails.
     */
    public boolean updateMentionFriendJsonString(long userId, String jsonStr) {
        try {
            openWriteableDB();
            ContentValues values = new ContentValues();
            values.put("userid", userId);
            values.put("jsonstr", jsonStr);
            values.put("updatetime", DateUtil.getCurrentTime());
            if (isRowExisted(writableDatabase, "mentionfriend", "userid", userId)) {
                writableDatabase.update("mentionfriend", values, "userid = ?", new String[] { String.valueOf(userId) });
            } else {
                writableDatabase.insertOrThrow("mentionfriend", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeWriteableDB();
        }
        return true;
    }
}
