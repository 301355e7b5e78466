/*
 * Collects user-related key strings and integer flag codes as constants of one interface, so an
 * implementing class can use them without qualification. Interface fields are implicitly public,
 * static and final, so the modifiers add nothing. Several names share one string: "icon", "name",
 * "gender", "email" and "password" each appear under more than one constant. A key read under one
 * name therefore matches the same key written under any of its twins.
 */
package com.brasanix.forum.android.constant;

/**
 * Holds only constants, with no methods, so implementing it adds no behaviour to a class.
 */
public interface UserConstant {
	public static final String IS_FRIEND = "is_friend";	//判断该用户足迹是否是好友的状态 
	public static final String IS_DELE_ACCOUNT = "is_del_account";	//冻结账号
	public static final String IS_DELE_IP = "is_del_ip";	//禁止IP
	public static final String TOPIC_NUM = "topic_num";  //主题
	public static final String REPLY_POSTS_NUM = "reply_posts_num";  //回复
	public static final String LAST_LOGIN_TIME = "last_login_time" ;  //在线时间
	public static final String ESSENCE_NUM = "essence_num";  //精华
	public static final String LIST = "list";
	public static final String BASE_URL = "baseUrl";
	public static final String IS_MODERATOR = "is_moderator";
	public static final String BOARD_ID = "board_id";
	public static final String BOARD_NAME = "board_name";
	public static final String PLATFORM_ID = "platformId";
	public static final String PLATFORM_USER_ID = "platformUserId";
	public static final String IS_BLACK_USER = "is_black";
	/**
	 * Values for the black-list flag: 0 means not black-listed and 1 means black-listed.
	 */
	public static final int UNBLACK_USER_SATUS = 0;
	public static final int BLACK_USER_SATUS = 1;
	public static final String FORUM_ID = "fid";
	/**
	 * Gender codes: 1 for male and 0 for female, so an unset int field (0) reads as female.
	 */
	public static final int USER_MALE = 1;
	public static final int USER_FEMALE = 0;
	/**
	 * Online status codes, 1 for online and 0 for offline.
	 */
	public static final int USER_STATUS_ONLINE = 1;
	public static final int USER_STATUS_OFFLINE = 0;
	/**
	 * Holds "uid", which differs from USER_INFO_ID ("userId") and REG_USER_ID ("user_id"), so each
	 * is a distinct key.
	 */
	public static final String USER_ID = "uid";
	public static final String USER_ICON = "icon";
	public static final String USER_ICON_PATH = "pic_path";
	public static final String USER_NICKNAME = "nickname";
	public static final String USER_EMAIL = "email";
	public static final String USER_PASSWORD = "password";
	/**
	 * Same string as USER_PASSWORD, so both constants name one field.
	 */
	public static final String USER_NEWPASSWORD = "password";
	public static final String USER_OLDPASSWORD = "oldPwd";
	public static final String USER_GENDER = "gender";
	/**
	 * Same "icon" string as USER_ICON and RECEIVED_USER_ICON.
	 */
	public static final String USER_GET_ICON = "icon";
	public static final String USER_GET_NAME = "name";
	public static final String USER_GET_EMAIL = "email";
	public static final String USER_GET_GENDER = "gender";
	/**
	 * Follow state codes, 1 for following and 0 for not following.
	 */
	public static final int USER_IS_FOLLOW = 1;
	public static final int USER_IS_UNFOLLOW = 0;
	public static final String IS_FOLLOW = "is_follow";
	public static final String IS_SHIELD = "is_shield";
	public static final String SHIELD_BOARD_NUM = "shield_board_num";
	public static final String IS_GAG = "is_gag";
	public static final String USER_FRIEND_NUM = "friend_num";
	public static final String USER_FOLLOW_NUM = "follow_num";
	public static final String GAG_BOARD_NUM = "gag_board_num";
	
	public static final String CREDITS = "credits";
	public static final String USER_FAVOR_NUM = "favor_num";
	public static final String USER_SCORE = "score";
	
	public static final String USER_ACCESS_TOKEN = "token";
	public static final String USER_ACCESS_SECERT = "secret";
	public static final String OTHER_USER_ID = "otherUserId";
	public static final String USER_BEAN = "userBean";
	/**
	 * Same "name" string as USER_GET_NAME, not the "nickname" of USER_NICKNAME.
	 */
	public static final String NICK_NAME = "name";
	public static final String RECEIVED_USER_ICON = "icon";
	public static final String USER_INFO_ID = "userId";
	public static final String USER_GET_ICON_URL = "icon_url";
	public static final String USER_SIGNATRUE = "signature";
	
	public static final String STATUS = "status";
	
	public static final String USER_LEVEL = "level";
	public static final String ROLE_NUM = "role_num";
	public static final String USER_LEVEL_URL = "level_url";
	public static final String USER_RELATE_POSTS_NUM = "relational_num";
	public static final String USER_INFO = "userInfo";
	
	public static final String REGISTER = "register"; // 注册返回结果
	public static final String REG_USER_ID = "user_id"; 
	public static final String REG_NICK_NAME = "nick_name";
	public static final String REG_SOURCE = "reg_source";
	public static final String FOLLOW_ID = "followId";  //关注或取关的id
	
	/**
	 * Same "gender" string as USER_GENDER and USER_GET_GENDER.
	 */
	public static final String GENDER = "gender";
	
	public static final String GOLD_NUM = "gold_num";
}
