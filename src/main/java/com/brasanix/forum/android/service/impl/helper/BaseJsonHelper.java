/*
 * Reduces a raw server reply to the error code that callers check, with "" standing for success.
 * Any parsing exception, including one from a null or malformed reply, becomes the update module's
 * connection failure constant.
 */
package com.brasanix.forum.android.service.impl.helper;

import com.brasanix.forum.android.constant.BaseRestfulApiConstant;
import com.brasanix.update.android.constant.MCUpdateConstant;

import org.json.JSONObject;

/**
 * Common reading of a server reply, shared by the JSON helpers.
 */
public class BaseJsonHelper implements BaseRestfulApiConstant {

    /**
     * Returns the reply's error code: the "errcode" text when "rs" is 0, "" when "rs" says
     * success, and the connection failure code when there is no reply or it is not JSON.
     */
    public static String formJsonRS(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when "rs" is absent, so a reply without it is read as an error.
            if (jsonObject.optInt(RS) == 0) {
                return jsonObject.optString(ERROR_CODE);
            }
            return "";
        } catch (Exception e) {
            return MCUpdateConstant.CONNECTION_FAIL;
        }
    }
}
