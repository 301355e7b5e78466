/*
 * Rescaling works through bitmaps: the drawable is drawn at its intrinsic size into an ARGB_8888
 * bitmap, which is then scaled with filtering.
 */
package com.brasanix.base.forum.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable helpers for the forum screens.
 */
public class ImageUtil {

    /**
     * A new drawable of the image scaled by the factor, e.g. 0.5f halves both sides.
     */
    public static Drawable zoomDrawable(Drawable drawable, float scale) {
        // Drawables without an intrinsic size, such as a plain colour, report -1, and createBitmap
        // rejects sizes below 1.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the caller's drawable, which keep the intrinsic size
        // afterwards.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Rounding then clamping to 1 keeps tiny factors valid: 30x20 at 0.01f rounds to 0x0 and
        // is raised to 1x1.
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        Bitmap zoomed = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        return new BitmapDrawable(zoomed);
    }
}
