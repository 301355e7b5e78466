/*
 * Keys for a pop-up notice exchange: versionCode under the REQUEST_ prefix, notice fields such as
 * nid, type, url and version under RETURN_, and a device parameter key.
 */
package com.brasanix.forum.android.constant;

public interface PopNoticeConstant {
	
	public static final String REQUEST_VERSIONCODE = "versionCode";
	public static final String RETURN_CONTENT = "content";
	public static final String RETURN_NOTICE = "notice";
	public static final String RETURN_NOTICE_ID = "nid";
	public static final String RETURN_TYPE = "type";
	public static final String RETURN_URL = "url";
	public static final String RETURN_VERSION = "version";
	public static final String TYPE_DEVICE_REQ_PARAMS = "device";
}
