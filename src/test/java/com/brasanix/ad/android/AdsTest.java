package com.brasanix.ad.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brasanix.ad.android.util.MCPositionUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.picture.forum.android.ui.activity.CommentListActivity;
import com.brasanix.test.StubServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads: slot positions and the request to the stand-in ad service (no ads). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void aPageHasASlotBeforeAndAfterItAndAnEmptyPageNone() {
        assertEquals(Arrays.asList(110, 117), MCPositionUtil.create2Positions(100, 2, 10, 7));
        assertTrue(MCPositionUtil.create2Positions(100, 1, 10, 0).isEmpty());
    }

    @Test
    public void aListScreenAsksForAdsGetsNoneAndHidesItsAdBox() throws Exception {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class);
        intent.putExtra("picId", 1L);
        Activity comments = Robolectric.buildActivity(CommentListActivity.class, intent).setup()
                .get();
        View adBox = comments.findViewById(MCResource.getInstance(comments)
                .getViewId("mc_ad_header_box"));
        for (int i = 0; i < 200 && adBox.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, adBox.getVisibility());
    }
}
