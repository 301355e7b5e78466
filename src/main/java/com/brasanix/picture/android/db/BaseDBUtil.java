/*
 * Gives the forum's database base class the picture module's database. The constructor builds a
 * DBOpenHelper from the picture database name and the default version.
 */
package com.brasanix.picture.android.db;

import android.content.Context;

import com.brasanix.picture.android.db.constant.BaseDBConstant;

/**
 * The forum's DB util base on the picture cache database.
 */
public class BaseDBUtil extends com.brasanix.forum.android.db.BaseDBUtil implements BaseDBConstant {

    public BaseDBUtil(Context context) {
        // The superclass is named in full because both classes share the simple name BaseDBUtil.
        super(new DBOpenHelper(context, BaseDBConstant.DATABASE_NAME, DEFAULT_VERSION));
    }
}
