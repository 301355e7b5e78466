/*
 * Gives the display width in pixels from the context's current display metrics.
 */
package com.brasanix.android.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class MCSharePhoneUtil {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
