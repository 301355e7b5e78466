/*
 * Table name, column names and creation SQL for surround_user_table, keyed by a long id with a
 * JSON text column and update time.
 */
package com.brasanix.forum.android.db.constant;

public interface SurrroundUserDBConstant {
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_JSON_STR = "jsonStr";
    public static final String COLUMN_UPDATE_TIME = "update_time";
    public static final String SQL_CREATE_TABLE_LOCATION = " CREATE TABLE IF NOT EXISTS surround_user_table ( id LONG PRIMARY KEY, jsonStr TEXT , update_time LONG  ); ";
    public static final String TABLE_SURROUND_FRIENDS = "surround_user_table";
}
