/*
 * Holds only string constants: PREFS_FILE names a file ending in .prefs, and the rest are key
 * names for stored values such as access credentials, forum and user ids, notice counters, picture
 * mode and notification flags.
 */
package com.brasanix.forum.android.db.constant;

public interface SharedPreferencesDBConstant {
    public static final String ACCESS_SECRET = "accessSecret";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String FORUM_ID = "forumId";
    public static final String IS_USER_DB_UPGRADE = "isUserDBUpgrade";
    public static final String LAST_REPLY_REMIND_ID = "lastReplyRemindId";
    public static final String MC_CHANNEL_ID = "mc_ad_channel";
    public static final String MC_FORUM_ID = "mc_forum_id";
    public static final String MC_FORUM_KEY = "mc_forum_key";
    public static final String MENTION_FRIEND_NOTIFICATION_FLAG = "isMentionFriendNotifyReply";
    public static final String MSG_TOTAL_NUM = "msgTotalNum";
    public static final String PIC_MODE_TAG = "picMode";
    /**
     * Unlike every other constant here, this is a file name rather than a key.
     */
    public static final String PREFS_FILE = "mc_forum.prefs";
    public static final String RELATIONAL_NOTICE_NUM = "relationalNoticeNum";
    public static final String REPLY_NOTICE_NUM = "replyNoticeNum";
    public static final String REPLY_NOTIFICATION_FLAG = "isNotifyReply";
    public static final String ROLE_NUM = "role_num";
    public static final String USER_ID = "userId";
    public static final String USER_NICKNAME = "nickname";
}
