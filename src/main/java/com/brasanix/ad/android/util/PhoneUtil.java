/*
 * Reads the display's pixel size from the context's resources, whose metrics follow the current
 * orientation, so width and height swap when the device rotates.
 */
package com.brasanix.ad.android.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class PhoneUtil {

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
