/*
 * Downloads a URL to a file over a plain HttpURLConnection, blocking the calling thread for up to
 * the connect and read timeouts.
 */
package com.brasanix.android.api;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls of the share SDK.
 */
public class MCShareHttpClientUtil {

    /**
     * Saves the resource at url into dest. Nothing is kept when the download fails.
     */
    public static void downloadFile(String url, File dest, Context context) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 returns before dest is opened, leaving an existing file
            // untouched.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e) {
            // A failure during the copy leaves a partial file, which is deleted here; an error
            // before the stream opens also deletes an existing dest.
            dest.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
