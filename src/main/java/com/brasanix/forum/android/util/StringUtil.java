/*
 * Holds a blank-text check.
 */
package com.brasanix.forum.android.util;

/**
 * String checks shared by the services and screens.
 */
public class StringUtil {

    /**
     * True for null, "" and text made only of blanks.
     */
    public static boolean isEmpty(String str) {
        // trim drops every character up to the space, so tabs and newlines count as blank too.
        return str == null || str.trim().length() == 0;
    }
}
