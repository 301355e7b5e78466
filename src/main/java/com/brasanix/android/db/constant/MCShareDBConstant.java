/*
 * Holds the table name and column names for the ShareSite table, whose rows carry a site-list JSON
 * string.
 */
package com.brasanix.android.db.constant;

public interface MCShareDBConstant {

	static final String TABLE_SITE = "ShareSite";
	static final String COLUMN_SITE_JSON = "siteListJson";
	static final String COLUMN_USER_ID = "userId";
	static final String COLUMN_CTY = "cty";
	static final String COLUMN_LAN = "lan";

}
