package com.brasanix.forum.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.location.BDLocation;
import com.brasanix.test.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LocationUtil on the stand-in location client: the fix, then the places near it. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    private final List<BDLocation> fixes = new ArrayList<BDLocation>();

    private final List<List<String>> places = new ArrayList<List<String>>();

    private LocationUtil start() {
        LocationUtil util = new LocationUtil(RuntimeEnvironment.getApplication(), true,
                new LocationUtil.LocationDelegate() {
                    @Override
                    public void locationResults(BDLocation location) {
                        fixes.add(location);
                    }

                    @Override
                    public void onReceivePoi(boolean isReceivePoi, List<String> poi) {
                        places.add(isReceivePoi ? poi : null);
                    }
                });
        util.setRequestPoi(true);
        util.startLocation();
        return util;
    }

    private void waitForPlaces() throws InterruptedException {
        for (int i = 0; i < 200 && places.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void clearSetting() {
        System.clearProperty("baidu.location.fix");
    }

    @Test
    public void aFixIsFollowedByThePlacesNearIt() throws Exception {
        StubServer.start();
        start();
        waitForPlaces();
        assertEquals(BDLocation.TypeGpsLocation, fixes.get(0).getLocType());
        assertEquals(31.2304, fixes.get(0).getLatitude(), 1e-9);
        assertEquals("1 Pier Road, Harbour", fixes.get(0).getAddrStr());
        assertEquals("Harbour Cafe", places.get(0).get(0));
    }

    @Test
    public void noFixReportsTheFailureAndAsksNoPlaces() throws Exception {
        System.setProperty("baidu.location.fix", "none");
        start();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BDLocation.TypeCriteriaException, fixes.get(0).getLocType());
        assertTrue(places.isEmpty());
    }
}
