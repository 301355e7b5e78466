/*
 * Keeps one process-wide PlazaConfig, created on first getInstance, whose delegate the host app
 * sets before opening the plaza. PlazaActivity fetches the delegate at each tap, back press and
 * search, and works without one. Only getInstance is synchronized; setting and reading the
 * delegate are not.
 */
package com.brasanix.plaza.android.ui.activity.delegate;

import android.content.Context;

import com.brasanix.plaza.android.service.model.PlazaAppModel;
import com.brasanix.plaza.android.service.model.SearchModel;

/**
 * Holds the app's plaza delegate, which the plaza asks what to do with taps, back and the user.
 */
public class PlazaConfig {

    /**
     * Created lazily and never cleared, so the delegate set on it lasts for the process.
     */
    private static PlazaConfig plazaConfig;

    /**
     * Null until setPlazaDelegate is called; every caller in PlazaActivity checks for null.
     */
    private PlazaDelegate plazaDelegate;

    public static synchronized PlazaConfig getInstance() {
        if (plazaConfig == null) {
            plazaConfig = new PlazaConfig();
        }
        return plazaConfig;
    }

    public PlazaDelegate getPlazaDelegate() {
        return plazaDelegate;
    }

    public void setPlazaDelegate(PlazaDelegate plazaDelegate) {
        // Replaces any earlier delegate; passing null restores the plaza's default behaviour.
        this.plazaDelegate = plazaDelegate;
    }

    public interface PlazaDelegate {

        /** A search result was tapped. */
        public void onSearchItemClick(Context context, SearchModel searchModel);

        /** Back was pressed on the plaza; true when the delegate handled it. */
        public boolean onPlazaBackPressed(Context context);

        /** An app of the plaza was tapped. */
        public void onAppItemClick(Context context, PlazaAppModel appModel);

        /** The user a search is made for (0: none). */
        public long getUserId(Context context);
    }
}
