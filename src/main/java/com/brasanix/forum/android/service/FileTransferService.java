/*
 * Declares downloads that turn a URL into a Bitmap, a path into bytes, or a URL into a file. The
 * scale, maxLength and isPortrait arguments go with each sized Bitmap request, and picName with
 * path names the file used by the Ins variants.
 */
package com.brasanix.forum.android.service;

import android.graphics.Bitmap;

import com.brasanix.forum.android.service.delegate.DownProgressDelegate;

import java.io.File;

/**
 * Downloads of images and files. The "Ins" methods also keep the downloaded bytes in a file, the
 * "ProBar" ones report progress to a delegate.
 */
public interface FileTransferService {

    public Bitmap getBitmapUnInsExtMedia(String url);

    public Bitmap getBitmapUnInsExtMedia(String url, float scale, int maxLength, boolean isPortrait);

    public Bitmap getBitmapInsExtMedia(String url, float scale, int maxLength, String picName,
            String path, boolean isPortrait);

    public byte[] getImageStream(String path);

    public Bitmap getBitmapUnInsExtMediaProBar(String url, float scale, int maxLength,
            DownProgressDelegate progress, boolean isPortrait);

    public Bitmap getBitmapInsExtMediaProBar(String url, float scale, int maxLength, String picName,
            String path, DownProgressDelegate progress, boolean isPortrait);

    /**
     * The only byte-array download that reports progress; getImageStream is its plain counterpart.
     */
    public byte[] getImageStreamProBar(String path, DownProgressDelegate progress);

    public Bitmap getBitmapUnInsExtMediaProBar(String url, DownProgressDelegate progress);

    public void downloadFile(String downloadUrl, File file);
}
