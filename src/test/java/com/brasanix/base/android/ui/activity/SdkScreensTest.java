package com.brasanix.base.android.ui.activity;

import static com.brasanix.test.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.brasanix.base.android.ui.activity.adapter.TabsAdapter;
import com.brasanix.base.android.ui.activity.fragment.MsgUserListFragment;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.PostsModel;
import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.helper.ForumConfigImpl;
import com.brasanix.test.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Crop, topic and reply, tabs and private-message users against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkScreensTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void data() {
        StubServer.reset();
    }

    private static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(MCResource.getInstance(activity).getViewId(name));
    }

    private static void login() {
        new UserServiceImpl(RuntimeEnvironment.getApplication())
                .loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
    }

    @Test
    public void cropWritesThePictureNoWiderThanMaxWidthAndBackCancels() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File in = new File(dir, "in.png");
        File out = new File(dir, "crop/out.jpg");
        try (FileOutputStream stream = new FileOutputStream(in)) {
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Intent intent = new Intent().putExtra("inputPath", in.getPath())
                .putExtra("outPath", out.getPath()).putExtra("max_width", 300);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        view(crop, "mc_forum_sure_btn").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), options);
        assertEquals(300, options.outWidth);
        assertEquals(150, options.outHeight);

        Activity back = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        view(back, "mc_forum_back_btn").performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
    }

    /** What ForumConfigImpl starts for a notice of topic 2 (on the stand-in, picture 2). */
    private static Intent fromNotice(boolean reply) {
        Activity host = Robolectric.setupActivity(Activity.class);
        PostsNoticeModel notice = new PostsNoticeModel();
        notice.setTopicId(2L);
        notice.setBoardId(1L);
        if (reply) {
            new ForumConfigImpl().onReplyClick(host, MCResource.getInstance(host), null, notice, 0L);
        } else {
            new ForumConfigImpl().onPostsClick(host, MCResource.getInstance(host), null, notice);
        }
        return shadowOf(host).getNextStartedActivity();
    }

    private static ListView openPosts(int rows) throws InterruptedException {
        Intent intent = fromNotice(false);
        Activity posts = Robolectric.buildActivity(PostsActivity.class, intent).setup().get();
        ListView list = view(posts, "mc_forum_lv");
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() == rows);
        return list;
    }

    private static String replyText(ListView list, int row) {
        PostsModel posts = (PostsModel) list.getAdapter().getItem(row + list.getHeaderViewsCount());
        return posts.getReply().getReplyContentList().get(0).getInfor();
    }

    @Test
    public void replyIsSentAndPostsShowsTheCommentsAsReplies() throws Exception {
        Intent intent = fromNotice(true);
        Activity refused = Robolectric.buildActivity(ReplyTopicActivity.class, intent).setup().get();
        ((EditText) view(refused, "mc_forum_reply_edit")).setText("Nice one");
        view(refused, "mc_forum_reply_btn").performClick();
        String error = MCForumErrorUtil.convertErrorCode(refused, "01010009");
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());

        login();
        Activity reply = Robolectric.buildActivity(ReplyTopicActivity.class, intent).setup().get();
        ((EditText) view(reply, "mc_forum_reply_edit")).setText("Nice one");
        view(reply, "mc_forum_reply_btn").performClick();
        waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        ListView list = openPosts(4);
        PostsModel topic = (PostsModel) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("Street market", topic.getTopic().getTitle());
        assertEquals("Great colours.", replyText(list, 1));
        assertEquals("Nice one", replyText(list, 3));
    }

    @Test
    public void tabsAdapterKeepsTabsAndPagesInStep() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TabHost tabHost = new TabHost(activity, null);
        tabHost.setId(android.R.id.tabhost);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabs = new TabWidget(activity);
        tabs.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(activity);
        content.setId(android.R.id.tabcontent);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        box.addView(tabs);
        box.addView(content);
        box.addView(pager);
        tabHost.addView(box);
        activity.setContentView(tabHost);
        tabHost.setup();

        TabsAdapter adapter = new TabsAdapter(activity, tabHost, pager);
        adapter.addTab(tabHost.newTabSpec("a").setIndicator("A"), ListFragment.class, null);
        adapter.addTab(tabHost.newTabSpec("b").setIndicator("B"), ListFragment.class, null);
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(1) instanceof ListFragment);
        tabHost.setCurrentTab(1);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabHost.getCurrentTab());
    }

    @Test
    public void msgUserListShowsTheUsersMessagedWith() throws Exception {
        login();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MsgUserListFragment fragment = new MsgUserListFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        ListView list = (ListView) fragment.getView().findViewById(
                MCResource.getInstance(activity).getViewId("mc_forum_lv"));
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() == 2);
        int first = list.getHeaderViewsCount();
        assertEquals("Carol", ((UserInfoModel) list.getAdapter().getItem(first)).getNickname());
        assertEquals("Bob", ((UserInfoModel) list.getAdapter().getItem(first + 1)).getNickname());
    }
}
