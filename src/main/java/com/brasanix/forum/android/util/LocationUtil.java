/*
 * Wraps a Baidu LocationClient, so callers only start and stop location and get results through a
 * LocationDelegate. The listener registered in the constructor passes every fix to the delegate
 * and, when requestPoi is set, asks the client for nearby places. That answer comes back through
 * onReceivePoi, is parsed by parsePoi and handed on. setRequestPoi takes effect from the next fix.
 */
package com.brasanix.forum.android.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device through the Baidu location client and, when asked to, fetches the names of
 * the places near a good fix. Both answers reach the delegate on the main thread.
 */
public class LocationUtil {

    /**
     * Created and configured once in the constructor; start, stop and the place request all go
     * through it.
     */
    private LocationClient locationClient;

    private LocationDelegate delegate;

    /**
     * Read anew on every fix, so it can be switched between fixes.
     */
    private boolean requestPoi = false;

    /**
     * openGps: whether the client may use GPS for the fix.
     */
    public LocationUtil(Context context, boolean openGps, LocationDelegate delegate) {
        this.delegate = delegate;
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(openGps);
        locationClient = new LocationClient(context);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Every fix reaches the delegate, failed ones included, before any place request
                // is made.
                LocationUtil.this.delegate.locationResults(location);
                // Places are asked for only after a GPS or network fix.
                if (requestPoi && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                    locationClient.requestPoi();
                }
            }

            @Override
            public void onReceivePoi(BDLocation poiLocation) {
                // A failed parse gives null, so the flag is false; an empty list still counts as
                // received.
                List<String> names = parsePoi(poiLocation.getPoi());
                LocationUtil.this.delegate.onReceivePoi(names != null, names);
            }
        });
    }

    /**
     * Whether each good fix is followed by a request for the places near it.
     */
    public void setRequestPoi(boolean requestPoi) {
        this.requestPoi = requestPoi;
    }

    public void startLocation() {
        // start is called only while the client is stopped, and every call still asks for a fresh
        // fix.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        locationClient.requestLocation();
    }

    public void stopLocation() {
        locationClient.stop();
    }

    /**
     * The place names of the nearby-places reply ("pois"), nearest first; null when there is no
     * reply or it is an error.
     */
    private List<String> parsePoi(String poiJson) {
        try {
            JSONObject json = new JSONObject(poiJson);
            // Only an "rs" of exactly 1 counts as success; a missing value reads as 0.
            if (json.optInt("rs") != 1) {
                return null;
            }
            List<String> names = new ArrayList<String>();
            JSONArray pois = json.getJSONArray("pois");
            for (int i = 0; i < pois.length(); i++) {
                // getString throws when an entry has no name, so one such entry makes the whole
                // result null.
                names.add(pois.getJSONObject(i).getString("name"));
            }
            return names;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Receives the fix and the nearby places.
     */
    public interface LocationDelegate {

        public void locationResults(BDLocation location);

        /**
         * isReceivePoi is false when the places could not be had (poi is then null).
         */
        public void onReceivePoi(boolean isReceivePoi, List<String> poi);
    }
}
