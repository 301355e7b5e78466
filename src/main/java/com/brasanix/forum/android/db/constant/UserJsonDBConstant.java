/*
 * Schema of t_json_user: one row per userId holding a current-user flag and the user's info as
 * text.
 */
package com.brasanix.forum.android.db.constant;

public interface UserJsonDBConstant {
    public static final String COLUMN_CURRENT_USER = "currUser";
    public static final String COLUMN_USER_ID = "userId";
    public static final String COLUMN_USER_INFO = "userInfo";
    public static final String CREATE_TABLE_USER = "CREATE TABLE IF NOT EXISTS t_json_user(userId LONG PRIMARY KEY,currUser INTEGER,userInfo TEXT);";
    /**
     * currUser holds 1 for the current account and 0 for the others; a row inserted without it
     * holds NULL.
     */
    public static final int IS_CURR_USER = 1;
    public static final int IS_NOT_CURR_USER = 0;
    public static final String TABLE_JSON_USER = "t_json_user";
}
