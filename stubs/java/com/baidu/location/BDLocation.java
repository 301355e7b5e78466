/*
 * Stand-in for the Baidu location SDK's BDLocation (the Baidu location client is a device
 * service that cannot be had here). Only the members this app calls, with the SDK's type
 * constants. See LocationClient for where the fix and the nearby places come from.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType;
    private double latitude;
    private double longitude;
    private String addrStr;
    private String poi;

    /**
     * Package-private here, so only this package builds locations. The SDK's BDLocation has a
     * public no-argument constructor and public setters.
     */
    BDLocation(int locType, double latitude, double longitude, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** The nearby places as JSON text, or null when they could not be had. */
    public String getPoi() {
        return poi;
    }

    void setPoi(String poi) {
        this.poi = poi;
    }
}
