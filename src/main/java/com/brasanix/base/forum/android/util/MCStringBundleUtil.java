/*
 * Reads the string resource, then replaces each "{i}" in turn with args[i] by literal replacement,
 * so regex characters in arguments need no escaping.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;

/**
 * Fills the placeholders of a string resource. A placeholder is an argument's index in braces:
 * "{0}" takes the first argument, "{1}" the second, and so on; a placeholder may appear more than
 * once, and text without placeholders comes back as it is.
 */
public class MCStringBundleUtil {

    public static String resolveString(int resId, String arg, Context context) {
        return resolveString(resId, new String[] { arg }, context);
    }

    public static String resolveString(int resId, String[] args, Context context) {
        String text = context.getResources().getString(resId);
        for (int i = 0; i < args.length; i++) {
            // Rounds run in argument order on the text built so far, so an argument that contains
            // "{1}" is filled by the next round: with args {"{1}", "x"}, "{0}" becomes "{1}" and
            // then "x".
            text = text.replace("{" + i + "}", args[i]);
        }
        return text;
    }
}
