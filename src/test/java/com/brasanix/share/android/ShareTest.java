/*
 * Opens MCShareAppActivity the way a picture row does: MCForumLaunchShareHelper builds the launch
 * intent from a throwaway Activity, and the test then checks the sites the server supplies.
 * openShare waits until the site grid shows all three sites, since they load asynchronously. A
 * share to the first site is confirmed by reading the server's record endpoint. A tap on the
 * second site loads its bind URL into the web view. The last test checks that the site service
 * falls back to its stored list when the server fails.
 */
package com.brasanix.share.android;

import static com.brasanix.test.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.brasanix.android.service.impl.MCShareSyncSiteServiceImpl;
import com.brasanix.base.android.ui.activity.helper.MCForumLaunchShareHelper;
import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.share.android.activity.utils.MCShareResourceUtil;
import com.brasanix.test.StubServer;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share screen against the stand-in server's share sites. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Each test starts from the seeded data, so share records left by an earlier test cannot
     * satisfy the record check.
     */
    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
    }

    private static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(MCShareResourceUtil.getR(activity, "id", name));
    }

    /** Opens the share screen as a picture row does, and waits for its three sites. */
    private static MCShareAppActivity openShare(String text) throws InterruptedException {
        Activity row = Robolectric.setupActivity(Activity.class);
        MCForumLaunchShareHelper.shareContentWithImageFileAndUrl(text, "",
                StubServer.BASE_URL + "img/pic/1_1.png", StubServer.BASE_URL + "download.html", "",
                row);
        // The helper only starts the share activity from row. The shadow captures that intent so
        // the test can build the activity with it.
        Intent intent = shadowOf(row).getNextStartedActivity();
        MCShareAppActivity share = Robolectric.buildActivity(MCShareAppActivity.class, intent)
                .setup().get();
        GridView sites = view(share, "mcShareSitesGridView");
        waitFor(() -> sites.getAdapter().getCount() == 3);
        return share;
    }

    @Test
    public void aShareToABoundSiteIsRecordedByTheServer() throws Exception {
        MCShareAppActivity share = openShare("Morning harbour");
        assertEquals("Morning harbour",
                ((EditText) view(share, "mcShareContentEditText")).getText().toString());
        ((GridView) view(share, "mcShareSitesGridView")).performItemClick(null, 0, 0);
        // Publishing after selecting site 0 must finish the activity once the upload is done.
        // waitFor fails after about ten seconds if it does not.
        view(share, "mcSharePublishBtn").performClick();
        waitFor(share::isFinishing);
        try (InputStream in = new URL(StubServer.BASE_URL + "share/records.do").openStream()) {
            // With the \A delimiter Scanner returns the whole body as one token. The records must
            // name site_id 1 and contain the typed text.
            String records = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(records, records.contains("\"site_id\":1")
                    && records.contains("Morning harbour"));
        }
    }

    @Test
    public void anUnboundSiteOpensItsBindPage() throws Exception {
        MCShareAppActivity share = openShare("x");
        ((GridView) view(share, "mcShareSitesGridView")).performItemClick(null, 1, 1);
        // Tapping site 1 loads that site's bind URL into the web view instead of selecting the
        // site.
        WebView web = view(share, "mcShareWebView");
        assertEquals(share.getMcShareStatus().getSites().get(1).getBindUrl(),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theSiteListIsKeptInTheTable() {
        MCShareSyncSiteServiceImpl service = new MCShareSyncSiteServiceImpl(
                RuntimeEnvironment.getApplication());
        // The first call gets three sites from the running server and stores them. The second call
        // is pointed at an address that fails, so its answer must come from the stored copy.
        assertEquals(3, service.addOrUpdateSite("key", StubServer.BASE_URL, "en", "US").size());
        // With the service out of reach the kept list answers.
        assertEquals("Microblog", service.addOrUpdateSite("key", "http://localhost:1/", "en", "US")
                .get(0).getSiteName());
    }
}
