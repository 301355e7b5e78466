/*
 * Turns an ad tap into a view intent for the ad's address, started from the screen the helper was
 * built for; MCExhibitionManager calls it from each ad view's click listener.
 */
package com.brasanix.ad.android.ui.activity.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brasanix.ad.android.model.AdModel;

/**
 * The ad helper of one screen: it opens the ads tapped on that screen.
 */
public class MCAdHelper {

    private Activity activity;

    public MCAdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the ad's address in the browser.
     */
    public void onAdClick(AdModel adModel) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adModel.getUrl()));
        activity.startActivity(intent);
    }
}
