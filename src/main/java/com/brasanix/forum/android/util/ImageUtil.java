/*
 * Loads and resizes Android bitmaps for display and upload. The decoding methods read the image
 * size first, then decode again with a power-of-two sample size from getSampleSize, and may finish
 * with scaleBitmap for an exact factor. The save path shrinks a bitmap against the screen width,
 * encodes it as JPEG in memory and hands the bytes to MCLibIOUtil.saveFile.
 */
package com.brasanix.forum.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Decoding, scaling, rotating and saving of pictures.
 */
public class ImageUtil {

    /**
     * Decodes image bytes, sampled down so the side across the screen (the width when
     * isPortrait, else the height) is at most maxLength, then scaled by scale. Null when the
     * bytes are not an image.
     */
    public static Bitmap compressBitmap(Context context, byte[] img, int length, int maxLength,
            float scale, boolean isPortrait) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeByteArray(img, 0, length, options);
        int side = isPortrait ? options.outWidth : options.outHeight;
        // Side 3000 and maxLength 1000 give a sample of 4, so the image is decoded at about 750.
        options.inSampleSize = getSampleSize(side, maxLength);
        // The flag must be cleared before the second decode, or that decode would again return no
        // bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, length, options);
        // A scale of 0 or below, or exactly 1, leaves the sampled bitmap as decoded.
        if (bitmap == null || scale <= 0 || scale == 1) {
            return bitmap;
        }
        return scaleBitmap(bitmap, scale);
    }

    /**
     * Shrinks the bitmap so its longer side is at most times the screen width and writes it as
     * a JPEG of the given quality to destPath. False when it cannot be written.
     */
    public static boolean compressBitmap(String destPath, Bitmap bitmap, int quality, int times,
            Context context) {
        Bitmap compressed = compressBitmap(bitmap, times, context);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The JPEG is built in memory first, so nothing is written when encoding fails.
        if (!compressed.compress(Bitmap.CompressFormat.JPEG, quality, bytes)) {
            return false;
        }
        File dest = new File(destPath);
        // destPath is split into a file name and a parent directory, the form saveFile takes.
        return MCLibIOUtil.saveFile(bytes.toByteArray(), dest.getName(), dest.getParent());
    }

    /**
     * Returns the bitmap shrunk so its longer side is at most times the screen width; a bitmap
     * already small enough is returned as is.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int times, Context context) {
        // Times 2 on a 720-pixel-wide screen gives 1440, so a 3000 by 2000 bitmap is scaled by
        // 0.48 to 1440 by 960.
        int maxLength = times * PhoneUtil.getDisplayWidth(context);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxLength) {
            return bitmap;
        }
        return scaleBitmap(bitmap, (float) maxLength / longer);
    }

    /**
     * Decodes the picture file at path, sampled down so its longer side is near the screen's
     * longer side. Null when the file is not an image.
     */
    public static Bitmap getBitmapFromMedia(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Taking the larger of width and height makes the limit the same in either orientation.
        int screen = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = getSampleSize(Math.max(options.outWidth, options.outHeight), screen);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a copy turned by degrees (clockwise); the given bitmap is recycled. Null stays null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        // createBitmap may hand back the source itself when nothing changes, and recycling it then
        // would spoil the result.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Each side is kept at least 1 pixel, because a small scale can round to 0; 3 pixels times
        // 0.1 would.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The smallest power of two that brings side down to maxLength or below.
     */
    private static int getSampleSize(int side, int maxLength) {
        int sample = 1;
        // A maxLength of 0 or less stops the loop at once and returns 1, as does a side of 0 or
        // less, such as the bounds pass leaves for non-images.
        while (maxLength > 0 && side / sample > maxLength) {
            sample *= 2;
        }
        return sample;
    }
}
