/*
 * Builds the update check request and posts it to the update server. The request carries the
 * stored forum key, the platform constant and the installed version code, and the reply text is
 * handed back unparsed to the caller.
 */
package com.brasanix.update.android.api;

import android.content.Context;

import com.brasanix.forum.android.api.util.HttpClientUtil;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.update.android.constant.MCUpdateConstant;

import java.util.HashMap;

/**
 * Asks the update server whether a newer version of the app exists.
 */
public class UpdateRestfulApiRequester implements MCUpdateConstant {

    /**
     * Sends the forum key, the platform and the installed version code; returns the reply text,
     * or null when the request fails.
     */
    public static String getUpdateInfo(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(FORUM_KEY, SharedPreferencesDB.getInstance(context).getForumKey());
        params.put(PLAT_TYPE, PLAT_TYPE_VALUE);
        try {
            // Reads the version code of this package from the package manager.
            params.put(VERSION_CODE, context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode + "");
        } catch (Exception e) {
            // If the package info cannot be read, the version is sent as "0".
            params.put(VERSION_CODE, "0");
        }
        // The path is added straight after the domain string with no separator, so the domain
        // resource has to end where a path can follow.
        return HttpClientUtil.doPostRequest(MCResource.getInstance(context).getString(
                "mc_update_domain_url") + "update/info.do", params, context);
    }
}
