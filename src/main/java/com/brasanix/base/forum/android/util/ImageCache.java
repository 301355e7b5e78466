/*
 * Shares the disk cache, HTTP fetch and thread pool of AsyncTaskLoaderImage but keeps its own
 * memory cache, so a bitmap loaded through one is decoded again by the other. Memory entries are
 * SoftReferences, which the garbage collector may clear under memory pressure; a cleared entry
 * just leads to a fresh load from disk. There is one instance for the whole app, and entries are
 * never removed or recycled.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide image loader that hands out Drawables. Drawables are kept softly in memory; the
 * bytes come from the same disk cache and HTTP fetch as AsyncTaskLoaderImage. The callback runs on
 * a worker thread, or at once on the caller's thread when the drawable is still in memory.
 */
public class ImageCache {

    private static ImageCache instance;

    private Context context;

    private final Map<String, SoftReference<Drawable>> drawables = new HashMap<String, SoftReference<Drawable>>();

    private ImageCache(Context context) {
        // Holding the application context lets the single instance live as long as the process
        // without keeping an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * The address of the image in the given size, as AsyncTaskLoaderImage.formatUrl gives it.
     */
    public static String formatUrl(String url, String size) {
        return AsyncTaskLoaderImage.formatUrl(url, size);
    }

    /**
     * Delivers the drawable of the address to the callback; null when it cannot be had.
     */
    public void loadAsync(final String url, final ImageCallback callback) {
        Drawable cached = null;
        // Copying the referent into a local inside the lock gives a strong reference, so the
        // drawable cannot be cleared between the check and the callback.
        synchronized (drawables) {
            SoftReference<Drawable> ref = drawables.get(url);
            if (ref != null) {
                cached = ref.get();
            }
        }
        if (cached != null) {
            callback.onImageLoaded(cached, url);
            return;
        }
        AsyncTaskLoaderImage.executor.execute(new Runnable() {
            @Override
            public void run() {
                Drawable image = null;
                byte[] data = AsyncTaskLoaderImage.loadImageData(context, url);
                if (data != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        // Passing the Resources sets the drawable's target density from the
                        // screen.
                        image = new BitmapDrawable(context.getResources(), bitmap);
                        synchronized (drawables) {
                            drawables.put(url, new SoftReference<Drawable>(image));
                        }
                    }
                }
                callback.onImageLoaded(image, url);
            }
        });
    }

    /**
     * Receives a loaded drawable (null when it could not be loaded) and its address.
     */
    public interface ImageCallback {
        void onImageLoaded(Drawable image, String imageUrl);
    }
}
