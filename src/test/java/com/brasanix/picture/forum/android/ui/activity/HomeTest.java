package com.brasanix.picture.forum.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.fragmentActivity.UserLoginFragmentActivity;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.FavoriteServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.impl.PicServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.helper.ForumConfigImpl;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;
import com.brasanix.plaza.android.ui.activity.PlazaActivity;
import com.brasanix.test.StubServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the home screen's two tabs, picture rows, favour and the nav bar, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final UserServiceImpl users = new UserServiceImpl(RuntimeEnvironment.getApplication());

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void data() {
        StubServer.reset();
        MCForumHelper.setForumConfig(new ForumConfigImpl());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(MCResource.getInstance(activity).getViewId(name));
    }

    private static <T extends View> T view(View parent, String name) {
        return parent.findViewById(MCResource.getInstance(parent.getContext()).getViewId(name));
    }

    private static ListView list(Activity home) {
        return view(home, "pic_lv");
    }

    /** The pictures the list shows, once it shows count of them. */
    private static PicModel pic(Activity home, int i) {
        return (PicModel) list(home).getAdapter().getItem(i + list(home).getHeaderViewsCount());
    }

    private static void waitForPictures(Activity home, int count) throws InterruptedException {
        ListView list = list(home);
        waitFor(() -> list.getAdapter().getCount() == count + 2);
    }

    /** The row view of the i-th picture (it must be on screen). */
    private static View row(Activity home, int i) {
        ListView list = list(home);
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private HomeActivity openHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> list(home).getAdapter().getCount() > 2);
        return home;
    }

    @Test
    public void splashOpensHomeShowingTheNewestPictures() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitForPictures(home, 10);
        assertEquals(12, pic(home, 0).getId());
        assertEquals("City rooftops", pic(home, 0).getTitle());
        assertEquals(3, pic(home, 9).getId());
    }

    @Test
    public void opensOnTheCachedPageThenRefreshAndTheBottomFetchPages() throws Exception {
        new PicServiceImpl(RuntimeEnvironment.getApplication()).getNewPic(2, 10, false);
        HomeActivity home = openHome();
        waitForPictures(home, 2);
        assertEquals(2, pic(home, 0).getId());
        view(home, "refresh_img").performClick();
        waitForPictures(home, 10);
        ListView list = list(home);
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(2000);
        }
        waitForPictures(home, 12);
        assertEquals(1, pic(home, 11).getId());
    }
}
