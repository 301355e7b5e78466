/*
 * Two caches sit in front of a network fetch: each loader's own in-memory map of decoded bitmaps,
 * and a file cache on disk that every loader shares, and ImageCache shares too, through
 * loadImageData. loadAsync checks memory first. On a miss it hands the work to the shared pool of
 * four threads, which reads the file or fetches it, decodes it, stores the bitmap and calls back.
 * Entries leave the memory map only through recycleBitmaps; a later put for the same address
 * replaces the old one.
 */
package com.brasanix.base.forum.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brasanix.forum.android.util.MCLibIOUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images off the UI thread and keeps the bitmaps of one screen, keyed by the key given to
 * getInstance (screens pass their toString()). An image is looked for in this loader's memory,
 * then in the disk cache (MCLibIOUtil.getImageCachePath plus getHash of the URL), then fetched over
 * HTTP and written to the disk cache. The callback runs on a worker thread, or at once on the
 * caller's thread when the bitmap is already in memory.
 */
public class AsyncTaskLoaderImage {

    /**
     * Connect and read timeout for each HTTP fetch, in milliseconds. A stalled server makes the
     * fetch throw an IOException, which ends in a null result instead of holding a pool thread
     * indefinitely.
     */
    private static final int TIMEOUT = 15000;

    /**
     * One loader per key, created on first request and never removed; only the synchronized
     * getInstance touches it.
     */
    private static final Map<String, AsyncTaskLoaderImage> instances = new HashMap<String, AsyncTaskLoaderImage>();

    /** The loading threads, shared with ImageCache; daemons, so they never keep the app alive. */
    static final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private Context context;

    private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    private AsyncTaskLoaderImage(Context context) {
        // Keeping only the application context means a loader that outlives the screen whose key
        // it has does not keep that Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * The same key always returns the same loader, and so the same bitmap map; the context of
     * later calls is ignored, since only the first call constructs.
     */
    public static synchronized AsyncTaskLoaderImage getInstance(Context context, String key) {
        AsyncTaskLoaderImage loader = instances.get(key);
        if (loader == null) {
            loader = new AsyncTaskLoaderImage(context);
            instances.put(key, loader);
        }
        return loader;
    }

    /**
     * The address of the image in the given size: "original" keeps the address, any other size
     * (such as "100x100") is put before the file extension, as in .../pic/1_1_100x100.png.
     */
    public static String formatUrl(String url, String size) {
        if (url == null || url.length() == 0 || "original".equals(size)) {
            return url;
        }
        int dot = url.lastIndexOf('.');
        if (dot > url.lastIndexOf('/')) {
            return url.substring(0, dot) + "_" + size + url.substring(dot);
        }
        return url + "_" + size;
    }

    /**
     * The disk cache file name of an image address: the MD5 of the address in hex.
     */
    public static String getHash(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashing the UTF-8 bytes gives the same name for the same address whatever the
            // platform's default charset is. The IOException catch covers the
            // UnsupportedEncodingException that getBytes(String) declares.
            byte[] hash = digest.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into 0..255, and %02x pads it to two
                // digits, so the name is always 32 lowercase hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 must be present on every Java platform, so these catches only turn
            // checked exceptions into unchecked ones.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Delivers the bitmap of the address to the callback; null when it cannot be had.
     */
    public void loadAsync(final String url, final BitmapImageCallback callback) {
        // A memory hit is delivered synchronously, before loadAsync returns, so callers must
        // handle the callback on their own thread as well as on a pool thread.
        Bitmap bitmap = getCachedBitmap(url);
        if (bitmap != null) {
            callback.onImageLoaded(bitmap, url);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap image = null;
                // Disk or network bytes, then decoding. Bytes that BitmapFactory cannot decode
                // also end in a null callback.
                byte[] data = loadImageData(context, url);
                if (data != null) {
                    image = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                if (image != null) {
                    // bitmaps is read on the caller's thread and written on pool threads, so every
                    // access locks on the map itself.
                    synchronized (bitmaps) {
                        bitmaps.put(url, image);
                    }
                }
                // The callback runs on every path, with null for any failure, so a caller waiting
                // on it is never left hanging.
                callback.onImageLoaded(image, url);
            }
        });
    }

    private Bitmap getCachedBitmap(String url) {
        synchronized (bitmaps) {
            Bitmap bitmap = bitmaps.get(url);
            // A bitmap recycled elsewhere counts as a miss, so loadAsync loads it again rather
            // than hand out a bitmap that can no longer be drawn.
            return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
        }
    }

    /**
     * Frees the bitmaps of these addresses held by this loader. A null collection frees nothing.
     */
    public void recycleBitmaps(Collection<String> urls) {
        if (urls == null) {
            return;
        }
        synchronized (bitmaps) {
            for (String url : urls) {
                // Removing before recycling keeps recycled bitmaps out of the map; addresses this
                // loader never stored are skipped.
                Bitmap bitmap = bitmaps.remove(url);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * The image bytes of the address from the disk cache, or fetched over HTTP and then written to
     * the disk cache. Null for an empty address or a failed fetch.
     */
    static byte[] loadImageData(Context context, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        String cachePath = MCLibIOUtil.getImageCachePath(context);
        // The file name depends only on the address, so every loader and ImageCache find the same
        // file for the same image.
        File file = new File(cachePath + getHash(url));
        try {
            // A cached file is returned with no age or size check, so it stays in use for as long
            // as it exists.
            if (file.exists()) {
                return readAll(new FileInputStream(file));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            try {
                // Any status other than 200 returns null and writes nothing to disk.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                byte[] data = readAll(conn.getInputStream());
                // The body is read fully into memory before saveFile is called, so a download that
                // fails midway never reaches the save.
                MCLibIOUtil.saveFile(data, file.getName(), cachePath);
                return data;
            } finally {
                // disconnect runs on every path: success, the early null return and an
                // IOException.
                conn.disconnect();
            }
        } catch (IOException e) {
            // A malformed address, a failed connect, a timeout, a read error and a failed file
            // read all end here as null.
            return null;
        }
    }

    /**
     * Reads to the end of the stream in 8 KB chunks and always closes it, which is why
     * loadImageData can pass in a freshly opened FileInputStream without closing it itself.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Receives a loaded bitmap (null when it could not be loaded) and its address.
     */
    public interface BitmapImageCallback {
        void onImageLoaded(Bitmap image, String url);
    }
}
