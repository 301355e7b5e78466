package com.brasanix.ad.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.ad.android.model.AdExhibitionModel;
import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.helper.MCExhibitionManager;
import com.brasanix.ad.android.util.MCPositionUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.picture.forum.android.ui.activity.CommentListActivity;
import com.brasanix.test.StubServer;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads: slot positions, the request to the stand-in ad service (no ads) and where ads show. */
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

    @Test
    public void aRowShowsTheAdOfItsPagesSlotOnlyAtThePagesEdge() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AdModel ad = new AdModel();
        ad.setPosition(100 + 10 + 7);
        ad.setTitle("after page 2");
        HashMap<Integer, Integer> sizes = new HashMap<Integer, Integer>();
        sizes.put(1, 10);
        sizes.put(2, 7);
        AdExhibitionModel model = new AdExhibitionModel();
        model.setAdPosition(100);
        model.setAdList(Arrays.asList(ad));
        model.setPage(2);
        model.setPageSize(10);
        model.setPageContentSizes(sizes);
        RelativeLayout header = new RelativeLayout(activity);
        RelativeLayout footer = new RelativeLayout(activity);
        model.setListViewItem(16);
        MCExhibitionManager.show2Ad(activity, header, footer, model);
        assertEquals(View.GONE, header.getVisibility());
        assertEquals("after page 2", ((TextView) footer.getChildAt(0)).getText().toString());
        model.setListViewItem(15);
        MCExhibitionManager.show2Ad(activity, header, footer, model);
        assertEquals(View.GONE, footer.getVisibility());
    }
}
