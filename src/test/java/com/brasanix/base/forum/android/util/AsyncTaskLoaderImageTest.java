/*
 * Tests AsyncTaskLoaderImage against StubServer. An image is loaded at a requested size, its disk
 * file is checked under the cache path and hash, freeing by address is checked, and a load that
 * fails is checked too. The load helper turns the loader's callback into a blocking call with a
 * latch.
 */
package com.brasanix.base.forum.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.brasanix.forum.android.util.MCLibIOUtil;
import com.brasanix.test.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The image loader fetches a sized image from the stand-in server, keeps it on disk under its
 * hash (where the share action looks for it) and frees it on request.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncTaskLoaderImageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by the loader's callback and read once the latch opens; it is cleared before each
     * load so an earlier result is never returned.
     */
    private Bitmap loaded;

    private Bitmap load(AsyncTaskLoaderImage loader, String url) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        loaded = null;
        loader.loadAsync(url, new AsyncTaskLoaderImage.BitmapImageCallback() {
            @Override
            public void onImageLoaded(Bitmap image, String imageUrl) {
                loaded = image;
                done.countDown();
            }
        });
        // Fails the test if no callback comes within 20 seconds, rather than waiting forever.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return loaded;
    }

    @Test
    public void loadsOverHttpCachesOnDiskAndRecycles() throws Exception {
        StubServer.start();
        AsyncTaskLoaderImage loader = AsyncTaskLoaderImage.getInstance(context, "test");
        // formatUrl adds the "100x100" size to the image address, and the sized address is the key
        // used for both disk and memory.
        String url = AsyncTaskLoaderImage.formatUrl(StubServer.BASE_URL + "icon/u1.png", "100x100");

        Bitmap image = load(loader, url);
        assertNotNull(image);
        // The disk copy is named by the hash of the full sized address and kept in the image cache
        // folder.
        assertTrue(new File(MCLibIOUtil.getImageCachePath(context)
                + AsyncTaskLoaderImage.getHash(url)).isFile());

        // Passing null frees nothing; only the addresses in the list are freed, as the next two
        // checks show.
        loader.recycleBitmaps(null);
        assertFalse(image.isRecycled());
        loader.recycleBitmaps(Collections.singletonList(url));
        assertTrue(image.isRecycled());

        // Rewrites the base address so the load fails. The callback must still fire, and with a
        // null image.
        assertNull(load(loader, StubServer.BASE_URL.replace("18899", "1") + "img/none.png"));
    }
}
