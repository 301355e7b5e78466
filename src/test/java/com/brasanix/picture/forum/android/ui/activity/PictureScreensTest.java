package com.brasanix.picture.forum.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.model.RecommendPicModel;
import com.brasanix.picture.forum.android.ui.activity.adapter.PicListAdapter;
import com.brasanix.picture.forum.android.ui.activity.adapter.RecommendPicAdapter;
import com.brasanix.test.StubServer;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.forum.android.ui.activity.adapter.CommentListAdapter;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.GridView;
import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.impl.FavoriteServiceImpl;
import com.brasanix.picture.android.service.impl.CommentPicServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.adapter.FavorersUserAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture screens (detail, recommended grid, a user's lists) as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void data() {
        StubServer.reset();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends View> T view(View root, String name) {
        return root.findViewById(MCResource.getInstance(root.getContext()).getViewId(name));
    }

    @SuppressWarnings("unchecked")
    static <T> T adapter(Activity activity, String listName) {
        ListView list = view(activity.getWindow().getDecorView(), listName);
        return (T) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void aPictureOpenedByIdShowsWithItsComments() throws Exception {
        PicInfoActivity activity = open(PicInfoActivity.class,
                new Intent().putExtra("picIntentType", 0).putExtra("picId", 3L));
        PicListAdapter pics = adapter(activity, "pic_lv");
        waitFor(() -> pics.getCount() == 1);
        assertEquals(3, pics.getItem(0).getId());
        assertEquals("Picture", ((TextView) view(activity.getWindow().getDecorView(), "title_text")).getText().toString());
        View row = pics.getView(0, null, null);
        // the "all comments" header and the picture's two comments
        assertEquals(3, ((android.view.ViewGroup) view(row, "pic_comment_layout")).getChildCount());
    }

    @Test
    public void recommendedPicturesShowThreeARowAndATapOpensTheDetail() throws Exception {
        RecommendPicActivity activity = open(RecommendPicActivity.class, new Intent());
        RecommendPicAdapter rows = adapter(activity, "recommend_pic_lv");
        waitFor(() -> rows.getCount() == 4);
        RecommendPicModel first = (RecommendPicModel) rows.getItem(0);
        assertEquals(11, first.getLeftModel().getId());
        view(rows.getView(0, null, null), "recomm_pic_middle").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        PicInfoActivity detail = open(PicInfoActivity.class, started);
        PicListAdapter pics = adapter(detail, "pic_lv");
        assertEquals(1, pics.getCount());
        assertEquals(first.getMiddleModel().getId(), pics.getItem(0).getId());
    }

    @Test
    public void theUserHomeOpensTheirSharedPicturesTitledWithTheNickname() throws Exception {
        UserHomeFragmentActivity home = open(UserHomeFragmentActivity.class,
                new Intent().putExtra("userId", 1L));
        View root = home.getWindow().getDecorView();
        waitFor(() -> "Alice".equals(((TextView) view(root, "mc_forum_user_name_text")).getText().toString()));
        view(root, "mc_forum_user_topic_box").performClick();
        UserSharedPicActivity shared = open(UserSharedPicActivity.class,
                shadowOf(home).getNextStartedActivity());
        PicListAdapter pics = adapter(shared, "pic_lv");
        waitFor(() -> pics.getCount() == 3);
        assertEquals(12, pics.getItem(0).getId());
        assertEquals(1, pics.getItem(2).getId());
        assertEquals("Alice", ((TextView) view(shared.getWindow().getDecorView(), "title_text")).getText().toString());
    }

    private static String text(View root, String name) {
        return ((TextView) view(root, name)).getText().toString();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void favorersAreListedPageByPageUntilTheServerHasNoMore() throws Exception {
        PicInfoActivity detail = open(PicInfoActivity.class,
                new Intent().putExtra("picIntentType", 0).putExtra("picId", 11L));
        PicListAdapter pics = adapter(detail, "pic_lv");
        waitFor(() -> pics.getCount() == 1);
        view(pics.getView(0, null, null), "pic_favor_users_text").performClick();
        new UserServiceImpl(context).loginUser("erin", "erin123");
        new FavoriteServiceImpl(context).addFavoriteTopic(11, 0);
        FavorersUserActivity favorers = open(FavorersUserActivity.class,
                shadowOf(detail).getNextStartedActivity());
        FavorersUserAdapter users = adapter(favorers, "favorers_lv");
        assertEquals(4, users.getCount());
        // pages of two users: the five favorers take three pages
        ReflectionHelpers.setField(favorers, "pageSize", 2);
        ((PullToRefreshListView) view(root(favorers), "favorers_lv")).onRefresh();
        waitFor(() -> users.getCount() == 5);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, users.getCount());
        assertEquals("Erin", ((UserInfoModel) users.getItem(0)).getNickname());
        assertEquals("Alice", ((UserInfoModel) users.getItem(4)).getNickname());
    }

    @Test
    public void aCommentSentFromARowShowsInItAndEmptyOrLongTextIsRefused() throws Exception {
        new UserServiceImpl(context).loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        PicInfoActivity detail = open(PicInfoActivity.class,
                new Intent().putExtra("picIntentType", 0).putExtra("picId", 4L));
        PicListAdapter pics = adapter(detail, "pic_lv");
        waitFor(() -> pics.getCount() == 1);
        view(pics.getView(0, null, null), "pic_comment_img").performClick();
        assertEquals(View.VISIBLE, view(root(detail), "comment_layout").getVisibility());
        TextView edit = view(root(detail), "comment_edit");
        View send = view(root(detail), "comment_btn");
        send.performClick();
        assertEquals("Write something first", ShadowToast.getTextOfLatestToast());
        edit.setText(new String(new char[141]).replace('\0', 'a'));
        send.performClick();
        assertEquals("A comment holds at most 140 characters", ShadowToast.getTextOfLatestToast());
        edit.setText("Quiet street");
        send.performClick();
        waitFor(() -> "Comment sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Quiet street", new CommentPicServiceImpl(context).getCommentList(1, 20, 4)
                .get(0).getContent().get(0).getInfor());
        View row = pics.getView(0, null, null);
        assertEquals(2, ((android.view.ViewGroup) view(row, "pic_comment_layout")).getChildCount());
    }

    @Test
    public void aTappedCommentInTheCommentListIsAnswered() throws Exception {
        new UserServiceImpl(context).loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        PicInfoActivity detail = open(PicInfoActivity.class,
                new Intent().putExtra("picIntentType", 0).putExtra("picId", 1L));
        PicListAdapter pics = adapter(detail, "pic_lv");
        waitFor(() -> pics.getCount() == 1);
        ((android.view.ViewGroup) view(pics.getView(0, null, null), "pic_comment_layout"))
                .getChildAt(0).findViewById(MCResource.getInstance(context).getViewId("comment_text")).performClick();
        CommentListActivity comments = open(CommentListActivity.class,
                shadowOf(detail).getNextStartedActivity());
        CommentListAdapter list = adapter(comments, "recommend_pic_lv");
        assertEquals(3, list.getCount());
        ListView listView = view(root(comments), "recommend_pic_lv");
        view(list.getView(1, null, listView), "comment_btn").performClick();
        TextView edit = view(root(comments), "comment_edit");
        assertEquals("Reply to Carol", edit.getHint().toString());
        edit.setText("At the pier");
        view(view(root(comments), "comment_layout"), "comment_btn").performClick();
        waitFor(() -> list.getCount() == 4);
        CommentModel reply = (CommentModel) list.getItem(0);
        assertEquals("Carol", reply.getToUser().getNickname());
        assertEquals("to Carol At the pier ", text(list.getView(0, null, listView), "reply_text"));
    }

    @Test
    public void aReplyNoticeOpensPagedCommentsAndAnswersTheNoticedComment() throws Exception {
        new UserServiceImpl(context).loginUser("dave", "dave123");
        for (int i = 0; i < 18; i++) {
            new PostsServiceImpl(context).replyTopic(0, 1, "Nice " + i, "", -1, false, 0, 0, 0, "", 0);
        }
        new UserServiceImpl(context).loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        // as MessageFragmentActivity opens it for the reply notice of comment 2 (Carol's)
        CommentListActivity comments = open(CommentListActivity.class, new Intent()
                .putExtra("picId", 1L).putExtra("pageFrom", 0).putExtra("replyToId", 2));
        CommentListAdapter list = adapter(comments, "recommend_pic_lv");
        waitFor(() -> list.getCount() == 20);
        ListView listView = view(root(comments), "recommend_pic_lv");
        listView.setSelection(20);
        try { waitFor(() -> list.getCount() > 20); } finally { System.out.println("DBG count=" + list.getCount()); }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, list.getCount());
        assertEquals(1, ((CommentModel) list.getItem(20)).getId());
        TextView edit = view(root(comments), "comment_edit");
        edit.setText("At the pier");
        view(view(root(comments), "comment_layout"), "comment_btn").performClick();
        waitFor(() -> ((CommentModel) list.getItem(0)).getToUser() != null);
        assertEquals("Carol", ((CommentModel) list.getItem(0)).getToUser().getNickname());
    }

    @Test
    public void aFaceAndMentionsGoIntoTheCommentText() throws Exception {
        new UserServiceImpl(context).loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        CommentListActivity comments = open(CommentListActivity.class, new Intent().putExtra("picId", 1L));
        View root = root(comments);
        view(root, "choose_face").performClick();
        assertEquals(View.VISIBLE, view(root, "face_layout").getVisibility());
        android.support.v4.view.ViewPager pager = view(root, "face_pager");
        assertEquals(3, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        GridView faces = view(pager, "face_panle");
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
        EditText edit = view(root, "comment_edit");
        assertEquals("[smile]", edit.getText().toString());
        assertEquals(1, edit.getText().getSpans(0, 7, ImageSpan.class).length);

        view(root, "take_user").performClick();
        ListView friends = view(root, "mention_friend_list");
        waitFor(() -> friends.getAdapter().getCount() == 2);
        for (int i = 0; i < 6; i++) {
            friends.performItemClick(null, i % 2, 0);
        }
        assertEquals("You can mention at most 5 friends", ShadowToast.getTextOfLatestToast());
        view(root, "select_done_btn").performClick();
        assertEquals("[smile]@Bob @Carol @Bob @Carol @Bob ", edit.getText().toString());
    }
}
