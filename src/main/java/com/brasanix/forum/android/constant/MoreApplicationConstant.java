/*
 * Adds app-list keys and three app states, 1 installed, 2 open, 3 download, on top of the base API
 * keys.
 */
package com.brasanix.forum.android.constant;

public interface MoreApplicationConstant extends BaseRestfulApiConstant {
	public static final int APP_INSTALLED = 1;
	public static final int APP_OPEN = 2;
	public static final int APP_DOWNLOAD = 3;	

	public static final String APP_LIST = "app_list";
	/**
	 * These hide the inherited camelCase APP_NAME and PACKAGE_NAME, so references through this
	 * interface yield app_name and package_name.
	 */
	public static final String APP_NAME = "app_name";
	public static final String PACKAGE_NAME = "package_name";
	public static final String APP_ICON_URL = "app_icon_url";
	public static final String SHORT_DESC = "short_desc";
	public static final String APP_SIZE = "appSize";
	public static final String APK_URL = "apk_url";

}
