/*
 * Drives the picture activities through Robolectric against StubServer, checking each screen's
 * list contents, toasts, started intents and what the server holds afterwards. Screens are built
 * with open, which runs the full lifecycle, and list contents are read through adapter, which
 * unwraps the header wrapper ListView puts around the app's adapter. Loads finish after setup
 * returns, so each assertion on loaded data first polls with waitFor, and settle is called before
 * asserting that a count stays put. Several tests switch accounts with login so that favours and
 * replies come from other users before the screen under test is opened.
 */
package com.brasanix.picture.forum.android.ui.activity;

import static com.brasanix.test.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.fragmentActivity.UserLoginFragmentActivity;
import com.brasanix.base.android.ui.widget.pulltorefresh.PullToRefreshListView;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.impl.FavoriteServiceImpl;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.android.model.RecommendPicModel;
import com.brasanix.picture.android.service.impl.CommentPicServiceImpl;
import com.brasanix.picture.forum.android.ui.activity.adapter.CommentListAdapter;
import com.brasanix.picture.forum.android.ui.activity.adapter.FavorersUserAdapter;
import com.brasanix.picture.forum.android.ui.activity.adapter.PicListAdapter;
import com.brasanix.picture.forum.android.ui.activity.adapter.RecommendPicAdapter;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;
import com.brasanix.test.ScreenTest;
import com.brasanix.test.StubServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The picture screens as the app opens them, against the stand-in server: the detail, the
 * recommended grid, a user's pictures, the favorers, comments inline and in the comment list,
 * faces and mentions.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest extends ScreenTest {

    /**
     * Builds the activity with the given intent and runs setup, so create, start and resume have
     * all run and the views exist before the test looks them up or clicks them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the app's own adapter behind a named ListView by unwrapping the
     * HeaderViewListAdapter that the list wraps it in once it has headers or footers. The cast to
     * T is unchecked, so a wrong expected type fails only at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T> T adapter(Activity activity, String listName) {
        ListView list = view(activity, listName);
        return (T) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Opens the detail for one picture by id and blocks until its list holds exactly that one
     * picture, so callers can read or build the row without racing the load.
     */
    private static PicInfoActivity detail(long picId) throws InterruptedException {
        PicInfoActivity detail = open(PicInfoActivity.class,
                new Intent().putExtra("picIntentType", 0).putExtra("picId", picId));
        PicListAdapter pics = adapter(detail, "pic_lv");
        waitFor(() -> pics.getCount() == 1);
        return detail;
    }

    /**
     * Builds row 0 from the adapter with no view to reuse and no parent, giving a detached row
     * whose child views the tests look up and click.
     */
    private static View row(PicInfoActivity detail) {
        return ((PicListAdapter) adapter(detail, "pic_lv")).getView(0, null, null);
    }

    @Test
    public void aPictureOpenedByIdShowsWithItsComments() throws Exception {
        PicInfoActivity detail = detail(3);
        assertEquals(3, ((PicListAdapter) adapter(detail, "pic_lv")).getItem(0).getId());
        assertEquals("Picture", text(detail, "title_text"));
        // the "all comments" header and the picture's two comments
        assertEquals(3, ((ViewGroup) view(row(detail), "pic_comment_layout")).getChildCount());
    }

    @Test
    public void aPictureThatIsGoneShowsItsErrorAndNoRow() throws Exception {
        // Id 99 makes the server answer with an error; the test converts the expected code to its
        // message, waits for that toast, and then checks that no row was added.
        PicInfoActivity detail = open(PicInfoActivity.class,
                new Intent().putExtra("picIntentType", 0).putExtra("picId", 99L));
        String gone = MCPicErrorUtil.convertErrorCode(detail, "01040007");
        waitFor(() -> gone.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((PicListAdapter) adapter(detail, "pic_lv")).getCount());
    }

    @Test
    public void recommendedPicturesComeThreeARowFromTheCacheFirstAndOpenTheDetail() throws Exception {
        RecommendPicActivity grid = open(RecommendPicActivity.class, new Intent());
        RecommendPicAdapter rows = adapter(grid, "recommend_pic_lv");
        // Four rows at three pictures a row; the first read comes from the cache, so no refresh is
        // needed to fill it.
        waitFor(() -> rows.getCount() == 4);
        RecommendPicModel first = (RecommendPicModel) rows.getItem(0);
        assertEquals(11, first.getLeftModel().getId());
        // Clicking the middle cell of row 0 starts the detail; the started intent is replayed into
        // a new PicInfoActivity to check it opens the middle picture, not the left one.
        view(rows.getView(0, null, null), "recomm_pic_middle").performClick();
        PicInfoActivity detail = open(PicInfoActivity.class, shadowOf(grid).getNextStartedActivity());
        assertEquals(first.getMiddleModel().getId(),
                ((PicListAdapter) adapter(detail, "pic_lv")).getItem(0).getId());

        // picture 3 gets the most favours; the cached grid shows the old order until refreshed
        login("erin", "erin123");
        // Two further users favour picture 3 straight through the service, so the grid's own cache
        // is untouched.
        new FavoriteServiceImpl(context).addFavoriteTopic(3, 0);
        login("carol", "carol123");
        new FavoriteServiceImpl(context).addFavoriteTopic(3, 0);
        RecommendPicActivity again = open(RecommendPicActivity.class, new Intent());
        RecommendPicAdapter cached = adapter(again, "recommend_pic_lv");
        waitFor(() -> cached.getCount() == 4);
        assertEquals(11, ((RecommendPicModel) cached.getItem(0)).getLeftModel().getId());
        view(again, "refresh_img").performClick();
        // The same adapter instance is polled after the refresh, since the refresh updates it in
        // place rather than replacing it.
        waitFor(() -> ((RecommendPicModel) cached.getItem(0)).getLeftModel().getId() == 3);
    }

    @Test
    public void aLaterPageOfRecommendedPicturesGetsItsAdsAndRowCountAsTheFirst() throws Exception {
        RecommendPicActivity grid = open(RecommendPicActivity.class, new Intent());
        RecommendPicAdapter rows = adapter(grid, "recommend_pic_lv");
        waitFor(() -> rows.getCount() == 4);
        // pages of six pictures: two rows each
        ReflectionHelpers.setField(grid, "pageSize", 6);
        view(grid, "refresh_img").performClick();
        // the first page's two rows leave the footer in view, which loads the second page
        waitFor(() -> (int) ReflectionHelpers.getField(grid, "page") == 2 && rows.getCount() == 4);
        // Lets any further page load finish so the adapter maps read next hold their final
        // entries.
        settle();
        // Keyed by page number; six pictures at three a row give two rows for page 2, matching the
        // first page.
        Map<Integer, Integer> rowCounts = ReflectionHelpers.getField(rows, "currPageContentSizeMap");
        assertEquals(Integer.valueOf(2), rowCounts.get(2));
        // An entry for page 2 shows the later page got ads of its own, like the first.
        Map<Integer, ?> ads = ReflectionHelpers.getField(rows, "adMap");
        assertTrue(ads.containsKey(2));
    }

    @Test
    public void theUserHomeOpensTheirSharedPicturesTitledWithTheNickname() throws Exception {
        // Opens the home screen of user 1 under the nickname the shared-pictures title is expected
        // to show.
        UserHomeFragmentActivity home = userHome(1L, "Alice");
        view(home, "mc_forum_user_topic_box").performClick();
        UserSharedPicActivity shared = open(UserSharedPicActivity.class,
                shadowOf(home).getNextStartedActivity());
        PicListAdapter pics = adapter(shared, "pic_lv");
        // User 1 has three shared pictures; the first listed is 12 and the last is 1.
        waitFor(() -> pics.getCount() == 3);
        assertEquals(12, pics.getItem(0).getId());
        assertEquals(1, pics.getItem(2).getId());
        assertEquals("Alice", text(shared, "title_text"));
    }

    @Test
    public void favorersAreAddedPageByPageUntilTheServerHasNoMore() throws Exception {
        PicInfoActivity detail = detail(11);
        // The click only queues the start; the intent is taken later, so a fifth favour can reach
        // the server before the favorers screen opens.
        view(row(detail), "pic_favor_users_text").performClick();
        // a fifth favour, after the row's four favorers were read
        login("erin", "erin123");
        new FavoriteServiceImpl(context).addFavoriteTopic(11, 0);
        FavorersUserActivity favorers = open(FavorersUserActivity.class,
                shadowOf(detail).getNextStartedActivity());
        FavorersUserAdapter users = adapter(favorers, "favorers_lv");
        // Read right after setup, before any load from the server could add the fifth favorer.
        assertEquals(4, users.getCount());
        // pages of two: the five favorers take three pages
        ReflectionHelpers.setField(favorers, "pageSize", 2);
        ((PullToRefreshListView) view(favorers, "favorers_lv")).onRefresh();
        // With pages of two, the five favorers come in pages of 2, 2 and 1; after all five arrive,
        // settle and the second count confirm that no further page adds more.
        waitFor(() -> users.getCount() == 5);
        settle();
        assertEquals(5, users.getCount());
        // The newest favorer is listed first and the first favorer last.
        assertEquals("Erin", ((UserInfoModel) users.getItem(0)).getNickname());
        assertEquals("Alice", ((UserInfoModel) users.getItem(4)).getNickname());
    }

    @Test
    public void aCommentFromARowNeedsLoginAndTextOfAtMost140AndReachesTheServer() throws Exception {
        PicInfoActivity detail = detail(4);
        // The row's comment icon opens the inline comment box on the detail screen itself, not
        // another activity.
        view(row(detail), "pic_comment_img").performClick();
        assertEquals(View.VISIBLE, view(detail, "comment_layout").getVisibility());
        EditText edit = view(detail, "comment_edit");
        View send = view(detail, "comment_btn");
        // An empty box is refused before the length is checked.
        send.performClick();
        assertEquals("Write something first", ShadowToast.getTextOfLatestToast());
        // 141 characters: one over the limit of 140.
        edit.setText(new String(new char[141]).replace('\0', 'a'));
        send.performClick();
        assertEquals("A comment holds at most 140 characters", ShadowToast.getTextOfLatestToast());
        edit.setText("Quiet street");
        // Valid text with no one logged in starts the login screen instead of sending.
        send.performClick();
        assertEquals(UserLoginFragmentActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login(StubServer.USER_NAME, StubServer.PASSWORD);
        // After logging in, the same button sends the text still in the box; page 1 of 20 of
        // picture 4's comments then starts with it, and the box is hidden again.
        send.performClick();
        waitFor(() -> "Comment sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Quiet street", new CommentPicServiceImpl(context).getCommentList(1, 20, 4)
                .get(0).getContent().get(0).getInfor());
        assertEquals(View.GONE, view(detail, "comment_layout").getVisibility());
    }

    @Test
    public void aReplyCancelledInItsProgressDialogLeavesTheCommentButtonUsable() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        // No wait for the list: only the send button and its progress dialog matter here.
        CommentListActivity comments = open(CommentListActivity.class, new Intent().putExtra("picId", 1L));
        ((EditText) view(comments, "comment_edit")).setText("At the pier");
        View send = view(view(comments, "comment_layout"), "comment_btn");
        // Sending disables the button while the progress dialog shows; Back cancels the dialog,
        // and the button has to come back enabled.
        send.performClick();
        assertFalse(send.isEnabled());
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(send::isEnabled);
    }

    @Test
    public void allCommentsOfARowAreListedAndATappedOneIsAnswered() throws Exception {
        login("dave", "dave123");
        // Another user replies to topic 1 through the posts service, adding a comment outside the
        // screen; the assert expects null on success.
        assertNull(new PostsServiceImpl(context).replyTopic(0, 1, "Me too", "", -1, false, 0, 0, 0, "", 0));
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        PicInfoActivity detail = detail(1);
        ViewGroup rowComments = view(row(detail), "pic_comment_layout");
        // Tapping one of the row's inline comments opens the comment list for that picture.
        view(rowComments.getChildAt(0), "comment_text").performClick();
        CommentListActivity comments = open(CommentListActivity.class,
                shadowOf(detail).getNextStartedActivity());
        CommentListAdapter list = adapter(comments, "recommend_pic_lv");
        // Picture 1's three existing comments plus the reply added above.
        assertEquals(4, list.getCount());
        ListView listView = view(comments, "recommend_pic_lv");
        // The reply button of entry 2 sets that comment's author as the target, which the edit
        // hint shows; the real ListView is passed as parent so the row is built as in the list.
        view(list.getView(2, null, listView), "comment_btn").performClick();
        EditText edit = view(comments, "comment_edit");
        assertEquals("Reply to Carol", edit.getHint().toString());
        edit.setText("At the pier");
        view(view(comments, "comment_layout"), "comment_btn").performClick();
        // The sent reply is inserted at position 0, raising the count from 4 to 5, carries the
        // target user, and its text is prefixed with the target's name.
        waitFor(() -> list.getCount() == 5);
        assertEquals("Carol", ((CommentModel) list.getItem(0)).getToUser().getNickname());
        assertEquals("to Carol At the pier ", text(list.getView(0, null, listView), "reply_text"));
    }

    @Test
    public void aReplyNoticeOpensPagedCommentsAndAnswersTheNoticedComment() throws Exception {
        login("dave", "dave123");
        // Eighteen replies plus picture 1's three comments make 21, one more than the first page
        // of 20.
        for (int i = 0; i < 18; i++) {
            assertNull(new PostsServiceImpl(context).replyTopic(0, 1, "Nice " + i, "", -1, false, 0, 0, 0, "", 0));
        }
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        // as MessageFragmentActivity opens it for the reply notice of Carol's comment 2
        CommentListActivity comments = open(CommentListActivity.class, new Intent()
                .putExtra("picId", 1L).putExtra("pageFrom", 0).putExtra("replyToId", 2));
        CommentListAdapter list = adapter(comments, "recommend_pic_lv");
        waitFor(() -> list.getCount() == 20);
        ((ListView) view(comments, "recommend_pic_lv")).setSelection(20);
        // Selecting position 20 brings the list end into view, which loads page two with the
        // single remaining comment, the one with id 1.
        waitFor(() -> list.getCount() == 21);
        settle();
        assertEquals(21, list.getCount());
        assertEquals(1, ((CommentModel) list.getItem(20)).getId());

        ((EditText) view(comments, "comment_edit")).setText("At the pier");
        // replyToId was given, so sending without tapping any comment still answers comment 2, and
        // the new comment's target is that comment's author.
        view(view(comments, "comment_layout"), "comment_btn").performClick();
        waitFor(() -> ((CommentModel) list.getItem(0)).getToUser() != null);
        assertEquals("Carol", ((CommentModel) list.getItem(0)).getToUser().getNickname());
    }

    @Test
    public void aFaceAndMentionsGoIntoTheCommentAndTheFaceShowsAsAnImage() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        CommentListActivity comments = open(CommentListActivity.class, new Intent().putExtra("picId", 1L));
        CommentListAdapter list = adapter(comments, "recommend_pic_lv");
        // Picture 1 already holds three comments.
        waitFor(() -> list.getCount() == 3);
        view(comments, "choose_face").performClick();
        assertEquals(View.VISIBLE, view(comments, "face_layout").getVisibility());
        ViewPager pager = view(comments, "face_pager");
        assertEquals(3, pager.getAdapter().getCount());
        // Idling the main looper lets the pager build its pages, so the face grid inside can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        GridView faces = view(pager, "face_panle");
        // Face 0 inserts the seven-character code, which the edit shows as a single ImageSpan over
        // those characters.
        faces.performItemClick(null, 0, 0);
        EditText edit = view(comments, "comment_edit");
        assertEquals("[smile]", edit.getText().toString());
        assertEquals(1, edit.getText().getSpans(0, 7, ImageSpan.class).length);

        view(comments, "take_user").performClick();
        ListView friends = view(comments, "mention_friend_list");
        waitFor(() -> friends.getAdapter().getCount() == 2);
        // Six taps alternate between the two friends; the sixth passes the limit of five and is
        // refused with a toast, so only five mentions follow the face.
        for (int i = 0; i < 6; i++) {
            friends.performItemClick(null, i % 2, 0);
        }
        assertEquals("You can mention at most 5 friends", ShadowToast.getTextOfLatestToast());
        view(comments, "select_done_btn").performClick();
        assertEquals("[smile]@Bob @Carol @Bob @Carol @Bob ", edit.getText().toString());

        // The sent comment is listed first, and its first seven characters again render as one
        // image.
        view(view(comments, "comment_layout"), "comment_btn").performClick();
        waitFor(() -> list.getCount() == 4);
        TextView shown = view(list.getView(0, null, view(comments, "recommend_pic_lv")), "reply_text");
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, 7, ImageSpan.class).length);
    }

    @Test
    public void wordsBeforeAMentionInACommentAreNoMention() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        CommentListActivity comments = open(CommentListActivity.class, new Intent().putExtra("picId", 1L));
        // The expected text keeps the typed words as plain text ahead of the five mentions.
        assertEquals("Nice @Bob @Bob @Carol @Bob @Carol ",
                mentionAfter(comments, view(comments, "comment_edit"), "Nice "));
    }
}
