/*
 * Lets the user confirm a picture before it is saved. initData decodes the input file once into a
 * downscaled bitmap, initViews shows it or cancels when it could not be read, and the confirm
 * button writes it out. Every path ends the screen with a result, RESULT_OK only after a
 * successful write, and onDestroy recycles the bitmap. The picture is only scaled; no part of it
 * is cut away.
 */
package com.brasanix.base.android.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCThemeResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

/**
 * Shows the picture at extra inputPath. Confirming writes it as a JPEG to extra outPath, no wider
 * than extra max_width, and returns RESULT_OK; back returns RESULT_CANCELED.
 */
public class CropImageActivity extends BaseActivity {

    private String inputPath;
    private String outPath;
    private int maxWidth;
    /**
     * Decoded in initData and shared by the view, the save and onDestroy; null when the input
     * could not be decoded.
     */
    private Bitmap bitmap;

    private View backBtn;
    private View sureBtn;
    private ImageView cropImg;

    @Override
    protected void initData() {
        inputPath = getIntent().getStringExtra("inputPath");
        outPath = getIntent().getStringExtra("outPath");
        // 800 px when the caller gives no width.
        maxWidth = getIntent().getIntExtra("max_width", 800);
        bitmap = decodeBitmap(inputPath, maxWidth);
    }

    @Override
    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_crop_activity"));
        backBtn = findViewById(resource.getViewId("mc_forum_back_btn"));
        sureBtn = findViewById(resource.getViewId("mc_forum_sure_btn"));
        cropImg = (ImageView) findViewById(resource.getViewId("mc_forum_crop_img"));
        // A null bitmap here means initData could not read the input, so the screen cancels at
        // once.
        if (bitmap == null) {
            warnMessageById("mc_forum_user_photo_select_error");
            cancel();
        } else {
            cropImg.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initNavView(Activity activity, MCResource resource, MCThemeResource mcThemeResource) {
        // The crop screen has no navigation bar.
    }

    @Override
    protected void initWidgetActions() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A failed write also cancels, so the caller never gets RESULT_OK unless compress
                // reported success.
                if (bitmap != null && save()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    warnMessageById("mc_forum_user_photo_select_error");
                    cancel();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true keeps the key from reaching the superclass, so back always goes
            // through cancel().
            cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    protected Collection<String> getRecycledImgUrls() {
        return recycleUrls;
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Decodes the file no wider than maxWidth, sampling down first so a big photo fits in memory;
     * null when the file is no picture.
     */
    private Bitmap decodeBitmap(String path, int maxWidth) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; for a file that is not a picture the size stays at 0
        // or below, and null is returned.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles while the halved width still reaches maxWidth: 3264 px wide with maxWidth 800
        // checks 1632, 816, then stops at 408, so sampleSize is 4.
        while (options.outWidth / (sampleSize * 2) >= maxWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        // Sampling never goes below maxWidth, so the result is often still slightly wider, such as
        // 816 px, and is then scaled down exactly.
        if (decoded == null || decoded.getWidth() <= maxWidth) {
            return decoded;
        }
        // Keeps the aspect ratio, so 816 x 612 becomes 800 x 600; the floor of 1 keeps a very flat
        // picture from giving height 0, which createScaledBitmap rejects.
        int height = Math.max(1, decoded.getHeight() * maxWidth / decoded.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, maxWidth, height, true);
        // The sampled bitmap is freed once the scaled copy exists.
        decoded.recycle();
        return scaled;
    }

    private boolean save() {
        File outFile = new File(outPath);
        // Creates missing folders so the output stream can open; if mkdirs fails, the stream's
        // exception reports it.
        if (outFile.getParentFile() != null && !outFile.getParentFile().exists()) {
            outFile.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            // Quality 90; compress returns false when it cannot write, and the confirm handler
            // treats that like an exception.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
