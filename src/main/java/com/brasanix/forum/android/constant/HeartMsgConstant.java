/*
 * Holds keys for message payloads: an hb_time field, reply, relational and total notice counters,
 * sound mode, and per-message sender, receiver, content and time fields, plus integer message
 * kinds.
 */
package com.brasanix.forum.android.constant;

public interface HeartMsgConstant {
    public static final String HB_TIME = "hb_time";
    public static final String TYPE = "type";
    public static final int MSG_TEXT = 1;
    public static final int MSG_IMAGE = 2;
    /**
     * Evaluates to 3 at compile time, keeping the audio kind distinct from text (1) and image (2);
     * changing either operand moves it.
     */
    public static final int MSG_AUDIO = MSG_IMAGE + MSG_TEXT;

    public static final String REPLY_NOTICE_NUM = "reply_notice_num";
    public static final String RELATIONAL_NOTICE_NUM = "relational_notice_num";
    public static final String MSG_TOTAL_NUM = "msg_total_num";

    public static final String SOUND_MODEL = "soundmodel";

    public static final String MESSAEG_LIST = "list";
    public static final String MESSAGE_ID = "msg_id";
    public static final String FROM_USER_ID = "from_user_id";
    public static final String FROM_USER_NICKNAME = "from_user_nickname";
    /**
     * Unlike TO_USER_ICON, the sender's icon key is the plain icon string.
     */
    public static final String FROM_USER_ICON = "icon";
    public static final String TO_USER_ID = "to_user_id";
    public static final String TO_USER_NICKNAME = "to_user_nickname";
    public static final String TO_USER_ICON = "to_user_icon";
    public static final String MESSAGE_CONTENT = "content";
    public static final String TIME = "time";
    public static final String MESSAGE_CREATE_DATE = "create_date";


}
