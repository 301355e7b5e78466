/*
 * Stand-in for the Baidu location SDK's LocationClientOption (a device service that cannot be had
 * here). Only the option this app sets.
 */
package com.baidu.location;

/**
 * Keeps only the GPS flag, unlike the SDK.
 */
public class LocationClientOption {

    private boolean openGps;

    /** With GPS open a fix is reported as a GPS fix, otherwise as a network fix. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    boolean isOpenGps() {
        return openGps;
    }
}
