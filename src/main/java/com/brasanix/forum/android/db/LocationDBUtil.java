package com.brasanix.forum.android.db;

import android.content.Context;
import android.database.Cursor;

import com.brasanix.forum.android.model.LocationModel;

/**
 * Reads the last location kept per user in the location table.
 */
public class LocationDBUtil extends BaseDBUtil {

    private static LocationDBUtil locationDBUtil;

    public LocationDBUtil(Context context) {
        super(context);
    }

    public static LocationDBUtil getInstance(Context context) {
        if (locationDBUtil == null) {
            locationDBUtil = new LocationDBUtil(context);
        }
        return locationDBUtil;
    }

    /**
     * The location stored under the user's id, or null when there is none.
     */
    public LocationModel getLocationInfo(long userId) {
        Cursor cursor = null;
        try {
            openReadableDB();
            cursor = readableDatabase.query("location", new String[] { "latitude", "longitude", "addrStr" },
                    "id = ?", new String[] { String.valueOf(userId) }, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            LocationModel locationModel = new LocationModel();
            locationModel.setUserId(userId);
            locationModel.setLatitude(cursor.getDouble(0));
            locationModel.setLongitude(cursor.getDouble(1));
            locationModel.setAddrStr(cursor.getString(2));
            return locationModel;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeReadableDB();
        }
    }
}
