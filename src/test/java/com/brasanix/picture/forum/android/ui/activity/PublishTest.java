/*
 * Walks the picture-publishing flow in Robolectric with native graphics, so bitmaps are really
 * encoded, decoded and rotated. A test ContentProvider, Album, serves a 60 by 30 PNG written
 * before each test, and answerPick plays the device app by answering the pick or capture request
 * and then confirming the crop screen. openFromNav reaches the publish screen the way the home
 * screen does, and upload confirms the preview so the picture fills a slot. The tests then drive
 * title, descriptions, mentions, place, board, limits and publishing, and read the results from
 * toasts, the activity's picItems and StubServer.
 */
package com.brasanix.picture.forum.android.ui.activity;

import static com.brasanix.test.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.CropImageActivity;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.service.impl.PicServiceImpl;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;
import com.brasanix.test.ScreenTest;
import com.brasanix.test.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing pictures: album or camera, crop, preview, upload, limits, place, mentions, publish. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest extends ScreenTest {

    /**
     * The URI answered for a picked picture; its authority, media, is the one Album is registered
     * under in album.
     */
    private static final Uri PHOTO = Uri.parse("content://media/external/images/media/1");
    /**
     * Static so the provider, which Robolectric builds without a reference to the test, can reach
     * the file; album writes it again before each test.
     */
    private static File photo;

    /** The device's album: answers the file behind a picked picture; as "documents", no file. */
    public static class Album extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * For the documents authority the cursor gives only a display name and no file path, so
         * the app has to read the picture through openFile instead of opening a path.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            boolean document = "documents".equals(uri.getAuthority());
            MatrixCursor cursor = new MatrixCursor(new String[] {
                    document ? OpenableColumns.DISPLAY_NAME : MediaStore.Images.Media.DATA });
            cursor.addRow(new Object[] { document ? photo.getName() : photo.getPath() });
            return cursor;
        }
        /**
         * Every URI opens the same photo file read-only, whatever was asked for.
         */
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs before each test: logs in, registers Album as the media provider, and writes a fresh
     * photo into the cache directory, so every test starts from the same picture.
     */
    @Before
    public void album() throws Exception {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        Robolectric.setupContentProvider(Album.class, "media");
        photo = new File(context.getCacheDir(), "photo.png");
        writePhoto(photo);
    }

    /**
     * Writes a single-colour 60 by 30 PNG; the unequal sides let the rotation test see the swap,
     * and mkdirs covers a camera output path whose folder may not exist yet.
     */
    private static void writePhoto(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Looks up an app string by resource name and fills its numbered placeholders in order; for
     * example warn_max_desc with 1 and 140 has {0} replaced by 1 and {1} by 140.
     */
    private static String string(String name, Object... args) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String s = app.getString(MCResource.getInstance(app).getStringId(name));
        for (int i = 0; i < args.length; i++) {
            s = s.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return s;
    }

    /** The device app answers the picker or camera request; the crop screen confirms. */
    private static void answerPick(BasePhotoActivity activity) throws Exception {
        answerPick(activity, PHOTO);
    }

    /**
     * Answers the last request the activity started: for a camera capture the photo is written to
     * the EXTRA_OUTPUT path and the result carries no data, while a gallery pick returns the
     * picked URI. The crop screen the activity starts next is then built, confirmed, and its
     * result code handed back, completing the round trip the activity waits for.
     */
    private static void answerPick(BasePhotoActivity activity, Uri picked) throws Exception {
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Intent answer = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            writePhoto(new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
            answer = new Intent().setData(picked);
        }
        // Delivers the result as if the device app had returned it, which makes the activity start
        // the crop.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        view(crop, "mc_forum_sure_btn").performClick();
        // Only the crop's result code goes back; no data intent is passed.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
    }

    /** Nav publish, album, crop: the publish screen opens with the picture in its preview. */
    private static PublishPicActivity openFromNav() throws Exception {
        Activity home = Robolectric.setupActivity(HomeActivity.class);
        view(home, "nav_pic_img").performClick();
        // Item 1 of the nav dialog is picked; answerPick then accepts either the camera or the
        // gallery request.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent select = shadowOf(home).getNextStartedActivity();
        SelectUploadTypeActivity selectActivity = Robolectric.buildActivity(SelectUploadTypeActivity.class, select).setup().get();
        answerPick(selectActivity);
        // The select screen finishes once it has handed the cropped picture on to the publish
        // screen.
        assertTrue(selectActivity.isFinishing());
        Intent publish = shadowOf(selectActivity).getNextStartedActivity();
        PublishPicActivity activity = Robolectric.buildActivity(PublishPicActivity.class, publish).setup().get();
        assertEquals(View.VISIBLE, view(activity, "user_preview_box").getVisibility());
        return activity;
    }

    /** Sure in the preview: the picture is uploaded into its slot and a new empty slot follows. */
    private static void upload(PublishPicActivity activity, int filled) throws InterruptedException {
        // Waits until there are filled + 1 slots, capped at five, and slot filled - 1 holds a
        // bitmap; for example, filled 5 gives five slots, since the fifth picture adds no empty
        // slot.
        view(activity, "sure_btn").performClick();
        waitFor(() -> activity.picItems.size() == Math.min(filled + 1, 5)
                && activity.picItems.get(filled - 1).bitmap != null);
        assertEquals(View.GONE, view(activity, "user_preview_box").getVisibility());
    }

    /**
     * Reads the bitmap the preview currently shows; the cast throws if the drawable is not a
     * BitmapDrawable.
     */
    private static Bitmap preview(Activity activity) {
        return ((BitmapDrawable) ((ImageView) view(activity, "user_preview_jpg_img")).getDrawable()).getBitmap();
    }

    @Test
    public void publishedPictureHeadsTheNewestListWithTitleMentionAndPlace() throws Exception {
        PublishPicActivity activity = openFromNav();
        // Rotating right turns the 60 by 30 picture into 30 by 60.
        view(activity, "rotate_right_btn").performClick();
        assertEquals(30, preview(activity).getWidth());
        assertEquals(60, preview(activity).getHeight());
        upload(activity, 1);
        // A filled slot shows its delete button.
        assertEquals(View.VISIBLE, activity.picItems.get(0).publishPicDelete.getVisibility());

        ((EditText) view(activity, "publish_pic_title_edit")).setText("Harbour at dusk");
        // The trailing space keeps the mention a separate word from the description text.
        activity.picItems.get(0).publishPicDesc.setText("Boats with ");
        view(activity, "take_user").performClick();
        ListView friends = view(activity, "mention_friend_list");
        waitFor(() -> friends.getAdapter().getCount() == 2);
        friends.performItemClick(null, 0, 0);
        view(activity, "select_done_btn").performClick();
        String desc = activity.picItems.get(0).publishPicDesc.getText().toString();
        assertTrue(desc, desc.contains("@Bob "));

        TextView place = view(activity, "publish_location_text");
        // The place starts as the address StubServer reports; choosing a nearby point appends its
        // name directly, with no separator.
        assertEquals("1 Pier Road, Harbour", place.getText().toString());
        view(activity, "publish_location_box").performClick();
        ListView pois = view(activity, "poi_list");
        waitFor(() -> pois.getAdapter().getCount() == 5);
        String poi = (String) pois.getAdapter().getItem(0);
        pois.performItemClick(null, 0, 0);
        assertEquals("1 Pier Road, Harbour" + poi, place.getText().toString());

        view(activity, "publish_board_edit").performClick();
        ListView boards = view(activity, "publish_pic_board_list");
        waitFor(() -> boards.getCount() == 4);
        // Choosing board row 1 hides the list and stores that row's board id on the activity.
        boards.performItemClick(null, 1, 0);
        assertEquals(View.GONE, boards.getVisibility());
        assertEquals(((BoardModel) boards.getItemAtPosition(1)).getBoardId(), activity.boardId);

        view(activity, "publish_btn").performClick();
        waitFor(activity::isFinishing);
        assertEquals(string("publish_succ"), ShadowToast.getTextOfLatestToast());
        // The newest picture on page 1 of 20 must carry the title, the description with its
        // mention, and the combined place.
        PicModel newest = new PicServiceImpl(activity).getNewPicByNet(1, 20).get(0);
        assertEquals("Harbour at dusk", newest.getTitle());
        assertEquals(desc, newest.getContent().get(0).getDesc());
        assertEquals("1 Pier Road, Harbour" + poi, newest.getLocation());
    }

    @Test
    public void limitsWarnOfNoPictureLongTitleAndLongDescription() throws Exception {
        PublishPicActivity activity = openFromNav();
        // Closing the preview drops the picture without uploading, so publishing finds none.
        view(activity, "close_btn").performClick();
        view(activity, "publish_btn").performClick();
        assertEquals(string("warn_upload_img"), ShadowToast.getTextOfLatestToast());

        activity.picItems.get(0).publishPicImg.performClick();
        // Tapping the empty slot reopens the source dialog; item 1 leads to the same pick and crop
        // as from the nav.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        answerPick(activity);
        upload(activity, 1);
        ((EditText) view(activity, "publish_pic_title_edit")).setText(new String(new char[71]).replace('\0', 't'));
        view(activity, "publish_btn").performClick();
        assertEquals(string("warn_max_title", 70), ShadowToast.getTextOfLatestToast());

        ((EditText) view(activity, "publish_pic_title_edit")).setText(new String(new char[70]).replace('\0', 't'));
        // The title at exactly 70 passes; 141 characters in the first description break the limit
        // of 140, reported for picture 1.
        activity.picItems.get(0).publishPicDesc.setText(new String(new char[141]).replace('\0', 'd'));
        view(activity, "publish_btn").performClick();
        assertEquals(string("warn_max_desc", 1, 140), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The face button still opens the face panel here and shows an image of its own.
        view(activity, "choose_face").performClick();
        assertEquals(View.VISIBLE, view(activity, "face_layout").getVisibility());
        assertNotNull(((ImageView) view(activity, "choose_face")).getDrawable());
    }

    @Test
    public void aPictureFromAProviderWithoutAFilePathIsCopiedForTheCrop() throws Exception {
        // Registering Album under documents as well lets the picked URI reach a provider that
        // gives no file path.
        Robolectric.setupContentProvider(Album.class, "documents");
        SelectUploadTypeActivity select = Robolectric.buildActivity(SelectUploadTypeActivity.class).setup().get();
        answerPick(select, Uri.parse("content://documents/document/1"));
        String picPath = shadowOf(select).getNextStartedActivity().getStringExtra("picPath");
        // The path handed on decodes to the 60-pixel-wide photo, so the copy holds the picked
        // bytes.
        assertEquals(60, BitmapFactory.decodeFile(picPath).getWidth());
    }

    @Test
    public void wordsBeforeAMentionInADescriptionAreNoMention() throws Exception {
        PublishPicActivity activity = openFromNav();
        assertEquals("Boats with @Bob @Bob @Carol @Bob @Carol ",
                mentionAfter(activity, activity.picItems.get(0).publishPicDesc, "Boats with "));
    }

    @Test
    public void aReplacedPictureIsReleasedAndAddsNoSecondEmptySlot() throws Exception {
        PublishPicActivity activity = openFromNav();
        upload(activity, 1);
        // Replacing the picture in slot 0 must recycle the old bitmap and keep two slots, since
        // the empty slot already exists.
        Bitmap old = activity.picItems.get(0).bitmap;
        activity.picItems.get(0).publishPicImg.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        answerPick(activity);
        view(activity, "sure_btn").performClick();
        waitFor(() -> activity.picItems.get(0).bitmap != old);
        assertEquals(2, activity.picItems.size());
        assertTrue(old.isRecycled());
    }

    @Test
    public void fiveSlotsAtMostAndDeletingLeavesOneEmptySlotLast() throws Exception {
        PublishPicActivity activity = openFromNav();
        upload(activity, 1);
        // Slots two to five alternate the dialog's items 0 and 1, so both request types answerPick
        // handles are used.
        for (int i = 1; i < 5; i++) {
            activity.picItems.get(i).publishPicImg.performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i % 2);
            answerPick(activity);
            upload(activity, i + 1);
        }
        // Five filled slots and no sixth empty one.
        assertEquals(5, ((android.view.ViewGroup) view(activity, "publish_pic_layout")).getChildCount());
        BasePublishPicActivity.PicItem second = activity.picItems.get(1);
        // Deleting one of five full slots removes it and appends a single empty slot, so there are
        // still five, the empty one last.
        second.publishPicDelete.performClick();
        assertEquals(5, activity.picItems.size());
        assertFalse(activity.picItems.contains(second));
        assertEquals(null, activity.picItems.get(4).bitmap);
        assertEquals(View.VISIBLE, activity.picItems.get(3).publishPicDelete.getVisibility());
        // four filled and the empty one: deleting another keeps a single empty slot
        activity.picItems.get(0).publishPicDelete.performClick();
        assertEquals(4, activity.picItems.size());
        assertEquals(null, activity.picItems.get(3).bitmap);
    }

    @Test
    public void failedPublishShowsTheErrorAndLeavesTheButtonUsable() throws Exception {
        PublishPicActivity activity = openFromNav();
        upload(activity, 1);
        UserServiceImpl users = new UserServiceImpl(activity);
        // Logging out makes the publish fail with the error code whose message is awaited next.
        users.logout();
        view(activity, "publish_btn").performClick();
        String error = MCPicErrorUtil.convertErrorCode(activity, "01010009");
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the button is enabled again and the screen stays open; logging back in
        // lets the same screen publish.
        assertTrue(view(activity, "publish_btn").isEnabled());
        assertFalse(activity.isFinishing());

        users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        view(activity, "publish_btn").performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void aPublishCancelledInItsProgressDialogLeavesTheButtonUsable() throws Exception {
        PublishPicActivity activity = openFromNav();
        upload(activity, 1);
        View publish = view(activity, "publish_btn");
        // Publishing disables the button; Back on the progress dialog cancels it, which re-enables
        // the button and clears publishIng.
        publish.performClick();
        assertFalse(publish.isEnabled());
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(publish::isEnabled);
        assertFalse(activity.publishIng);
    }
}
