package com.brasanix.forum.android.db.constant;

/**
 * Marks the utility of the pollPosts table, which DBOpenHelper creates. Its names are written
 * as literals where the table is used.
 */
public interface PollDBConstant extends BaseDBConstant {
}
