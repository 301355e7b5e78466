/*
 * Location goes to the server through saveLocation and comes back from device storage through
 * getLocalLocationInfo, keyed by user id.
 */
package com.brasanix.forum.android.service;

import com.brasanix.forum.android.model.LocationModel;

public interface LocationService {

    /**
     * Sends the user's location to the server; true when the server accepted it.
     */
    public boolean saveLocation(double longitude, double latitude, String location);

    /**
     * The location stored on this device for the user, or null.
     */
    public LocationModel getLocalLocationInfo(long userId);
}
