package com.brasanix.forum.android.api;

import android.content.Context;

import java.util.HashMap;

/**
 * Sends the user's position to the server.
 */
public class LocationRestfulApiRequester extends BaseRestfulApiRequester {

    public static String saveLocation(Context context, double longitude, double latitude,
            String location) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(LONGITUDE, longitude + "");
        params.put(LATITUDE, latitude + "");
        params.put(LOCATION, location);
        return doPostRequest(getRequestUrl(context, "location/save.do"), params, context);
    }
}
