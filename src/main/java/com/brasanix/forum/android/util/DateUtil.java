/*
 * Formats millisecond timestamps for display, either in full or without the year when the year
 * matches the current one. Both forms use the default time zone and locale.
 */
package com.brasanix.forum.android.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Times are milliseconds since 1970, shown in the device's time zone.
 */
public class DateUtil {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Full date and time, e.g. 2013-05-21 14:03.
     */
    public static String getFormatTime(long time) {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * Leaves the year out for a time in the current year (05-21 14:03); other years are shown
     * in full.
     */
    public static String getFormatTimeByYear(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Years are compared in the device's time zone, so a time on the previous year's last day
        // is shown in full.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
        }
        return getFormatTime(time);
    }
}
