/*
 * Lists keys for a feedback or crash report: app identity and version, phone model, OS and
 * network, stack trace and main text, user, service, platform and project details.
 */
package com.brasanix.forum.android.constant;

public interface FeedBackConstant {

	public static final String APPS_NAME = "appName";
	public static final String APP_ID = "appId";
	public static final String APP_KEY = "appKey";
	public static final String APP_VERSION = "appVersion";
	public static final String PHONE_TYPE = "phoneType";
	public static final String PHONE_OS_VERSION = "phoneSystemVersion";
	public static final String NETWORK_TYPE = "networkType";
	public static final String STACK_TRACE_INFO = "stackTraceInfo";
	public static final String MAIN_INFO = "mainInfo";
	public static final String USER_ID = "userId";
	public static final String SERVICE_TYPE = "serviceType";
	/**
	 * Same platType string as BaseRestfulApiConstant.PLAT_TYPE.
	 */
	public static final String PLATS_TYPE = "platType";
	public static final String PROJECT_TYPE = "projectType";
	public static final String PROJECT_VERSION = "projectVersion";
	
}
