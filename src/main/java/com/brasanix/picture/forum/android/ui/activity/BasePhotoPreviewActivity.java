/*
 * Shows a chosen photo in a preview box, lets the user rotate it, and uploads it in the
 * background; subclasses decide what exiting and a finished upload mean. The overridden
 * photo-selected hook loads the image into the shared bitmap field. The rotate buttons replace
 * that bitmap, and the confirm button starts UploadAsyncTask. The task compresses non-GIF images
 * to compressPath, uploads the file, stores the returned string in picPath and then calls
 * updateUIAfterUpload. The back key closes an open preview before it asks the subclass about
 * leaving.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.forum.android.api.PostsRestfulApiRequester;
import com.brasanix.forum.android.service.PostsService;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.util.ImageUtil;

public abstract class BasePhotoPreviewActivity extends BasePhotoActivity {

    /**
     * Angles passed to ImageUtil.rotateBitmap; the left turn is the negative one.
     */
    private static final int leftDegrees = -90;

    private static final int rightDegrees = 90;

    protected final int imageMaxWidth = 640;

    protected final int imageMaxHeight = 960;

    protected final int imageWidth = 200;

    private LinearLayout previewBox;

    private ImageView previewJPGImg;

    private ImageView previewGifImg;

    private ImageButton leftRotateBtn;

    private ImageButton rightRotateBtn;

    protected ImageButton closeBtn;

    private ImageButton sureBtn;

    protected AlertDialog.Builder exitAlertDialog;

    /**
     * Empty until an upload succeeds, then holds the string the upload service returned.
     */
    protected String picPath;

    protected PostsService postsService = null;

    protected boolean uploadSucc = true;

    protected ProgressDialog myDialog;

    /**
     * Shared by the preview, the rotate buttons, the upload task and clearMemory; each rotation
     * replaces it with a new bitmap.
     */
    protected Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        postsService = new PostsServiceImpl(this);
        picPath = "";
        // This assigns a static field, so the upload URL changes for every user of the requester
        // in the process, not just this activity.
        PostsRestfulApiRequester.UPLOAD_IMAGE_URL = "uld/picshareUpload.do";
    }

    @Override
    protected void initViews() {
        previewBox = (LinearLayout) findViewById(resource
                .getViewId("user_preview_box"));
        previewJPGImg = (ImageView) findViewById(resource
                .getViewId("user_preview_jpg_img"));
        previewGifImg = (ImageView) findViewById(resource
                .getViewId("user_preview_gif_img"));
        leftRotateBtn = (ImageButton) findViewById(resource
                .getViewId("rotate_left_btn"));
        rightRotateBtn = (ImageButton) findViewById(resource
                .getViewId("rotate_right_btn"));
        closeBtn = (ImageButton) findViewById(resource.getViewId("close_btn"));
        sureBtn = (ImageButton) findViewById(resource.getViewId("sure_btn"));

        // Only builds the dialog; onKeyDown shows it when the subclass reports unsaved changes.
        initExitAlertDialog();
    }

    protected void initExitAlertDialog() {
        exitAlertDialog = new AlertDialog.Builder(this)
                .setTitle(resource.getStringId("mc_forum_dialog_tip"))
                .setMessage(resource.getStringId("mc_forum_warn_photo_title"));
        // The negative button discards via exitNoSaveEvent and the positive button saves via
        // exitSaveEvent.
        exitAlertDialog.setNegativeButton(
                resource.getStringId("mc_forum_warn_photo_cancel"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        exitNoSaveEvent();
                    }
                });
        exitAlertDialog.setPositiveButton(
                resource.getStringId("mc_forum_warn_photo_ok"),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitSaveEvent();
                    }
                });
    }

    @Override
    protected void initWidgetActions() {

        // Setting a listener makes the box clickable, so taps on it are consumed rather than
        // passed to views beneath it.
        previewBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });

        leftRotateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rotated result overwrites the field before display; a null or recycled
                // result leaves the old image on screen.
                bitmap = ImageUtil.rotateBitmap(bitmap, leftDegrees);
                if (bitmap != null && !bitmap.isRecycled()) {
                    previewJPGImg.setImageBitmap(bitmap);
                }
            }
        });

        rightRotateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmap = ImageUtil.rotateBitmap(bitmap, rightDegrees);
                if (bitmap != null && !bitmap.isRecycled()) {
                    previewJPGImg.setImageBitmap(bitmap);
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the preview and deletes the temp file; the bitmap is recycled later by
                // clearMemory from onDestroy or a failure path.
                previewBox.setVisibility(View.GONE);
                clearTempFile();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadAsyncTask().execute();
            }
        });

    }

    /**
     * Common failure path: warn, delete the temp file and recycle the bitmap.
     */
    private void uploadPicFail() {
        warnMessageById("user_photo_select_error");
        clearTempFile();
        clearMemory();
    }

    @Override
    protected void doSomethingAfterSelectedPhoto() {
        // A null bitmap goes to the failure path; a recycled one shows nothing.
        bitmap = getPreviewBitmap(path);

        if (bitmap == null) {
            uploadPicFail();
            return;
        }

        if (!bitmap.isRecycled()) {
            previewBox.setVisibility(ImageView.VISIBLE);
            previewJPGImg.setVisibility(ImageView.VISIBLE);
            previewJPGImg.setImageBitmap(bitmap);

            // Rotation is hidden for GIFs because the upload task sends the unchanged GIF file,
            // not the bitmap, so a rotation would not reach the server.
            if (uploadType == UPLOAD_IMAGE_GIF) {
                leftRotateBtn.setVisibility(View.GONE);
                rightRotateBtn.setVisibility(View.GONE);
            } else {
                leftRotateBtn.setVisibility(View.VISIBLE);
                rightRotateBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns false when the key press was used up by closing the preview, and true when the
     * caller should go on to exit handling.
     */
    protected boolean backEventClickListener() {
        boolean flag = true;
        if (previewBox.getVisibility() == View.VISIBLE) {
            previewBox.setVisibility(ImageView.GONE);
            clearTempFile();
            clearMemory();
            flag = false;
        }
        return flag;
    }

    /**
     * Every back press returns true so the default back action never runs. With the preview open,
     * the press only closes it. Otherwise, exitCheckChanged true shows the save dialog and false
     * calls exitNoSaveEvent directly.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backEventClickListener()) {
                flag = true;
            } else {
                if (exitCheckChanged()) {
                    exitAlertDialog.show();
                    flag = true;
                } else {
                    exitNoSaveEvent();
                    flag = true;
                }
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    protected Bitmap getPreviewBitmap(String path) {
        return ImageUtil.getBitmapFromMedia(this, path);
    }

    protected void getUploadingBitmap(Bitmap bmap) {
        // Writes the current, possibly rotated, bitmap in compressed form to compressPath;
        // doInBackground then uploads that file.
        ImageUtil.compressBitmap(compressPath, bmap, 100, 3, this);
    }

    protected Bitmap getUploadedBitmap(Bitmap bmap) {
        return ImageUtil.compressBitmap(bmap, 3, this);
    }

    /**
     * The task reference lets the back key cancel the upload from inside the dialog.
     */
    protected void showProgressDialog(String messageName, final AsyncTask task) {
        myDialog = new ProgressDialog(this);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.setTitle(getResources().getString(
                resource.getStringId("mc_forum_dialog_tip")));
        myDialog.setMessage(getResources().getString(
                resource.getStringId(messageName)));
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(true);
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                // The listener returns true for every key, so the dialog consumes all keys. Back
                // also hides the dialog and cancels an unfinished task; a cancelled AsyncTask does
                // not run onPostExecute.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideProgressDialog();
                    if (task != null
                            && task.getStatus() != AsyncTask.Status.FINISHED) {
                        task.cancel(true);
                    }
                }
                return true;
            }
        });
        myDialog.show();
    }

    protected void hideProgressDialog() {
        // The null check makes this a no-op before the first dialog has been created.
        if (myDialog != null) {
            myDialog.cancel();
        }
    }

    private void clearMemory() {
        // The isRecycled check skips a bitmap that has already been recycled, so repeated failure
        // and destroy paths do not recycle it twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bitmap and the temp file even if no upload happened.
        clearMemory();
        clearTempFile();
    }

    /**
     * Tells whether leaving should first ask the user to save.
     */
    protected abstract boolean exitCheckChanged();

    protected abstract void exitNoSaveEvent();

    protected abstract void exitSaveEvent();

    /**
     * Started with no arguments, so doInBackground ignores params and reads the shared path,
     * bitmap and uploadType fields.
     */
    class UploadAsyncTask extends AsyncTask<String, Void, Object> {

        @Override
        protected void onPreExecute() {
            showProgressDialog("mc_forum_warn_upload_img", this);
        }

        @Override
        protected Object doInBackground(String... params) {
            // For non-GIF uploads, path is redirected to the compressed file, so the upload sends
            // the rotated, compressed image rather than the original.
            if (uploadType != UPLOAD_IMAGE_GIF) {
                getUploadingBitmap(bitmap);
                path = compressPath;
            }
            // A null result means failure, a String starting with "#" carries an error code, and
            // any other String is the uploaded picture's reference.
            return postsService.uploadImage(path);
        }

        @Override
        protected void onPostExecute(Object result) {
            hideProgressDialog();

            if (result == null) {
                uploadPicFail();

            } else if (result instanceof String) {
                String resultTemp = (String) result;
                if (resultTemp.startsWith("#")) {
                    // indexOf("#") is 0 here, so this takes everything after the first character:
                    // "#E1" yields "E1". A bare "#" yields an empty code, which shows no warning
                    // and keeps the temp file.
                    String errorCode = resultTemp.substring(
                            resultTemp.indexOf("#") + 1, resultTemp.length());
                    if (errorCode != null && !errorCode.equals("")) {
                        warnMessageByStr(MCForumErrorUtil.convertErrorCode(
                                BasePhotoPreviewActivity.this, errorCode));
                        clearTempFile();
                        clearMemory();
                    }
                } else {
                    // Only these two upload types show a success message; other types succeed
                    // silently.
                    if (uploadType == UPLOAD_IMAGE || uploadType == UPLOAD_IMAGE_GIF) {
                        warnMessageById("user_photo_upload_image_succ");
                    }
                    previewBox.setVisibility(View.GONE);
                    // Set before updateUIAfterUpload so the subclass can read the new value there.
                    picPath = resultTemp;
                    updateUIAfterUpload();
                }
            }

            // Hides the box on every outcome, including a non-null result that is not a String.
            previewBox.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after a successful upload, once picPath holds the server's result.
     */
    protected abstract void updateUIAfterUpload();

}
