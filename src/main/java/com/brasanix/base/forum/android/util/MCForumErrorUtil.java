/*
 * A fixed table, filled once in the static initializer, maps each code string to the name of a
 * string resource. convertErrorCode looks the code up, falls back to the unknown-error name,
 * resolves the name through MCResource and reads the text from the context's resources. Codes
 * match only as exact strings, so leading zeros count: "1000000" is not "01000000" and gets the
 * unknown-error message.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns an error code of the forum server (or of the client: "connection_fail",
 * "upload_images_fail", "-1", "-2") into the message shown to the user.
 */
public class MCForumErrorUtil {

    /** Error code to the name of its message string. */
    private static final Map<String, String> ERROR_STRINGS = new HashMap<String, String>();

    static {
        // Values are resource names rather than text, so the messages follow the app's current
        // locale.
        ERROR_STRINGS.put("connection_fail", "mc_forum_connection_fail");
        ERROR_STRINGS.put("upload_images_fail", "mc_forum_uplode_imgae_fail");
        ERROR_STRINGS.put("-2", "mc_forum_other_error");
        ERROR_STRINGS.put("-1", "mc_forum_json_error");
        ERROR_STRINGS.put("01000000", "mc_forum_error_maintain");
        ERROR_STRINGS.put("01010000", "mc_forum_user_pwd_error");
        ERROR_STRINGS.put("01010005", "mc_forum_user_not_exist");
        ERROR_STRINGS.put("01010007", "mc_forum_new_user_not_exist");
        ERROR_STRINGS.put("01010008", "mc_forum_pwd_no_same");
        ERROR_STRINGS.put("01010009", "mc_forum_not_login_warn");
        ERROR_STRINGS.put("01010010", "mc_forum_token_invalid");
        ERROR_STRINGS.put("01020005", "mc_forum_user_nick_repeat");
        ERROR_STRINGS.put("01020008", "mc_forum_email_exist");
        ERROR_STRINGS.put("01020021", "mc_forum_error_is_black_of_manager");
        ERROR_STRINGS.put("01040007", "mc_forum_subject_no_exist");
        ERROR_STRINGS.put("01040015", "mc_forum_error_poll_posts");
        ERROR_STRINGS.put("01040016", "mc_forum_error_poll_posts_deadtime");
        ERROR_STRINGS.put("01040101", "mc_forum_error_publish_sensitive_word");
        ERROR_STRINGS.put("01040213", "mc_forum_update_reply_fail");
        ERROR_STRINGS.put("01040214", "mc_forum_delete_topic_fail");
        ERROR_STRINGS.put("01040215", "mc_forum_delete_reply_fail");
        ERROR_STRINGS.put("01040216", "mc_forum_update_topic_fail");
        ERROR_STRINGS.put("01050005", "mc_forum_repeat_favorit");
        ERROR_STRINGS.put("01080015", "mc_forum_error_black_user_send_msg");
        ERROR_STRINGS.put("01100000", "mc_forum_key_invalid");
        ERROR_STRINGS.put("01140101", "mc_forum_already_report_warn");
        ERROR_STRINGS.put("01140102", "mc_forum_report_post_safety_warn");
        ERROR_STRINGS.put("01500001", "mc_forum_no_permission_tag");
        ERROR_STRINGS.put("01500002", "mc_forum_no_permission");
        ERROR_STRINGS.put("01500200", "mc_forum_sdk_type_version_too_low");
        ERROR_STRINGS.put("06010005", "mc_forum_no_keywords");
        // convertErrorCode uses the same name as its fallback, so this code and any unknown code
        // give one message.
        ERROR_STRINGS.put("99999999", "mc_forum_unknow_error");
    }

    /**
     * The message of the code; a code not in the table gives the unknown-error message, and a
     * null or empty code gives "".
     */
    public static String convertErrorCode(Context context, String errorCode) {
        // Null or empty returns before any resource lookup, so callers can pass a missing code
        // straight through.
        if (errorCode == null || errorCode.length() == 0) {
            return "";
        }
        String stringName = ERROR_STRINGS.get(errorCode);
        if (stringName == null) {
            stringName = "mc_forum_unknow_error";
        }
        // A resource name missing from the app resolves to id 0, and getString then throws
        // Resources.NotFoundException.
        return context.getString(MCResource.getInstance(context).getStringId(stringName));
    }
}
