/*
 * Runs the real launch path headlessly and reports what it shows. SplashScreen's delayed start is
 * advanced on the paused main looper, and its recorded intent is replayed into HomeActivity. The
 * picture list is then polled until server data arrives, printed, and the whole window is rendered
 * into a PNG. The main looper only moves when idled by hand, so every wait here is an explicit
 * idle step.
 */
package com.brasanix.picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.forum.android.ui.activity.HomeActivity;
import com.brasanix.picture.forum.android.ui.activity.SplashScreen;
import com.brasanix.test.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README "Start"), run on its own with
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}: starts the
 * stand-in server, launches the launcher activity SplashScreen under Robolectric, lets it open
 * HomeActivity, prints the pictures the home screen lists and saves a screenshot to
 * target/home.png. Its name does not end in Test, so the normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the main looper past the splash delay. HomeTest shows the splash still open at
        // 800 ms and finishing by 900 ms, so 900 is just enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // HomeActivity is built from the captured intent, because Robolectric records started
        // activities instead of launching them.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView list = home.findViewById(MCResource.getInstance(home).getViewId("pic_lv"));
        // The adapter holds two items that are not pictures, so a count above 2 means the first
        // page has arrived. Polling runs every 50 ms for at most 200 rounds, about 10 seconds, and
        // then carries on either way.
        for (int i = 0; i < 200 && list.getAdapter().getCount() <= 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The printed count subtracts those two extra items.
        System.out.println("HomeActivity shows " + (list.getAdapter().getCount() - 2) + " pictures:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only PicModel items are printed; the extra adapter items are skipped.
            if (list.getAdapter().getItem(i) instanceof PicModel) {
                PicModel pic = (PicModel) list.getAdapter().getItem(i);
                System.out.println("  \"" + pic.getTitle() + "\" shared by " + pic.getSharer().getNickname());
            }
        }
        // Forty more rounds of 50 ms, about 2 seconds, let work posted after the list fill run
        // before the capture.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = home.getWindow().getDecorView();
        int width = home.getResources().getDisplayMetrics().widthPixels;
        int height = home.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out explicitly at the display's pixel size. The
        // @Config qualifiers give 360x640 dp at xhdpi, twice the density of mdpi, so that is
        // 720x1280 px.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        // Under the NATIVE graphics mode, draw renders real pixels into this ARGB bitmap.
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        File png = new File("target", "home.png");
        // Creates target/ when it is absent, so the PNG can be written on a clean checkout.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
