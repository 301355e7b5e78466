/*
 * Serves a screen's ad requests. getAdData builds a key from the screen, tag and slot positions
 * and answers from the static cache when allowed. Otherwise it runs the request on a new thread,
 * parses the JSON reply into AdModel objects and caches a successful result. Results always reach
 * the caller through a main-looper Handler, never directly. MCOffersManager clears the cache at
 * start-up and per screen when that screen goes away.
 */
package com.brasanix.ad.android.ui.activity.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.interfaces.MCUIRequestDataMemory;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.api.BaseRestfulApiRequester;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Fetches the ads of a page's slots from the ad service (the mc_ad_request_url setting) and keeps
 * them in memory per screen, so a page shown again without a refresh needs no new request.
 */
public class MCRequestDataManager {

    /**
     * Cache shared by all screens and by the request threads; every access goes through the
     * synchronized helpers below.
     */
    private static HashMap<String, List<AdModel>> memory = new HashMap<String, List<AdModel>>();

    /**
     * Hands the ads of the given slot positions to adMemory, on the main thread. Without isRefresh
     * the ads kept for the same screen, tag and positions are handed on; otherwise they are
     * requested (off the main thread; params, when not null, go with the request). A failed
     * request hands on an empty list and keeps nothing.
     */
    public static void getAdData(final Activity activity, final String tag, boolean isRefresh,
            final List<Integer> positions, MCAdHelper mcAdHelper,
            final HashMap<String, String> params, final MCUIRequestDataMemory adMemory) {
        // Keys look like "<screen>|home|[5, 15]" using List.toString(), so the same positions in
        // another order make a separate entry.
        final String key = activity.toString() + "|" + tag + "|" + positions;
        final Handler handler = new Handler(Looper.getMainLooper());
        final List<AdModel> kept = getMemory(key);
        if (!isRefresh && kept != null) {
            // Even a cached answer is posted, so the callback never runs inside this call and
            // always runs on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adMemory.saveAdToMemory(kept);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<AdModel> adList = requestAds(activity, tag, positions, params);
                // Only a successful reply is kept; a failure leaves the key empty, so the next
                // call requests again.
                if (adList != null) {
                    putMemory(key, adList);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adMemory.saveAdToMemory(adList == null ? new ArrayList<AdModel>() : adList);
                    }
                });
            }
        }).start();
    }

    /**
     * The ads the service answers, or null when the request or its reply fails.
     */
    private static List<AdModel> requestAds(Activity activity, String tag,
            List<Integer> positions, HashMap<String, String> params) {
        HashMap<String, String> request = new HashMap<String, String>();
        if (params != null) {
            // Copied into a new map so the caller's params stay unchanged; the three fixed keys
            // set after it overwrite any of the same name.
            request.putAll(params);
        }
        StringBuilder joined = new StringBuilder();
        // Positions [5, 15] become "5,15".
        for (Integer position : positions) {
            if (joined.length() > 0) {
                joined.append(",");
            }
            joined.append(position);
        }
        request.put("appKey", MCOffersManager.getAppKey());
        request.put("tag", tag);
        request.put("positions", joined.toString());
        String reply = BaseRestfulApiRequester.doPostRequest(MCResource.getInstance(activity)
                .getString("mc_ad_request_url"), request, activity);
        try {
            JSONObject json = new JSONObject(reply);
            // A missing rs reads as 0 and counts as failure.
            if (json.optInt("rs") != 1) {
                return null;
            }
            List<AdModel> adList = new ArrayList<AdModel>();
            JSONArray list = json.optJSONArray("list");
            // A reply with rs 1 but no list is a success with no ads, and that empty list is
            // cached.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                AdModel adModel = new AdModel();
                adModel.setPosition(item.optInt("position"));
                adModel.setTitle(item.optString("title"));
                adModel.setUrl(item.optString("url"));
                adList.add(adModel);
            }
            return adList;
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized List<AdModel> getMemory(String key) {
        return memory.get(key);
    }

    private static synchronized void putMemory(String key, List<AdModel> adList) {
        memory.put(key, adList);
    }

    /**
     * Forgets the ads kept for one screen (key: the screen's toString()).
     */
    static synchronized void removeMemory(String screenKey) {
        Iterator<String> keys = memory.keySet().iterator();
        while (keys.hasNext()) {
            // The trailing "|" stops a screen key that is a prefix of another screen's key from
            // removing that screen's entries.
            if (keys.next().startsWith(screenKey + "|")) {
                keys.remove();
            }
        }
    }

    static synchronized void clearMemory() {
        memory.clear();
    }
}
