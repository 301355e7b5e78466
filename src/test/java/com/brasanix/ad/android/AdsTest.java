/*
 * Checks that a screen which asks for ads and gets none hides its ad area. The test starts
 * StubServer, opens the comment list for picture 1 and looks up the ad header box by resource
 * name.
 */
package com.brasanix.ad.android;

import static com.brasanix.test.StubServer.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.picture.forum.android.ui.activity.CommentListActivity;
import com.brasanix.test.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads: the request to the stand-in ad service (no ads). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void aListScreenAsksForAdsGetsNoneAndHidesItsAdBox() throws Exception {
        // The server has to be running before the activity is built, since setup starts the
        // screen's requests.
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class);
        intent.putExtra("picId", 1L);
        Activity comments = Robolectric.buildActivity(CommentListActivity.class, intent).setup()
                .get();
        View adBox = comments.findViewById(MCResource.getInstance(comments)
                .getViewId("mc_ad_header_box"));
        // The wait itself is the check: the box has to reach GONE once the ad reply comes back
        // empty.
        waitFor(() -> adBox.getVisibility() == View.GONE);
    }
}
