/*
 * Base class for the Robolectric screen tests. It makes sure the stub server runs for each class,
 * and before every test it restores the server data, installs ForumConfigImpl and clears the
 * picture cache, so no test depends on what an earlier one posted or loaded. Subclasses log in
 * through the app's own UserServiceImpl and look views up by resource name through MCResource. The
 * wait helpers idle the main looper because the screens deliver loaded data there.
 */
package com.brasanix.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.helper.MCForumHelper;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.android.db.DBManagerUtil;
import com.brasanix.picture.forum.android.ui.activity.helper.ForumConfigImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The set-up the screen tests share: the stand-in server, and before each test its seeded data,
 * the app's forum config and empty picture caches; views found by their resource names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * This is the Robolectric application, which the services the tests create share.
     */
    protected final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void data() {
        // Restores the server's seeded data, so a test that posts or reads notices does not change
        // what the next test sees.
        StubServer.reset();
        MCForumHelper.setForumConfig(new ForumConfigImpl());
        new DBManagerUtil().clearCache(context);
    }

    protected void login(String name, String password) {
        // Logs in through the app's service, so the session is kept where the screens look for it.
        // The result is not checked, so a failed login shows up only in later assertions.
        new UserServiceImpl(context).loginUser(name, password);
    }

    /** Opens a user's home and waits until it shows the user's nickname. */
    protected static UserHomeFragmentActivity userHome(long userId, String nickname)
            throws InterruptedException {
        UserHomeFragmentActivity home = Robolectric.buildActivity(UserHomeFragmentActivity.class,
                new Intent().putExtra("userId", userId)).setup().get();
        // The wait covers the asynchronous profile load, and the nickname must match in full.
        StubServer.waitFor(() -> nickname.equals(text(home, "mc_forum_user_name_text")));
        return home;
    }

    /**
     * Types the words into the edit, mentions the first friend through the mention panel, then
     * opens the panel again and picks the two friends twice over; answers the edit's text.
     */
    protected static String mentionAfter(Activity activity, EditText edit, String words)
            throws InterruptedException {
        edit.setText(words);
        // The cursor goes to the end of the typed words before the mention panel opens.
        edit.setSelection(edit.length());
        view(activity, "take_user").performClick();
        ListView friends = view(activity, "mention_friend_list");
        // The panel loads friends asynchronously, and the helper expects exactly two.
        StubServer.waitFor(() -> friends.getAdapter().getCount() == 2);
        friends.performItemClick(null, 0, 0);
        view(activity, "select_done_btn").performClick();
        view(activity, "take_user").performClick();
        // i % 2 gives positions 0, 1, 0, 1, so each friend is picked twice in the same panel
        // session.
        for (int i = 0; i < 4; i++) {
            friends.performItemClick(null, i % 2, 0);
        }
        view(activity, "select_done_btn").performClick();
        return edit.getText().toString();
    }

    /** Lets running loads finish, so that what is checked afterwards has settled. */
    protected static void settle() throws InterruptedException {
        // A fixed half-second sleep lets background threads finish, and idle then runs what they
        // posted to the main looper. There is no condition, unlike waitFor, so this suits checks
        // that nothing happened.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of that id name in an activity's window or under a view. */
    protected static <T extends View> T view(Object where, String name) {
        // An Activity is searched from its decor view, so views outside the content view are found
        // too. Any other argument must be a View, or the cast fails.
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        return root.findViewById(MCResource.getInstance(root.getContext()).getViewId(name));
    }

    protected static String text(Object where, String name) {
        // Throws ClassCastException when the named view is not a TextView.
        return ((TextView) view(where, name)).getText().toString();
    }
}
