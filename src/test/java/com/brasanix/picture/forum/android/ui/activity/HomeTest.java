/*
 * Drives the picture home screen and the screens it leads to as a user would. Activities are built
 * with Robolectric, views are named by their resource names, and StubServer responses are awaited
 * with waitFor. The list helpers rely on the adapter holding two extra non-picture items and on
 * the ListView's header views. Picture indexes are therefore shifted by the header count, and a
 * page of n pictures shows as n + 2 items. Started activities are only recorded, so each check
 * reads the next started intent and builds the target itself when the test must go further.
 */
package com.brasanix.picture.forum.android.ui.activity;

import static com.brasanix.test.StubServer.waitFor;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.fragmentActivity.UserLoginFragmentActivity;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.FavoriteServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.impl.PicServiceImpl;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;
import com.brasanix.plaza.android.ui.activity.PlazaActivity;
import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.test.ScreenTest;
import com.brasanix.test.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the home screen's two tabs, picture rows, favour and the nav bar, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTest {

    /**
     * Logging in and out through this object changes which user the services and screens act for
     * in later steps.
     */
    private final UserServiceImpl users = new UserServiceImpl(context);

    private static ListView list(Activity home) {
        return view(home, "pic_lv");
    }

    /** The i-th picture the list holds. */
    private static PicModel pic(Activity home, int i) {
        // Adds the header count so that index 0 is the first picture, because adapter positions
        // include the headers.
        return (PicModel) list(home).getAdapter().getItem(i + list(home).getHeaderViewsCount());
    }

    /**
     * Waits until the adapter holds count pictures plus the two extra items; 10 pictures means 12
     * items.
     */
    private static void waitForPictures(Activity home, int count) throws InterruptedException {
        ListView list = list(home);
        waitFor(() -> list.getAdapter().getCount() == count + 2);
    }

    /** The row view of the i-th picture (it must be on screen). */
    private static View row(Activity home, int i) {
        ListView list = list(home);
        // Converts a picture index into a child index. Children start at the first visible
        // position, so with one header and position 0 visible, picture 0 is child 1.
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private static String startedClass(Activity activity) {
        // getNextStartedActivity consumes the recorded start, so repeated calls read successive
        // intents.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private HomeActivity openHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Returns once anything beyond the two extra items is listed, that is, once the first page
        // has loaded.
        waitFor(() -> list(home).getAdapter().getCount() > 2);
        return home;
    }

    @Test
    public void splashOpensHomeShowingTheNewestPictures() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash is still open at 800 ms and finishing by 900 ms, which pins its delay between
        // the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitForPictures(home, 10);
        // The first page holds ids 12 down to 3, newest first.
        assertEquals(12, pic(home, 0).getId());
        assertEquals("City rooftops", pic(home, 0).getTitle());
        assertEquals(3, pic(home, 9).getId());
    }

    @Test
    public void theBottomAppendsTheNextPageAndTheCacheKeepsTheFirst() throws Exception {
        HomeActivity home = openHome();
        waitForPictures(home, 10);
        ListView list = list(home);
        // Twenty large scrolls reach the bottom, which loads the next page. The list grows to 12
        // pictures with ids still descending to 1.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(2000);
        }
        waitForPictures(home, 12);
        for (int i = 0; i < 12; i++) {
            assertEquals(12 - i, pic(home, i).getId());
        }

        // Bob's like is the only one the cached page knows of; the refresh button fetches the new one.
        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        // The favour is added through the service, not the screen, so the server's count becomes 2
        // while the cached first page still says 1.
        new FavoriteServiceImpl(home).addFavoriteTopic(12, -1);
        users.logout();
        HomeActivity again = openHome();
        waitForPictures(again, 10);
        assertEquals(12, pic(again, 0).getId());
        // The reopened screen first shows the cached page, whose first picture still has 1 favour
        // and has_next 0.
        assertEquals(1, pic(again, 0).getFavorsNum());
        assertEquals(0, pic(again, 0).getHasNext());
        // Only the refresh button refetches, and after it the first picture shows 2 favours.
        view(again, "refresh_img").performClick();
        waitFor(() -> pic(again, 0).getFavorsNum() == 2);
    }

    private static String string(Activity activity, String name) {
        return activity.getString(MCResource.getInstance(activity).getStringId(name));
    }

    @Test
    public void feedAsksALoggedOutUserToLogInThenShowsTheFollowedUsersPictures() throws Exception {
        // The controller is kept so the activity can be paused and resumed after the login below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitForPictures(home, 10);
        // While logged out, the feed tab opens a dialog whose message is the warn_login_title
        // string. Confirming it starts the login screen and leaves the newest list in place, with
        // id 12 still first.
        view(home, "feed_img").performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(home, "warn_login_title"), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserLoginFragmentActivity.class.getName(), startedClass(home));
        assertEquals(12, pic(home, 0).getId());

        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        // Pausing and resuming after login makes the screen load the feed: six pictures, each
        // shared by a user this account follows.
        controller.pause().resume();
        waitForPictures(home, 6);
        for (int i = 0; i < 6; i++) {
            String sharer = pic(home, i).getSharer().getNickname();
            assertTrue(sharer, sharer.equals("Bob") || sharer.equals("Carol"));
        }
    }

    @Test
    public void theShownTabsWordTakesTheSelectedColourAndTheOtherTheUnselected() throws Exception {
        HomeActivity home = openHome();
        MCResource resource = MCResource.getInstance(home);
        // The new tab starts selected, so its text takes the selected colour and the feed tab's
        // text the unselected one.
        assertEquals(home.getResources().getColor(resource.getColorId("mc_forum_tab2_selected_text_color")),
                ((TextView) view(home, "new_img")).getCurrentTextColor());
        assertEquals(home.getResources().getColor(resource.getColorId("mc_forum_tab2_un_selected_text_color")),
                ((TextView) view(home, "feed_img")).getCurrentTextColor());
    }

    @Test
    public void aUserLoggedInAfterALogoutSeesTheirOwnFeed() throws Exception {
        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        // The first account's feed has six pictures. Logging out through that account's user home
        // comes next.
        waitForPictures(openHome(), 6);
        view(userHome(users.getLoginUserId(), "Alice"), "mc_forum_user_logout_btn").performClick();
        // A different account then logs in, and the new home must show its own three feed
        // pictures, not the previous account's six.
        users.loginUser("dave", "dave123");
        HomeActivity home = openHome();
        waitForPictures(home, 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("Bob", pic(home, i).getSharer().getNickname());
        }
    }

    @Test
    public void rowShowsThePictureItsImagesCommentsAndFavorers() throws Exception {
        HomeActivity home = openHome();
        // Idles again so the row views are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = row(home, 0);
        assertEquals("City rooftops", ((TextView) view(row, "pic_title_text")).getText().toString());
        assertEquals("Alice", ((TextView) view(row, "pic_user_name_text")).getText().toString());
        // The time text must match a yyyy-MM-dd HH:mm layout.
        assertTrue(((TextView) view(row, "pic_time_text")).getText().toString().matches("2025-11-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Downtown", ((TextView) view(row, "pic_location_text")).getText().toString());
        assertEquals("1 likes Bob", ((TextView) view(row, "pic_favor_users_text")).getText().toString());
        android.widget.LinearLayout comments = view(row, "pic_comment_layout");
        // The comment layout holds a summary line and two comments, three children in all. The
        // third child's text is a nickname followed by that comment.
        assertEquals(3, comments.getChildCount());
        assertEquals("All 2 comments", ((TextView) view(comments.getChildAt(0), "comment_text")).getText().toString());
        assertEquals("Carol Rooftops at dusk are the best.",
                ((TextView) view(comments.getChildAt(2), "comment_text")).getText().toString().trim());
        assertEquals(View.VISIBLE, view(row, "select2").getVisibility());
        assertEquals(View.GONE, view(row, "select3").getVisibility());

        ViewPager pager = view(row, "pic_img_pager");
        View page = pager.getChildAt(0);
        TextView desc = view(page, "pic_img_desc");
        // The description is shown with a trailing space.
        assertEquals("Chimneys ", desc.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A touch down on the image hides the description, and the right arrow then moves the
        // pager to the second image.
        view(page, "pic_img").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, desc.getVisibility());
        view(page, "pic_right").performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void favourTogglesThePictureOnTheServerAndItsIcon() throws Exception {
        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        HomeActivity home = openHome();
        // Logged in, the home opens on the feed. Its first picture, id 11, is already favoured by
        // this account, since one click removes the favour.
        waitForPictures(home, 6);
        shadowOf(Looper.getMainLooper()).idle();
        PicServiceImpl pics = new PicServiceImpl(home);
        assertEquals(11, pic(home, 0).getId());
        ImageView favor = view(row(home, 0), "pic_favor_img");
        favor.performClick();
        waitFor(() -> pics.getPicDetail(11).getFavor() == 0);
        waitFor(() -> string(home, "cancel_favorit_succ").equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel, the icon's background is the mc_forum_small_icon3 drawable.
        assertEquals(MCResource.getInstance(home).getDrawableId("mc_forum_small_icon3"),
                shadowOf(favor.getBackground()).getCreatedFromResId());

        // Tapping the sharer's icon starts the user home with the sharer's id, 3, as the userId
        // extra.
        view(row(home, 0), "pic_user_icon_img").performClick();
        Intent sharer = shadowOf(home).getNextStartedActivity();
        assertEquals(UserHomeFragmentActivity.class.getName(), sharer.getComponent().getClassName());
        assertEquals(3L, sharer.getLongExtra("userId", 0));

        // Re-adding the favour behind the screen, while the row shows it as unfavoured, makes the
        // next click try to favour again. The server refuses, the toast shows that code converted
        // to text, and the icon stays unchanged.
        new FavoriteServiceImpl(home).addFavoriteTopic(11, -1);
        favor.performClick();
        String repeated = MCPicErrorUtil.convertErrorCode(home, "01050005");
        waitFor(() -> repeated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MCResource.getInstance(home).getDrawableId("mc_forum_small_icon3"),
                shadowOf(favor.getBackground()).getCreatedFromResId());
    }

    @Test
    public void navBarOpensEachScreenAndSendsLoggedOutUsersToLogin() throws Exception {
        HomeActivity home = openHome();
        // The home button shows its selected drawable while HomeActivity is open.
        assertEquals(MCResource.getInstance(home).getDrawableId("mc_forum_main_bar2_button1_d"),
                shadowOf(((ImageView) view(home, "nav_home_img")).getDrawable()).getCreatedFromResId());
        String[] navs = { "nav_home_img", "nav_recommend_img", "nav_pic_img", "mc_forum_nav_plaza_img", "nav_user_img" };
        Class<?>[] screens = { HomeActivity.class, RecommendPicActivity.class, UserLoginFragmentActivity.class,
                PlazaActivity.class, UserLoginFragmentActivity.class };
        // While logged out, the publish and user buttons start the login screen, the others open
        // their own screens, and the home button starts HomeActivity again.
        for (int i = 0; i < navs.length; i++) {
            view(home, navs[i]).performClick();
            assertEquals(navs[i], screens[i].getName(), startedClass(home));
        }

        // Once logged in, the user button opens the home of this account, id 1, and the publish
        // button opens a choice dialog instead of the login screen.
        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        view(home, "nav_user_img").performClick();
        Intent user = shadowOf(home).getNextStartedActivity();
        assertEquals(UserHomeFragmentActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(1L, user.getLongExtra("userId", 0));
        view(home, "nav_pic_img").performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(home, "local_photo"), choice.getListView().getAdapter().getItem(1));
        // Choosing item 1, the local_photo entry, starts SelectUploadTypeActivity with
        // SelectUploadType 2.
        shadowOf(choice).clickOnItem(1);
        Intent publish = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectUploadTypeActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(2, publish.getIntExtra("SelectUploadType", 0));
    }

    @Test
    public void aRowsShareButtonOpensTheShareScreenWithThePicturesText() throws Exception {
        HomeActivity home = openHome();
        // The share intent's shareContent includes the picture's title followed by a colon.
        view(row(home, 0), "pic_share_img").performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(MCShareAppActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("shareContent").contains("City rooftops: "));
    }

    @Test
    public void thePlazaOfTheNavOpensATappedPictureResult() throws Exception {
        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        HomeActivity home = openHome();
        view(home, "mc_forum_nav_plaza_img").performClick();
        PlazaActivity plaza = Robolectric.buildActivity(PlazaActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView apps = view(plaza, "plaza_gird");
        // The plaza grid is ready once it lists three entries. Searching then fills the result
        // list, and tapping its first entry opens PicInfoActivity for picture 1.
        waitFor(() -> apps.getAdapter().getCount() == 3);
        ((EditText) view(plaza, "mc_forum_search_edit")).setText("harbour");
        view(plaza, "search_btn").performClick();
        ListView results = view(plaza, "mc_plaza_search_list");
        waitFor(() -> results.getAdapter().getCount() > 0);
        results.performItemClick(null, 0, 0);
        Intent picture = shadowOf(plaza).getNextStartedActivity();
        assertEquals(PicInfoActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(1L, picture.getLongExtra("picId", 0));
    }

    @Test
    public void userHomeEntriesOpenTheUsersThreePictureLists() throws Exception {
        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        // Each box on user 2's home starts its list screen, passing that user's id and nickname as
        // extras.
        Activity bob = userHome(2L, "Bob");
        String[] boxes = { "mc_forum_user_topic_box", "mc_forum_user_reply_box", "mc_forum_user_favor_box" };
        Class<?>[] lists = { UserSharedPicActivity.class, UserRemarkedPicActivity.class, UserFavoredPicsActivity.class };
        for (int i = 0; i < boxes.length; i++) {
            view(bob, boxes[i]).performClick();
            Intent intent = shadowOf(bob).getNextStartedActivity();
            assertEquals(lists[i].getName(), intent.getComponent().getClassName());
            assertEquals(2L, intent.getLongExtra("userId", 0));
            assertEquals("Bob", intent.getStringExtra("nickname"));
        }
    }
}
