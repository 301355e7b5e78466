/*
 * Builds the share service's POST requests and returns the raw reply text from doPostRequest
 * unparsed; MCShareSyncSiteServiceImpl parses the sites reply.
 */
package com.brasanix.android.api;

import android.content.Context;

import com.brasanix.forum.android.api.BaseRestfulApiRequester;

import java.util.HashMap;

/**
 * The share service's requests, relative to its domain address (mc_share_domain_url).
 */
public abstract class MCShareRestfulApiRequester extends BaseRestfulApiRequester {

    public static String getSites(Context context, String domainUrl, String appKey, String lan,
            String cty) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appKey", appKey);
        params.put("lan", lan);
        params.put("cty", cty);
        // The path is appended with no separator, so domainUrl must end with a slash.
        return doPostRequest(domainUrl + "share/sites.do", params, context);
    }

    /**
     * siteIds: the sites, comma-joined.
     */
    public static String share(Context context, String domainUrl, String appKey, String siteIds,
            String content, String picUrl, String shareUrl) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appKey", appKey);
        params.put("siteIds", siteIds);
        params.put("content", content);
        params.put("picUrl", picUrl);
        params.put("shareUrl", shareUrl);
        // Posts to the share endpoint on the same domain; the reply is returned as is for the
        // caller to check.
        return doPostRequest(domainUrl + "share/share.do", params, context);
    }
}
