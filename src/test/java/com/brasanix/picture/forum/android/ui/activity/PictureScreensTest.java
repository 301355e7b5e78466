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
}
