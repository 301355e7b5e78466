/*
 * Stores user records as text in t_json_user and tracks which one is current through the currUser
 * flag. Writers open the shared writable database, upsert a row keyed by userId, and may reset
 * currUser on every other row. Readers query the same handle and turn the userInfo text into
 * UserInfoModel through UserJsonDBHelper. Each public method opens and closes the database itself,
 * and all callers share one lazily created instance.
 */
package com.brasanix.forum.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brasanix.forum.android.db.constant.BaseDBConstant;
import com.brasanix.forum.android.db.constant.UserJsonDBConstant;
import com.brasanix.forum.android.db.helper.UserJsonDBHelper;
import com.brasanix.forum.android.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class UserJsonDBUtil extends BaseDBUtil implements BaseDBConstant, UserJsonDBConstant {
    /**
     * Single shared instance, created on the first getInstance call; later calls return it
     * whatever context they pass.
     */
    private static UserJsonDBUtil userDBUtil;

    protected UserJsonDBUtil(Context context) {
        super(context);
    }

    public static UserJsonDBUtil getInstance(Context context) {
        if (userDBUtil == null) {
            userDBUtil = new UserJsonDBUtil(context);
        }
        return userDBUtil;
    }

    /**
     * Upserts the row for userId, then sets currUser to IS_NOT_CURR_USER on every other row, so
     * saving user 7 with currUser 1 while user 3 was current leaves only 7 flagged. A userId of 0
     * returns true without touching the database; any exception is printed and yields false.
     */
    public boolean saveUserInfoModel(long userId, int currUser, String formUserInfo) {
        boolean isInsertSucc = false;
        if (userId == 0) {
            return true;
        }
        try {
            openWriteableDB();
            ContentValues values = new ContentValues();
            values.put(COLUMN_USER_ID, userId);
            values.put(COLUMN_CURRENT_USER, currUser);
            values.put(COLUMN_USER_INFO, formUserInfo);
            if (isRowExisted(this.writableDatabase, TABLE_JSON_USER, COLUMN_USER_ID, userId)) {
                this.writableDatabase.update(TABLE_JSON_USER, values, "userId='" + userId + "'", null);
            } else {
                this.writableDatabase.insertOrThrow(TABLE_JSON_USER, null, values);
            }
            // every other stored user is no longer the current one
            this.writableDatabase.execSQL(" update " + TABLE_JSON_USER + " set " + COLUMN_CURRENT_USER + " = " + IS_NOT_CURR_USER + " where  " + COLUMN_USER_ID + " != '" + userId + "'");
            isInsertSucc = true;
            return isInsertSucc;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeWriteableDB();
        }
        return isInsertSucc;
    }

    /**
     * Writes userId and userInfo only, leaving currUser unchanged on an existing row; a freshly
     * inserted row gets NULL there, so getCurrentUserInfo will not find it until updateCurrentInfo
     * flags it. Returns false on any exception.
     */
    public boolean updateUserInfo(long userId, String formUserInfo) {
        boolean isUpdateSucc = false;
        try {
            openWriteableDB();
            ContentValues values = new ContentValues();
            values.put(COLUMN_USER_ID, userId);
            values.put(COLUMN_USER_INFO, formUserInfo);
            if (isRowExisted(this.writableDatabase, TABLE_JSON_USER, COLUMN_USER_ID, userId)) {
                this.writableDatabase.update(TABLE_JSON_USER, values, "userId='" + userId + "'", null);
                isUpdateSucc = true;
            } else {
                this.writableDatabase.insertOrThrow(TABLE_JSON_USER, null, values);
            }
        } catch (Exception e) {
            closeWriteableDB();
            return false;
        } catch (Throwable th) {
            closeWriteableDB();
            throw th;
        }
        closeWriteableDB();
        return isUpdateSucc;
    }

    public boolean updateCurrentInfo(long userId) {
        boolean isUpdateSucc = false;
        try {
            openWriteableDB();
            // Flags the target before clearing the others; the two statements run without a
            // transaction, and if no row has this userId the second one still clears every row,
            // leaving no current user.
            this.writableDatabase.execSQL(" update " + TABLE_JSON_USER + " set " + COLUMN_CURRENT_USER + " = " + IS_CURR_USER + " where  " + COLUMN_USER_ID + " = '" + userId + "'");
            this.writableDatabase.execSQL(" update " + TABLE_JSON_USER + " set " + COLUMN_CURRENT_USER + " = " + IS_NOT_CURR_USER + " where  " + COLUMN_USER_ID + " != '" + userId + "'");
            isUpdateSucc = true;
        } catch (Exception e) {
            closeWriteableDB();
            return false;
        } catch (Throwable th) {
            closeWriteableDB();
            throw th;
        }
        closeWriteableDB();
        return isUpdateSucc;
    }

    /**
     * Returns null when no row is flagged or when the query or parsing throws.
     */
    public UserInfoModel getCurrentUserInfo() {
        Cursor cursor = null;
        try {
            openWriteableDB();
            cursor = this.writableDatabase.query(TABLE_JSON_USER, null, COLUMN_CURRENT_USER + "=" + IS_CURR_USER, null, null, null, null);
            if (cursor.moveToFirst()) {
                // With a null column list the cursor follows the CREATE order userId, currUser,
                // userInfo, so index 2 is the userInfo text; only the first matching row is read.
                return UserJsonDBHelper.formUserInfo(cursor.getString(2));
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeWriteableDB();
        }
    }

    public List<UserInfoModel> getAllUsers() {
        Cursor cursor = null;
        try {
            openWriteableDB();
            cursor = this.writableDatabase.query(TABLE_JSON_USER, null, null, null, null, null, null);
            int size = cursor.getCount();
            // An empty table yields null rather than an empty list, so callers have to check for
            // null.
            if (size == 0) {
                return null;
            }
            List<UserInfoModel> retList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                cursor.moveToPosition(i);
                retList.add(UserJsonDBHelper.formUserInfo(cursor.getString(2)));
            }
            return retList;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeWriteableDB();
        }
    }

    /**
     * Deletes every row of t_json_user through the base class's removeAllEntries and returns its
     * result.
     */
    public boolean delteData() {
        return removeAllEntries(TABLE_JSON_USER);
    }
}
