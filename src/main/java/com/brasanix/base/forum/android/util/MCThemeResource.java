/*
 * Instances are cached by theme name in a static map. Each holds only the application context and
 * an MCResource, and getDrawable and getColor look names up among the app's own resources. The
 * theme name chooses the instance but takes no part in the lookup, so every theme name resolves a
 * given name to the same resource.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * The drawables and colours of a theme, looked up by name among the app's resources. One instance
 * is kept per theme name.
 */
public class MCThemeResource {

    private static final Map<String, MCThemeResource> instances = new HashMap<String, MCThemeResource>();

    private Context context;
    private MCResource resource;

    private MCThemeResource(Context context) {
        // Keeping the application context stops cached instances from holding an Activity.
        this.context = context.getApplicationContext();
        this.resource = MCResource.getInstance(this.context);
    }

    public static synchronized MCThemeResource getInstance(Context context, String themeName) {
        MCThemeResource theme = instances.get(themeName);
        if (theme == null) {
            theme = new MCThemeResource(context);
            instances.put(themeName, theme);
        }
        return theme;
    }

    public Drawable getDrawable(String name) {
        // A name with no drawable gives id 0, for which getDrawable throws
        // Resources.NotFoundException.
        return context.getResources().getDrawable(resource.getDrawableId(name));
    }

    /**
     * The colour value (ARGB) of the named colour resource.
     */
    public int getColor(String name) {
        return context.getResources().getColor(resource.getColorId(name));
    }
}
