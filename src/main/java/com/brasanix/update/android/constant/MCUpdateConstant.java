/*
 * Shared constants for the update feature: JSON key names in the server's update reply, download
 * and file-status codes, and string names for actions, notifications, intent values and request
 * parameters. UpdateServiceImplHelper implements this interface so it can use the key names
 * without qualification. UpdateServiceImpl compares the int status from the database utility
 * against DOWNLOAD_APK_EXIST, DOWNLOAD_APK_NO_EXIST and DOWN_INIT.
 */
package com.brasanix.update.android.constant;

/**
 * Several int codes share values: 1 is DOWN_INIT, DOWNLOAD_APK_PATH_CREATE_SUCC and
 * IS_SHOW_DETAIL, and -1 is DOWN_FIAL and DOWNLOAD_APK_PATH_CREATE_FAIL. A status int alone
 * therefore does not show which group it belongs to, and UpdateServiceImpl tests one value against
 * codes from both groups.
 */
public interface MCUpdateConstant {

	/**   上传图片错误提示 */
	public static final String UPLOAD_IMAGE_FAIL_MSG = "upload_images_fail";
	/** 与服务器连接失败 */
	public static final String CONNECTION_FAIL = "connection_fail";
	
	
	/**   下载状态:失败 */
	public static final int DOWN_FIAL = -1;
	
	/**   下载状态:初始化   */	
	public static final int DOWN_INIT = 1;
	/**   下载状态:下载中   */	
	public static final int DOWN_ING = 2;
	/**   下载状态:暂停   */	
	public static final int DOWN_PAUSE = 3;
	/**   下载状态:完成  */	
	public static final int DOWN_FINSH = 4;

	/**   存放更新提示信息表字段名称: mc_forum_key  */	
	public static final String MC_FORUM_KEY = "mc_forum_key";
	/**   存放更新提示信息表字段名称: id  */	 	
	public static final String UPDATE_ID = "id";
	/**   存放更新提示信息表字段名称: link  */	
	public static final String UPDATE_LINK = "link";
	/**   存放更新提示信息表字段名称: ver_name  */		
	public static final String UPDATE_VER_NAME = "ver_name";
	/**   存放更新提示信息表字段名称: desc  */	
	public static final String UPDATE_DESC = "desc";
	/**   存放更新提示信息表字段名称: size  */		
	public static final String UPDATE_SIZE = "size";
	/**   存放更新提示信息表字段名称: time  */		
	public static final String UPDATE_TIME = "time";
	/**   存放更新提示信息表字段名称: show_detail  */		
	public static final String UPDATE_SHOW_DETAIL = "show_detail";
	/**   存放更新提示信息表字段名称: type  */	
	public static final String UPDATE_TYPE = "type";
	
    /**   存放更新提示信息表字段名称: logo  */	
    public static final String UPDATE_APP_ICON = "logo";
    /**   存放更新提示信息表字段名称: logo_url  */	
    public static final String UPDATE_APP_URL = "logo_url";
    /**   存放更新提示信息表字段名称: app_name  */	
    public static final String UPDATE_APP_NAME = "app_name";
	
	/**   更新信息传递，显示提示波文本框  */
	public static final int IS_SHOW_DETAIL = 1 ;
	
	/**   下载文件时，检查是否存在路径 ：不存在，成功创建 */
	public static final int DOWNLOAD_APK_PATH_CREATE_SUCC = 1;
	/**   下载文件时，检查是否存在路径 ：不存在，不成功创建 */
	public static final int DOWNLOAD_APK_PATH_CREATE_FAIL = -1;
	/**   下载文件时，检查是否存在 ：存在  */
	public static final int DOWNLOAD_APK_EXIST = 2;
	/**   下载文件时，检查是否存在 ：不存在  */
	public static final int DOWNLOAD_APK_NO_EXIST = 0;
	
	/**   服务器提醒信息代码  */  
	public static final String UPDATE_NOTICE_SERVER_MSG = ".forum.service.update.notify";
	
	/**    更新管理服务 Action  */
	public static final String DOWNLOAD_SERVICE_ACTION = "android.intent.action.update";
	
	/**
	 * Receiver name strings, kept distinct from each other so the two can be told apart.
	 */
	public static final String START_NOTIFICATION_RECEIVER = "start_notification";
	public static final String UPDATE_NOTIFICATION_RECEIVER = "update_notification";
	/**
	 * Notification ids run from this default of 1 up to UPDATE_NOTIFICATION_MAX_ID below.
	 */
	public static final int UPDATE_NOTIFICATION_DEFAULT_ID = 1;
	/**    最大通知  */
	public static final int UPDATE_NOTIFICATION_MAX_ID = 1000000;
	/**
	 * Holds the same string "id" as UPDATE_ID, so the two names cannot be told apart by value.
	 */
	public static final String UPDATE_NOTIFICATION_ID = "id";
	
	/**
	 * Name used to pass an UpdateModel; RETURN_UPDATE_NOTICE_MODEL below is the name for the model
	 * the service passes back.
	 */
	public static final String  UPDATE_NOTICE_MODEL= "UpdateModel";
	/**
	 *    服务返回传递的参数model名称
	 */
	public static final String RETURN_UPDATE_NOTICE_MODEL = "returnUpdateModel";
	
	/**
	 *   平台类型参数：platType
	 */
	public static final String PLAT_TYPE = "platType";
	
	/**
	 *   平台类型参数值：1
	 */
	public static final String PLAT_TYPE_VALUE = "1";
	
	/**
	 *   版本控制：versionCode
	 */
	public static final String VERSION_CODE = "versionCode";
	
	/**
	 *   更新信息：update
	 */
	public static final String UPDATE = "update";
	
    /**
     * 传值
     */
    public static final String FORUM_KEY = "forumKey";
    /**
     * 返回结果
     */
    public static final String RS = "rs";
}
