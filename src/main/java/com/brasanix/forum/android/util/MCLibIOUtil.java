/*
 * Finds and writes the app's local storage. getBaseLocalLocation picks external storage with an
 * internal fallback, getImageCachePath builds the cache directory on it, and saveFile writes a
 * byte array, creating its directory as needed. The directory checks are thin wrappers over
 * java.io.File.
 */
package com.brasanix.forum.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Local files: the app's base directory, the image cache directory and saving bytes to a file.
 */
public class MCLibIOUtil {

    public static final String FS = File.separator;

    /**
     * The app's base directory on external storage, or in internal storage when there is none.
     * It has no trailing separator.
     */
    public static String getBaseLocalLocation(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, which is why
        // there is a fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Directory of the downloaded image cache, ending with a separator so a file name can be
     * appended directly.
     */
    public static String getImageCachePath(Context context) {
        // A base of /x gives /x/imageCache/ with the platform separator.
        return getBaseLocalLocation(context) + FS + "imageCache" + FS;
    }

    public static boolean isDirExist(String path) {
        return new File(path).isDirectory();
    }

    public static boolean makeDirs(String path) {
        // mkdirs also returns false when the directory already exists.
        return new File(path).mkdirs();
    }

    /**
     * Writes data to path/fileName, creating the directory if needed; false when writing fails.
     */
    public static boolean saveFile(byte[] data, String fileName, String path) {
        FileOutputStream out = null;
        try {
            File dir = new File(path);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            // An existing file of that name is overwritten.
            out = new FileOutputStream(new File(dir, fileName));
            out.write(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    // A failing close is ignored, so the result already chosen stands.
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
