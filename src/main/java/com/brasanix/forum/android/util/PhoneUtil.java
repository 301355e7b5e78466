/*
 * Reads screen measurements from the context's display metrics.
 */
package com.brasanix.forum.android.util;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class PhoneUtil {

    /**
     * Screen width in pixels.
     */
    public static int getDisplayWidth(Context context) {
        // The width follows the current orientation, so it changes when the screen turns.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
