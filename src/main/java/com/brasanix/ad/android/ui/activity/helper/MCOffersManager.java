/*
 * Holds the app key that MCRequestDataManager sends with every ad request, in a static field that
 * lives as long as the process. checkAd restores the key when a screen runs without start-up, and
 * resetMemory ties ad cleanup to a screen's lifetime.
 */
package com.brasanix.ad.android.ui.activity.helper;

import android.app.Activity;
import android.content.Context;

import com.brasanix.forum.android.service.impl.ForumServiceImpl;

/**
 * Start-up and lifecycle of the ads: the app key the ad requests carry, and the ads each screen
 * keeps in memory.
 */
public class MCOffersManager {

    private static String appKey;

    /**
     * Called once at start-up: keeps the app key and forgets every ad kept so far.
     */
    public static void initAd(Activity activity, String appKey) {
        MCOffersManager.appKey = appKey;
        // Ads kept under an earlier key are dropped so none is served under the new one.
        MCRequestDataManager.clearMemory();
    }

    /**
     * Called when a screen comes to the front: a screen reached without the start-up (the app
     * restarted on that screen) initialises the ads with the forum key.
     */
    public static void checkAd(Activity activity) {
        // A null key means initAd has not run in this process.
        if (appKey == null) {
            initAd(activity, new ForumServiceImpl().getForumKey(activity));
        }
    }

    /**
     * Called when a screen goes away: drops the ads kept for it (key: the screen's toString())
     * and the ad views it showed.
     */
    public static void resetMemory(Context context, String key) {
        MCRequestDataManager.removeMemory(key);
        MCAdExhibitionHelper.resetGifView(context, key);
    }

    public static String getAppKey() {
        return appKey;
    }
}
