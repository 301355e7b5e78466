/*
 * Finds resource ids by type and name at run time through Resources.getIdentifier.
 */
package com.brasanix.share.android.activity.utils;

import android.content.Context;

/**
 * Finds the app's resources by type and name, in the application's own package.
 */
public class MCShareResourceUtil {

    /**
     * The id of the resource, or 0 when there is none.
     */
    public static int getR(Context context, String type, String name) {
        // The search is in the running application's package name, so resources under another
        // package are not found.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
