/*
 * Names the SQLite database file and its starting schema version.
 */
package com.brasanix.picture.android.db.constant;

public interface BaseDBConstant {
    
    public static final int DEFAULT_VERSION = 1;
    
    public static final String DATABASE_NAME = "mc_pic.db";
    
}
