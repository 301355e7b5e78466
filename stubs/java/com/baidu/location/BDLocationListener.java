/*
 * Stand-in for the Baidu location SDK's BDLocationListener (a device service that cannot be had
 * here): the two callbacks of LocationClient, delivered on the main thread.
 */
package com.baidu.location;

/**
 * Callbacks for LocationClient fixes and places.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
