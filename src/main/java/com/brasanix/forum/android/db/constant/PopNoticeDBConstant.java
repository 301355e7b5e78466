/*
 * Schema, queries and state codes for the t_notice table, whose rows are keyed by noticeId and
 * carry a state integer and a JSON text value.
 */
package com.brasanix.forum.android.db.constant;

public interface PopNoticeDBConstant {
    public static final String COLUMN_JSON_STR = "jsonStr";
    public static final String COLUMN_NOTICE_ID = "noticeId";
    public static final String COLUMN_NOTICE_STATE = "noticeState";
    public static final String CREATE_TABLE_NOTICE = "CREATE TABLE IF NOT EXISTS t_notice ( noticeId LONG PRIMARY KEY,noticeState INTEGER,jsonStr TEXT );";
    /**
     * Selection with one placeholder, so the delete call supplies the noticeId as its single
     * argument.
     */
    public static final String DELETE_TABLE_WHERE_NOTICE_ID = "noticeId =?";
    public static final String SELECT_ALL_NOTICE = "SELECT * FROM t_notice";
    public static final String SELECT_SOME_NOTICE = "SELECT * FROM t_notice WHERE noticeId=? ORDER BY noticeId DESC";
    /**
     * The three state codes are distinct: 1 and -1 for the two check states and 0 for the
     * exception case.
     */
    public static final int STATE_DB_EXCEPTION = 0;
    public static final int STATE_IS_CHECK = 1;
    public static final int STATE_NOT_CHECK = -1;
    public static final String TABLE_NOTICE = "t_notice";
}
