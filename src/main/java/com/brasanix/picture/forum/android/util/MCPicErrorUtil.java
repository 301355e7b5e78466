/*
 * Turns a server error code, or one of two client-side failure keys, into a user-facing message
 * string. convertErrorCode walks a single if/else-if chain of exact string matches. On a match it
 * resolves a resource name to an id through MCResource and loads the text from the given Context.
 * A non-empty code with no match gets the same unknown-error text as "99999999". One code also
 * clears the stored user access as a side effect.
 */
package com.brasanix.picture.forum.android.util;

import android.content.Context;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.constant.BaseReturnCodeConstant;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.util.StringUtil;

public class MCPicErrorUtil implements BaseReturnCodeConstant {

	/**
	 * Maps a server error code to a localized error message.
	 * 
	 * @param context
	 *            context used to resolve the string resources
	 * @param errorCode
	 *            error code returned by the server
	 * @return the localized message, or an empty string for an empty code
	 */
	public static String convertErrorCode(Context context, String errorCode) {
		// Resource ids are looked up by name through this instance, so each string passed to
		// getStringId below must match a string resource name exactly.
		MCResource forumResource = MCResource.getInstance(context);
		// Starts empty and is returned unchanged only when no branch assigns it, which the last
		// branch limits to codes that StringUtil.isEmpty accepts.
		String errorMsg = "";
		// errorCode is dereferenced here before any emptiness check, so callers must pass a
		// non-null code. Matching is exact and case-sensitive, and the first two keys are text
		// tags rather than numeric codes.
		if (errorCode.equals("connection_fail")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_connection_fail"));
		} else if (errorCode
				.equals("upload_images_fail")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_uplode_imgae_fail"));
		} else if (errorCode.equals("-2")) {
			// Branches are tried top to bottom and the first match wins. A new code must therefore
			// be added above the final catch-all branch, or it will fall through to the
			// unknown-error text.
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_other_error"));
		} else if (errorCode.equals("-1")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_json_error"));
		} else if (errorCode.equals("01500001")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_no_permission_tag"));
		} else if (errorCode.equals("01500002")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_no_permission"));
		} else if (errorCode
				.equals("01010008")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_pwd_no_same"));
		} else if (errorCode
				.equals("01010010")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_token_invalid"));
		} else if (errorCode
				.equals("01010005")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_user_not_exist"));
		} else if (errorCode
				.equals("01010007")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_new_user_not_exist"));
		} else if (errorCode
				.equals("01010000")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_user_pwd_error"));
		} else if (errorCode
				.equals("01020005")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_user_nick_repeat"));
		} else if (errorCode
				.equals("01020008")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_email_exist"));
		} else if (errorCode
				.equals("01050005")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_repeat_favorit"));
		} else if (errorCode.equals("01100000")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_key_invalid"));
		} else if (errorCode
				.equals("01500200")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_sdk_type_version_too_low"));
		} else if (errorCode.equals("99999999")) {
			// This explicit code and any unmatched non-empty code both yield
			// mc_forum_unknow_error. For example, "12345678" skips every branch above and reaches
			// the last one.
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_unknow_error"));
		} else if (errorCode
				.equals("01040007")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_subject_no_exist"));
		} else if (errorCode
				.equals("01040214")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_delete_topic_fail"));
		}  else if (errorCode
				.equals("01040215")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_delete_reply_fail"));
		}  
		  
		  
		  
		  else if (errorCode
					.equals("01040216")) {
				errorMsg = context.getString(forumResource
						.getStringId("mc_forum_update_topic_fail"));
			}  else if (errorCode
					.equals("01040213")) {
				errorMsg = context.getString(forumResource
						.getStringId("mc_forum_update_reply_fail"));
			} 
		  
		  
		  else if (errorCode.equals("06010005")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_no_keywords"));
		} else if (errorCode
				.equals("01080015")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_error_black_user_send_msg"));
		} else if (errorCode
				.equals("01040015")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_error_poll_posts"));
		} else if (errorCode
				.equals("01040016")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_error_poll_posts_deadtime"));
		} else if (errorCode.equals("01010009")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_not_login_warn"));
		} else if (errorCode
				.equals("01140101")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_already_report_warn"));
		} else if (errorCode
				.equals("01140102")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_report_post_safety_warn"));
		} else if (errorCode
				.equals("01000000")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_error_maintain"));
		} else if (errorCode
				.equals("01040101")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_error_publish_sensitive_word"));
		} else if (errorCode
				.equals("01020021")) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_error_is_black_of_manager"));
			// Apart from choosing the message, this code removes the user access saved in
			// SharedPreferencesDB, so callers that only want the text still trigger that removal.
			SharedPreferencesDB.getInstance(context).removeUserAccess();
		}else if (!StringUtil.isEmpty(errorCode)) {
			errorMsg = context.getString(forumResource
					.getStringId("mc_forum_unknow_error"));
		}
		return errorMsg;
	}
}
