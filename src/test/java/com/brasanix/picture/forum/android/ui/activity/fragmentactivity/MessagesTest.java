/*
 * Drives MessageFragmentActivity under Robolectric against the stub server, logged in as the
 * seeded account through ScreenTest.login unless a test logs in as someone else. The helpers open,
 * list and tab build the screen, find a tab page's list by the tag FragmentPagerAdapter gives its
 * fragments, and unwrap the notice adapter, waiting until the asynchronous load has filled it. The
 * tests cover the starting tab chosen by the "messageTap" extra, the tab host and pager staying in
 * step, clicks that start CommentListActivity, recycled notice rows, notices marked read, the
 * heartbeat JSON round trip and the reply notification. Each test starts from the server data that
 * ScreenTest restores before it.
 */
package com.brasanix.picture.forum.android.ui.activity.fragmentactivity;

import static com.brasanix.test.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCStringBundleUtil;
import com.brasanix.forum.android.model.HeartMsgModel;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.impl.HeartMsgServiceImpl;
import com.brasanix.forum.android.service.impl.helper.HeartMsgServiceImplHelper;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.android.model.PicNoticeModel;
import com.brasanix.picture.android.service.impl.NoticeServiceImpl;
import com.brasanix.picture.android.service.impl.helper.PublishPicServiceImplHelper;
import com.brasanix.picture.forum.android.ui.activity.CommentListActivity;
import com.brasanix.picture.forum.android.ui.activity.adapter.PicNoticeListAdapter;
import com.brasanix.test.ScreenTest;
import com.brasanix.test.StubServer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The messages screen's notice tabs and the heartbeat notifications, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ScreenTest {

    /**
     * setup runs the activity through create, start and resume and makes it visible, so the tab
     * pages exist when a caller looks them up.
     */
    private static MessageFragmentActivity open(Intent intent) {
        return Robolectric.buildActivity(MessageFragmentActivity.class, intent).setup().get();
    }

    /** The list of a tab's page. */
    private static ListView list(MessageFragmentActivity activity, int tab) {
        ViewPager pager = view(activity, "mc_forum_pager");
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager's id and
        // the page index. The fragment is found this way only once the pager has created that
        // page.
        return view(activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView(), "mc_forum_lv");
    }

    /** The notice list of a tab's page, once it shows notices. */
    private static PicNoticeListAdapter tab(MessageFragmentActivity activity, int tab)
            throws InterruptedException {
        // The list carries header or footer views, so getAdapter answers a HeaderViewListAdapter
        // and the notice adapter sits inside it. The cast assumes that wrapping.
        PicNoticeListAdapter adapter = (PicNoticeListAdapter) ((HeaderViewListAdapter) list(activity, tab)
                .getAdapter()).getWrappedAdapter();
        // Notices load asynchronously, so the adapter is still empty right after setup. waitFor
        // idles the main looper until at least one notice has arrived, and fails after about ten
        // seconds.
        waitFor(() -> adapter.getCount() > 0);
        return adapter;
    }

    @Test
    public void eachTabListsItsOwnNoticesOrTheUsersMessagedWith() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        MessageFragmentActivity replies = open(new Intent());
        // Without a "messageTap" extra the screen opens on the first tab, index 0.
        assertEquals(0, ((TabHost) replies.findViewById(android.R.id.tabhost)).getCurrentTab());
        PicNoticeListAdapter replyList = tab(replies, 0);
        // The seeded data gives the reply tab seven notices. The test pins the type of the last
        // one, index 6, to 1 and, below, the type of the single mention notice to 2.
        assertEquals(7, replyList.getCount());
        assertEquals(1, replyList.getItem(6).getType());

        // The "messageTap" extra chooses the starting tab. Here 1 selects the second page, which
        // is then read through tab(mentions, 1).
        MessageFragmentActivity mentions = open(new Intent().putExtra("messageTap", 1));
        assertEquals(1, ((TabHost) mentions.findViewById(android.R.id.tabhost)).getCurrentTab());
        PicNoticeListAdapter mentionList = tab(mentions, 1);
        assertEquals(1, mentionList.getCount());
        assertEquals(2, mentionList.getItem(0).getType());

        TabHost tabs = mentions.findViewById(android.R.id.tabhost);
        // Switching the TabHost has to move the ViewPager too. The third page lists users rather
        // than notices, so it is read through the ListView itself.
        tabs.setCurrentTab(2);
        ViewPager pager = view(mentions, "mc_forum_pager");
        assertEquals(2, pager.getCurrentItem());
        ListView users = list(mentions, 2);
        // Positions start after the header views. The adapter count minus headers and footers must
        // reach the two users the test expects.
        int first = users.getHeaderViewsCount();
        waitFor(() -> users.getAdapter().getCount() - first - users.getFooterViewsCount() == 2);
        // The order Carol, then Bob is asserted, so a change in how the list is sorted fails here.
        assertEquals("Carol", ((UserInfoModel) users.getItemAtPosition(first)).getNickname());
        assertEquals("Bob", ((UserInfoModel) users.getItemAtPosition(first + 1)).getNickname());
        // The link works the other way as well: paging back to item 0 must select the first tab.
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void aTappedReplyNoticeOpensTheCommentsOfItsPicture() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        MessageFragmentActivity activity = open(new Intent());
        PicNoticeListAdapter list = tab(activity, 0);
        // The model is read before the click so its ids can be compared with the extras of the
        // started intent.
        PicNoticeModel notice = list.getItem(1);
        // getView with no convert view inflates a fresh row, and performClick runs the listener
        // set on the row itself.
        list.getView(1, null, null).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), started.getComponent().getClassName());
        // picId is read as a long and replyToId as an int. A getter of the wrong type would find
        // no value of that type and give the default 0.
        assertEquals(notice.getPicId(), started.getLongExtra("picId", 0));
        assertEquals(notice.getReplyPicId(), started.getIntExtra("replyToId", 0));
        // The default -1 keeps an absent extra from passing for the expected 0.
        assertEquals(0, started.getIntExtra("pageFrom", -1));
    }

    @Test
    public void aCancelledCameraStartsNoCropAndWarnsOfNothing() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        MessageFragmentActivity activity = open(new Intent());
        // cameraPhotoListener starts the camera for a result. The shadow hands back that intent so
        // a result can be delivered to it.
        activity.cameraPhotoListener();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A RESULT_CANCELED with no data must start no crop activity and show no toast, and both
        // absences are asserted.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowTakenForAnotherNoticeDropsThePictureOfTheFormer() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        PicNoticeListAdapter list = tab(open(new Intent()), 0);
        // The row is created once and then passed back as convertView for another position, the
        // way ListView recycles rows.
        View row = list.getView(0, null, null);
        View picture = view(row, "notice_img");
        // The placeholder's drawable id is resolved by name so it can be told apart from the
        // background of a loaded picture.
        int placeholder = MCResource.getInstance(context).getDrawableId("mc_forum_x_img");
        // Waits until the asynchronous image load for notice 0 has replaced the placeholder.
        waitFor(() -> picture.getBackground() != null
                && shadowOf(picture.getBackground()).getCreatedFromResId() != placeholder);
        // Rebinding the same row to notice 1 must put the placeholder back at once. Otherwise the
        // recycled row would show notice 0's picture until the new one loads.
        list.getView(1, row, null);
        assertEquals(placeholder, shadowOf(picture.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aRecreatedScreenRefreshesTheTabOfANewIntentAndOpensATappedNotice() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        // The controller is kept so that the same activity can be recreated and then sent a new
        // intent.
        ActivityController<MessageFragmentActivity> screen = Robolectric.buildActivity(
                MessageFragmentActivity.class, new Intent()).setup();
        tab(screen.get(), 0);
        // recreate builds a new activity instance. The adapter is fetched again because the
        // earlier one belonged to the destroyed instance.
        screen.recreate();
        PicNoticeListAdapter list = tab(screen.get(), 0);
        // Bob replies to picture 1 so that a new reply notice exists for the seeded user. The test
        // expects replyTopic to answer null.
        login("bob", "bob123");
        assertNull(new PostsServiceImpl(context).replyTopic(0, 1, PublishPicServiceImplHelper
                .createCommentPicJson("Nice one", new ArrayList()), "", -1, false, 0, 0, 0, "", 0));
        // The seeded user logs back in before the new intent, so the refreshed tab loads that
        // user's notices.
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        // A new intent with "messageTap" 0 must reload the reply tab. Bob's reply appears as item
        // 0 once the refresh lands.
        screen.newIntent(new Intent().putExtra("messageTap", 0));
        waitFor(() -> "Nice one".equals(list.getItem(0).getComment()));
        list.getView(0, null, null).performClick();
        assertEquals(CommentListActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shownNoticesAreReadAfterwards() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        // The heartbeat list reports four unread reply notices in the seeded data.
        assertEquals(4, new HeartMsgServiceImpl(context).getHeartMsgList(1).get(0).getReplyNoticeNum());
        tab(open(new Intent()), 0);
        // Showing the reply tab marks its notices read on the server asynchronously. The
        // heartbeat's reply count therefore reaches 0 only later, hence the wait.
        waitFor(() -> new HeartMsgServiceImpl(context).getHeartMsgList(1).get(0)
                .getReplyNoticeNum() == 0);
        // Every notice the notice service returns afterwards must carry is_read 1.
        for (PicNoticeModel notice : new NoticeServiceImpl(context).getNoticeList(1, 1, 10)) {
            assertEquals(1, notice.getIs_read());
        }
    }

    @Test
    public void aMessageKeepsSenderAndReceiverIconsThroughItsJson() {
        HeartMsgModel message = new HeartMsgModel();
        message.setFromUserIcon("from.png");
        message.setToUserIcon("to.png");
        // createHeartMsgJson and parseHeatJson must carry both icon fields through unchanged. A
        // field dropped on either side comes back different.
        HeartMsgModel back = HeartMsgServiceImplHelper.parseHeatJson(
                HeartMsgServiceImplHelper.createHeartMsgJson(message));
        assertEquals("from.png", back.getFromUserIcon());
        assertEquals("to.png", back.getToUserIcon());
    }

    @Test
    public void aNewReplyBecomesANotificationOnlyForALoggedInUserAndOpensTheReplyTab() throws Exception {
        login("bob", "bob123");
        assertNull(new PostsServiceImpl(context).replyTopic(0, 1, PublishPicServiceImplHelper
                .createCommentPicJson("Nice one", new ArrayList()), "", -1, false, 0, 0, 0, "", 0));
        // After Bob's reply nobody is logged in, so the comment screen must post no notification.
        new UserServiceImpl(context).logout();
        ActivityController<CommentListActivity> screen = Robolectric.buildActivity(
                CommentListActivity.class, new Intent().putExtra("picId", 2L)).setup();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // settle gives any pending request time to finish, so the emptiness checked next does not
        // just reflect unfinished work.
        settle();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        login(StubServer.USER_NAME, StubServer.PASSWORD);
        // Pausing and resuming the comment screen makes it check again, now with the seeded user
        // logged in.
        screen.pause().resume();
        // The reply notification is posted under id 1.
        waitFor(() -> shadowOf(nm).getNotification(1) != null);
        Notification notification = shadowOf(nm).getNotification(1);
        // The expected text is the resource formatted with "5". The seeded user starts with 4
        // unread replies, as shownNoticesAreReadAfterwards checks, so the test relies on Bob's
        // reply adding one.
        assertEquals(MCStringBundleUtil.resolveString(MCResource.getInstance(context).getStringId(
                "mc_forum_heart_beat_reply_content"), "5", context),
                shadowOf(notification).getContentText().toString());

        // The notification's saved intent opens the screen as a tap would. It must land on the
        // reply tab with Bob's reply first.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        MessageFragmentActivity messages = open(intent);
        assertEquals(0, ((TabHost) messages.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertEquals("Nice one", tab(messages, 0).getItem(0).getComment());
    }
}
