/*
 * Fetches images by address on a new thread per request and keeps decoded bitmaps in a map per
 * named cache. getInstance hands out one cache per name, loadBitmap serves a cached bitmap or
 * downloads and stores a new one, and clearBitmap removes and recycles entries. Callbacks run on
 * the worker thread, so callers must move to the main thread before touching views.
 */
package com.brasanix.share.android.activity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * Share images (site icons, the shared picture) fetched off the main thread and kept in memory
 * per cache name until cleared.
 */
public class MCBitmapImageCache {

    /**
     * Caches are never removed from this map, so each named cache lives for the whole process.
     */
    private static HashMap<String, MCBitmapImageCache> caches = new HashMap<String, MCBitmapImageCache>();

    /**
     * Guarded by its own lock because worker threads and clearBitmap touch it at once.
     */
    private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static synchronized MCBitmapImageCache getInstance(Context context, String name) {
        // The same name always returns the same cache, so screens sharing a name share bitmaps.
        MCBitmapImageCache cache = caches.get(name);
        if (cache == null) {
            cache = new MCBitmapImageCache();
            caches.put(name, cache);
        }
        return cache;
    }

    /**
     * Hands the image of the address to the callback, on a worker thread (null when it cannot
     * be had).
     */
    public void loadBitmap(final String url, final BitmapCallback callback) {
        // A thread is started even for a cached address, and the callback always runs on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                // The lock covers only the lookup, not the download, so two calls for one address
                // can both fetch it; the later put wins.
                synchronized (bitmaps) {
                    bitmap = bitmaps.get(url);
                }
                // A recycled entry counts as missing and is fetched again.
                if (bitmap == null || bitmap.isRecycled()) {
                    bitmap = null;
                    try {
                        InputStream in = new URL(url).openStream();
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } catch (Exception e) {
                        // Any failure, from a bad address to an undecodable stream, gives null.
                        bitmap = null;
                    }
                    // Null is not cached, so the next call for that address tries again.
                    if (bitmap != null) {
                        synchronized (bitmaps) {
                            bitmaps.put(url, bitmap);
                        }
                    }
                }
                callback.onBitmapLoaded(bitmap);
            }
        }).start();
    }

    /**
     * Frees the images of these addresses.
     */
    public void clearBitmap(List<String> urls) {
        synchronized (bitmaps) {
            for (String url : urls) {
                // Removed before recycling, so a later loadBitmap fetches afresh; anyone still
                // holding the bitmap must stop drawing it.
                Bitmap bitmap = bitmaps.remove(url);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
