/*
 * Collects the string keys for picture, comment and user fields, plus two integer status codes, so
 * code that reads or builds this data spells each field one way. Most keys are snake_case, but a
 * few differ in form or repeat another key's value.
 */
package com.brasanix.picture.android.api.constant;

public interface PicInfoConstant {
    
    public static final String TITLE = "title";
    public static final String COMMENT = "comment";
    public static final String LIST = "list";
    /**
     * The key text is "replied_date", past tense, although the constant is named REPLY_DATE.
     */
    public static final String REPLY_DATE = "replied_date";
    public static final String TIME = "time";
    public static final String ICON = "icon";
    public static final String TOPIC_ID = "topic_id";
    public static final String REPLY_REMIND_ID = "reply_remind_id";
    public static final String NICK_NAME = "nickname";
    public static final String LOCATION = "location";
    public static final String CREATED_TIME = "created_time";
    public static final String TOPIC_SUBJECT = "topic_subject";
    public static final String STATUS = "status";
    public static final String CONTENT = "content";
    public static final String REPLY_POSTS_ID = "reply_posts_id";
    /**
     * The key is the plural "comments_num" while the constant name is singular.
     */
    public static final String COMMENT_NUM = "comments_num";
    public static final String FAVOR = "favor";
    public static final String LEVEL = "level";
    public static final String REPLY_NICK_NAME = "reply_nickname";
    public static final String IS_REPLY = "is_reply";
    /**
     * PIC_ID and ID both equal "id", so either name addresses the same field; changing one without
     * the other splits them.
     */
    public static final String PIC_ID = "id";

    public static final String FROM = "from";
    public static final String TO = "to";
    public static final String IS_READ = "is_read";
    public static final String TYPE = "type";

    public static final String USER_ID = "user_id";
    
    /**
     * This key is camelCase "userId", while USER_ID above is "user_id", so the two constants name
     * different keys and cannot be swapped.
     */
    public static final String PARAM_USER_ID = "userId";
    public static final String PIC_PATH = "pic_path";
    public static final String DESC = "desc";
    public static final String PIC = "pic";
    
    public static final String COMMENTS = "comments";
    
    public static final String FAVORER_NUM = "favorers_num";
    public static final String FAVORERS = "favorers";
    
    public static final String SHARE_USER = "sharer";
    
    /**
     * Integer codes to compare with the value under STATUS: 0 for a deleted item, 1 for a normal
     * one.
     */
    public static final int STATUS_DELETED = 0;
    public static final int STATUS_NORMAL = 1;
    
    public static final String ID = "id";
    
}
