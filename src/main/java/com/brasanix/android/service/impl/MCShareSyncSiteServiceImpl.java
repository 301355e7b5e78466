/*
 * Fetches the share site list and caches the raw successful reply in MCShareDBUtil, keyed by the
 * stored user id, language and country. When the fetch or its parse fails, it falls back to that
 * cached reply. The network call and database work all run on the calling thread.
 */
package com.brasanix.android.service.impl;

import android.content.Context;

import com.brasanix.android.api.MCShareRestfulApiRequester;
import com.brasanix.android.db.MCShareDBUtil;
import com.brasanix.android.model.MCShareSiteModel;
import com.brasanix.android.service.MCShareSyncSiteService;
import com.brasanix.forum.android.db.SharedPreferencesDB;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MCShareSyncSiteServiceImpl implements MCShareSyncSiteService {

    private Context context;

    public MCShareSyncSiteServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<MCShareSiteModel> addOrUpdateSite(String appKey, String domainUrl, String lan,
            String cty) {
        // The user id comes from SharedPreferencesDB, so each stored user id keeps separate cached
        // lists.
        long userId = SharedPreferencesDB.getInstance(context).getUserId();
        MCShareDBUtil dbUtil = new MCShareDBUtil(context);
        String json = MCShareRestfulApiRequester.getSites(context, domainUrl, appKey, lan, cty);
        List<MCShareSiteModel> sites = parseSites(json);
        if (sites != null) {
            // The reply text itself is stored, not the parsed list, so reading it back goes
            // through the same parse.
            dbUtil.saveSiteListJson(userId, lan, cty, json);
        } else {
            sites = parseSites(dbUtil.getSiteListJson(userId, lan, cty));
        }
        dbUtil.close();
        // Callers always get a list, empty when neither the service nor the cache had one.
        return sites == null ? new ArrayList<MCShareSiteModel>() : sites;
    }

    /**
     * The sites of a sites reply, or null when it is no successful reply.
     */
    private List<MCShareSiteModel> parseSites(String json) {
        try {
            JSONObject root = new JSONObject(json);
            if (root.optInt("rs") != 1) {
                return null;
            }
            // Unlike the ad replies, a missing list here throws, and the whole reply counts as
            // failed.
            JSONArray list = root.getJSONArray("list");
            List<MCShareSiteModel> sites = new ArrayList<MCShareSiteModel>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                MCShareSiteModel site = new MCShareSiteModel();
                site.setSiteId(item.optLong("site_id"));
                site.setSiteName(item.optString("site_name"));
                site.setSiteImage(item.optString("site_image"));
                site.setBind(item.optInt("bind") == 1);
                site.setBindUrl(item.optString("bind_url"));
                sites.add(site);
            }
            return sites;
        } catch (Exception e) {
            return null;
        }
    }
}
