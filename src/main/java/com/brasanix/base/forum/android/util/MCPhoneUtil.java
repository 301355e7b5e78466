/*
 * Both measures come from a new DisplayMetrics, filled by the activity's default display on each
 * call, so they reflect the current state, such as the width after a rotation.
 */
package com.brasanix.base.forum.android.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures of the device.
 */
public class MCPhoneUtil {

    /**
     * The screen's density factor (1.5 for hdpi, 2 for xhdpi).
     */
    public static float getDisplayDensity(Activity activity) {
        return getDisplayMetrics(activity).density;
    }

    /**
     * The screen width in pixels.
     */
    public static int getDisplayWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The activity must already be attached to a window manager for this lookup.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
