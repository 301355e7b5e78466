/*
 * Tracks every ad view shown, grouped by the toString() of the screen that showed it, in one
 * static map shared by all screens. MCExhibitionManager adds each view it builds, and
 * MCOffersManager.resetMemory releases a screen's group when the screen goes away.
 */
package com.brasanix.ad.android.ui.activity.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the ad views each screen shows (key: the screen's toString()) so they can be released
 * with the screen.
 */
public class MCAdExhibitionHelper {

    private static HashMap<String, List<View>> adViews = new HashMap<String, List<View>>();

    /**
     * The ad service's download receiver is not rebuilt (the stand-in ad service serves no ads
     * and no downloads), so there is nothing to register for the screen.
     */
    public static void checkReceiver(Activity activity) {
    }

    /**
     * Synchronized together with resetGifView because both touch the shared map; a key seen for
     * the first time gets a new list.
     */
    static synchronized void addAdView(String key, View adView) {
        List<View> views = adViews.get(key);
        if (views == null) {
            views = new ArrayList<View>();
            adViews.put(key, views);
        }
        views.add(adView);
    }

    /**
     * Takes the screen's ad views out of their boxes and forgets them.
     */
    public static synchronized void resetGifView(Context context, String key) {
        List<View> views = adViews.remove(key);
        if (views == null) {
            return;
        }
        for (View view : views) {
            // Views already taken out of their box, such as those dropped when the box was
            // refilled, have no parent and are skipped.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
