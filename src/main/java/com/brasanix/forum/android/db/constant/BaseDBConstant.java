/*
 * Empty interface that several table-constant interfaces extend; it declares no members.
 */
package com.brasanix.forum.android.db.constant;

public interface BaseDBConstant {
}
