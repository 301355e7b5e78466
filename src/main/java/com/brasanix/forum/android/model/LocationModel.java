/*
 * Location stored on the device for one user, returned by LocationService.getLocalLocationInfo.
 * Every field is write-only here, and latitude and longitude are doubles that stay 0.0 until set.
 */
package com.brasanix.forum.android.model;

/**
 * A stored location fix: latitude, longitude and the address text.
 */
public class LocationModel extends BaseModel {

    private static final long serialVersionUID = -6109847752281379412L;

    private long userId;
    private double latitude;
    private double longitude;
    private String addrStr;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
