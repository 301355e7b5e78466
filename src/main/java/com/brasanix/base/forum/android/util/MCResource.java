/*
 * Every lookup goes through Resources.getIdentifier with a resource type and the package name of
 * the application context; the typed getters differ only in the type string they pass. A missing
 * name gives id 0 rather than an error, so the failure appears only when the id is used, as in
 * getString.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;

/**
 * Finds the app's resources by name, in the application's own package, so code shared between
 * apps needs no generated R class.
 */
public class MCResource {

    private Context context;

    private String packageName;

    private MCResource(Context context) {
        this.context = context.getApplicationContext();
        // Reading the package from the application context makes the ids those of the running app,
        // whichever component's context the caller passes.
        this.packageName = this.context.getPackageName();
    }

    /**
     * Holds no state beyond the application context, so each call may return a fresh instance.
     */
    public static MCResource getInstance(Context context) {
        return new MCResource(context);
    }

    /**
     * The id of the named resource of the given type, or 0 when there is none.
     */
    private int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public int getViewId(String name) {
        return getId(name, "id");
    }

    public int getStringId(String name) {
        return getId(name, "string");
    }

    public int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public int getColorId(String name) {
        return getId(name, "color");
    }

    public int getDimenId(String name) {
        return getId(name, "dimen");
    }

    /**
     * The text of the named string resource.
     */
    public String getString(String name) {
        // An unknown name gives id 0, for which getString throws Resources.NotFoundException.
        return context.getString(getStringId(name));
    }
}
