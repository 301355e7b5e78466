/*
 * Drives the login screen, the login gate and the user home screen against StubServer. The login
 * helper fills the name and password fields and taps submit. Each test then checks the screen
 * state, the started intents and UserServiceImpl.isLogin, which shows whether a login was stored.
 */
package com.brasanix.base.android.ui.activity;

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
import android.view.View;
import android.widget.EditText;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.fragmentActivity.UserLoginFragmentActivity;
import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.HomeActivity;
import com.brasanix.test.ScreenTest;
import com.brasanix.test.StubServer;

import java.io.Serializable;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login screen, login gate, user home and logout against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTest {

    /**
     * Always uses StubServer's user name, so only the password decides whether the login is
     * accepted.
     */
    private static void login(Activity activity, String password) {
        ((EditText) view(activity, "mc_forum_user_login_email_edit")).setText(StubServer.USER_NAME);
        ((EditText) view(activity, "mc_forum_user_login_password_edit")).setText(password);
        view(activity, "mc_forum_user_login_submit_btn").performClick();
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() throws Exception {
        Activity login = Robolectric.setupActivity(UserLoginFragmentActivity.class);
        login(login, "wrong");
        // The expected text is whatever convertErrorCode gives for the server's code. That keeps
        // the test free of the message wording.
        String error = MCForumErrorUtil.convertErrorCode(login, "01010000");
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login must not store a user.
        assertFalse(new UserServiceImpl(login).isLogin());
    }

    @Test
    public void gateSendsLoggedOutUserToLoginThenOnToTheWantedScreen() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        HashMap<String, Serializable> param = new HashMap<String, Serializable>();
        param.put("userId", 2L);
        // A logged-out user is stopped: the call returns false and shows a dialog instead of
        // opening the wanted screen.
        assertFalse(LoginInterceptor.doInterceptorByDialog(home, MCResource.getInstance(home),
                UserHomeFragmentActivity.class, param));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        // Runs the main-looper tasks that the click queued, so the login activity has been started
        // before it is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Intent loginIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserLoginFragmentActivity.class.getName(), loginIntent.getComponent().getClassName());

        // Builds the login screen from the gate's own intent, so the wanted screen and its
        // parameters travel through the login.
        Activity login = Robolectric.buildActivity(UserLoginFragmentActivity.class, loginIntent).setup().get();
        login(login, StubServer.PASSWORD);
        waitFor(login::isFinishing);
        assertTrue(new UserServiceImpl(login).isLogin());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserHomeFragmentActivity.class.getName(), next.getComponent().getClassName());
        // After login the gate's parameter userId = 2 reaches the wanted screen unchanged.
        assertEquals(2L, next.getLongExtra("userId", 0));
        // Once a user is logged in, the gate lets the call through.
        assertTrue(LoginInterceptor.doInterceptor(home, null));
    }

    @Test
    public void userHomeShowsItsUserAndLogoutLogsOut() throws Exception {
        // Logs in through the service directly rather than the screen, so this test covers only
        // the user home and logout.
        UserServiceImpl users = new UserServiceImpl(context);
        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        Activity bob = userHome(2L, "Bob");
        // The own-account box is hidden on another user's home page and, below, shown on the
        // logged-in user's own page.
        assertEquals(View.GONE, view(bob, "mc_forum_user_home_my_box").getVisibility());
        Activity home = userHome(users.getLoginUserId(), "Alice");
        assertEquals(View.VISIBLE, view(home, "mc_forum_user_home_my_box").getVisibility());

        // Logout must clear the login, open HomeActivity and finish the user home screen.
        view(home, "mc_forum_user_logout_btn").performClick();
        assertFalse(users.isLogin());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
