/*
 * Sends a user's coordinates and location text to the server, reporting success from the reply's
 * rs field. It also reads a user's stored location from the local LocationDBUtil database. Both
 * operations use the Context given at construction.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.api.LocationRestfulApiRequester;
import com.brasanix.forum.android.db.LocationDBUtil;
import com.brasanix.forum.android.model.LocationModel;
import com.brasanix.forum.android.service.LocationService;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationServiceImpl implements LocationService {

    private Context context;

    public LocationServiceImpl(Context context) {
        this.context = context;
    }

    public boolean saveLocation(double longitude, double latitude, String location) {
        // The raw reply text is parsed here; only its rs field decides the result.
        String res = LocationRestfulApiRequester.saveLocation(context,longitude, latitude, location);
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(res);
            // optInt yields 0 when rs is missing or not numeric, so such a reply counts as
            // failure, and any nonzero rs counts as success.
            int rs = jsonObject.optInt("rs");
            if (rs == 0) {
                success = false;
            } else {
                success = true;
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object also reports false.
            success = false;
        }

        return success;
    }

    public LocationModel getLocalLocationInfo(long userId) {
        LocationModel locationModel = null;
        try {
            locationModel = LocationDBUtil.getInstance(context).getLocationInfo(userId);
        } catch (Exception e) {
        }
        return locationModel;
    }
}
