/*
 * Stand-in for the Baidu location SDK's LocationClient: the device's location service, which
 * cannot be had here. Only the members this app calls.
 *
 * The fix comes from a setting: the system property "baidu.location.fix", else the string
 * resource "baidu_location_fix", as "latitude,longitude,address". No setting (or one that does
 * not parse) reports TypeCriteriaException, as a device without a fix does.
 * The nearby places come from the stand-in forum server: GET location/nearby.do under the
 * mc_forum_base_request_domain_url setting; the reply's JSON text is the POI of the answer, null
 * when the request fails.
 * Answers arrive on the main thread, as the SDK delivers them.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps listeners, a started flag and the last fix in place of the SDK's location service.
 */
public class LocationClient {

    private Context context;
    private LocationClientOption option = new LocationClientOption();
    private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private BDLocation lastFix;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The SDK starts its location service here; this stub only sets a flag, so fixes come only
     * from requestLocation.
     */
    public void start() {
        started = true;
    }

    /**
     * Only clears the flag, unlike the SDK, which stops its service; answers already posted still
     * arrive.
     */
    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Reports the fix of the setting to the listeners; nothing while stopped. */
    public void requestLocation() {
        // Returns nothing, where the SDK's requestLocation returns a status code, for instance for
        // a client not started.
        if (!started) {
            return;
        }
        final BDLocation fix = readFix();
        lastFix = fix;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    /** Reports the places near the last fix to the listeners; nothing while stopped or unfixed. */
    public void requestPoi() {
        if (!started || lastFix == null) {
            return;
        }
        final BDLocation fix = lastFix;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation answer = new BDLocation(fix.getLocType(), fix.getLatitude(),
                        fix.getLongitude(), fix.getAddrStr());
                answer.setPoi(get(setting("mc_forum_base_request_domain_url")
                        + "location/nearby.do?latitude=" + fix.getLatitude() + "&longitude="
                        + fix.getLongitude()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BDLocationListener listener : listeners) {
                            listener.onReceivePoi(answer);
                        }
                    }
                });
            }
        }).start();
    }

    private BDLocation readFix() {
        String value = System.getProperty("baidu.location.fix");
        if (value == null) {
            value = setting("baidu_location_fix");
        }
        try {
            String[] parts = value.split(",", 3);
            return new BDLocation(option.isOpenGps() ? BDLocation.TypeGpsLocation
                    : BDLocation.TypeNetWorkLocation, Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), parts[2].trim());
        } catch (Exception e) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        }
    }

    private String setting(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private static String get(String address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
