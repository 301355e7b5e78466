/*
 * Tests the crop screen and the topic and reply screens against StubServer. Native graphics mode
 * is used so bitmaps are really encoded and decoded, which lets the crop output's size be
 * measured. fromNotice records the intent that ForumConfigImpl starts for a notice. openPosts
 * opens that topic and waits for a given number of data rows, and replyText reads the first
 * content item of a row.
 */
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.PostsModel;
import com.brasanix.forum.android.model.PostsNoticeModel;
import com.brasanix.picture.forum.android.ui.activity.helper.ForumConfigImpl;
import com.brasanix.test.ScreenTest;
import com.brasanix.test.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Crop, topic and reply against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkScreensTest extends ScreenTest {

    @Test
    public void cropWritesThePictureNoWiderThanMaxWidthAndBackCancels() throws Exception {
        File dir = context.getCacheDir();
        File in = new File(dir, "in.png");
        File out = new File(dir, "crop/out.jpg");
        try (FileOutputStream stream = new FileOutputStream(in)) {
            // A 1000 by 500 source, twice as wide as it is tall, so the expected output size can
            // be worked out below.
            Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Intent intent = new Intent().putExtra("inputPath", in.getPath())
                .putExtra("outPath", out.getPath()).putExtra("max_width", 300);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        view(crop, "mc_forum_sure_btn").performClick();
        // The sure button must produce RESULT_OK and write the file to outPath.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image bounds, not the pixels, to check the output size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), options);
        // The width is limited to max_width and the height keeps the ratio: 1000 by 500 scaled to
        // width 300 gives 500 × 300 / 1000 = 150.
        assertEquals(300, options.outWidth);
        assertEquals(150, options.outHeight);

        // A fresh crop screen with the same intent checks that the back button cancels and
        // finishes.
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
        // Returns the intent ForumConfigImpl started from the host activity, so tests open the
        // same screen a notice tap would.
        return shadowOf(host).getNextStartedActivity();
    }

    private static ListView openPosts(int rows) throws InterruptedException {
        Intent intent = fromNotice(false);
        Activity posts = Robolectric.buildActivity(PostsActivity.class, intent).setup().get();
        ListView list = view(posts, "mc_forum_lv");
        // Counts only data rows, leaving out the list's header and footer views, and waits until
        // that count equals rows.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() == rows);
        return list;
    }

    private static String replyText(ListView list, int row) {
        // Adds the header count so row 0 is the first data row, which is the topic itself.
        PostsModel posts = (PostsModel) list.getAdapter().getItem(row + list.getHeaderViewsCount());
        return posts.getReply().getReplyContentList().get(0).getInfor();
    }

    @Test
    public void replyIsSentAndPostsShowsTheCommentsAsReplies() throws Exception {
        Intent intent = fromNotice(true);
        // This first reply is sent before anyone has logged in, and the server's error must appear
        // as a toast.
        Activity refused = Robolectric.buildActivity(ReplyTopicActivity.class, intent).setup().get();
        ((EditText) view(refused, "mc_forum_reply_edit")).setText("Nice one");
        view(refused, "mc_forum_reply_btn").performClick();
        String error = MCForumErrorUtil.convertErrorCode(refused, "01010009");
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        View refusedBtn = view(refused, "mc_forum_reply_btn");
        // After the refusal the button is tapped again. Closing the dialog that opens with the
        // back key must enable the button again.
        refusedBtn.performClick();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(refusedBtn::isEnabled);

        // The ScreenTest login, after which the same reply intent must succeed, finish the screen
        // and return RESULT_OK.
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        Activity reply = Robolectric.buildActivity(ReplyTopicActivity.class, intent).setup().get();
        ((EditText) view(reply, "mc_forum_reply_edit")).setText("Nice one");
        view(reply, "mc_forum_reply_btn").performClick();
        waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // The topic now shows four data rows: the topic at row 0, the existing reply text at row 1
        // and the new reply at row 3.
        ListView list = openPosts(4);
        PostsModel topic = (PostsModel) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("Street market", topic.getTopic().getTitle());
        assertEquals("Great colours.", replyText(list, 1));
        assertEquals("Nice one", replyText(list, 3));
    }
}
