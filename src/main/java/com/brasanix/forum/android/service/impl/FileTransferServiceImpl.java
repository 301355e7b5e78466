/*
 * Fetches remote content through HttpClientUtil using the Context given at construction, then
 * either decodes the bytes at full size or hands them to ImageUtil.compressBitmap with a scale, a
 * maximum length and an orientation flag. The methods that take a picName and a path first write
 * the raw bytes to disk with MCLibIOUtil.saveFile and then decode. The methods that take a
 * DownProgressDelegate pass it to HttpClientUtil.getFileInByteByProgress so progress can be
 * reported while the download runs. Every bitmap method returns null when the download yields no
 * byte array.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brasanix.forum.android.api.util.HttpClientUtil;
import com.brasanix.forum.android.service.FileTransferService;
import com.brasanix.forum.android.service.delegate.DownProgressDelegate;
import com.brasanix.forum.android.util.ImageUtil;
import com.brasanix.forum.android.util.MCLibIOUtil;

import java.io.File;

public class FileTransferServiceImpl implements FileTransferService {
    /**
     * Passed to every HttpClientUtil and ImageUtil call; set once by the constructor and never
     * replaced.
     */
    private Context context;
    public FileTransferServiceImpl(Context context) {
        this.context = context;
    }

   
    public Bitmap getBitmapUnInsExtMedia(String url) {
        byte[] img = HttpClientUtil.getFileInByte(url, context);
        if (img == null) {
            return null;
        } else {
            // An inSampleSize of 1 decodes at full resolution with no downsampling, so a large
            // image costs its full pixel memory.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            return BitmapFactory.decodeByteArray(img, 0, img.length,
                    options);
        }
    }

    public Bitmap getBitmapUnInsExtMedia(String url, float scale,
            int maxLength, boolean isPortrait) {
        
        // Uses the same HttpClientUtil.getFileInByte call as the one-argument overload; only the
        // decoding step differs.
        byte[] img = getImageStream(url);
        if (img == null) {
            return null;
        } else {
            // The byte array and its length are both passed so compressBitmap can decode from
            // memory with the caller's scale and maximum length.
            return ImageUtil.compressBitmap(context, img, img.length, maxLength, scale, isPortrait);
            
        }
    }

    public Bitmap getBitmapInsExtMedia(String url,float scale,int maxLength, String picName,
            String path, boolean isPortrait) {
        byte[] stream = getImageStream(url);
        if (stream == null) {
            return null;
        } else {
            // Writes the raw downloaded bytes, not the compressed bitmap, under picName and path,
            // and does so before compression runs.
            MCLibIOUtil.saveFile(stream, picName, path);
            return ImageUtil.compressBitmap(
                    context,
                    stream,
                    stream.length,
                    maxLength,
                    scale,
                    isPortrait);
        }
    }

    public byte[] getImageStream(String path) {
        return HttpClientUtil.getFileInByte(path, context);
    }

    public Bitmap getBitmapUnInsExtMediaProBar(String url, float scale,
            int maxLength, DownProgressDelegate progress, boolean isPortrait) {
        // Same flow as the overload without progress, but the download reports to the given
        // delegate.
        byte[] img = getImageStreamProBar(url, progress);
        if (img == null) {
            return null;
        } else {
            return ImageUtil.compressBitmap(context, img, img.length, maxLength, scale, isPortrait);
            
        }
    }
    
    public Bitmap getBitmapInsExtMediaProBar(String url,float scale,int maxLength, String picName,
            String path, DownProgressDelegate progress,boolean isPortrait) {
        byte[] stream = getImageStreamProBar(url,progress);
        if (stream == null) {
            return null;
        } else {
            // As in getBitmapInsExtMedia, the file on disk holds the full downloaded bytes, while
            // the returned bitmap is the compressed one.
            MCLibIOUtil.saveFile(stream, picName, path);
            return ImageUtil.compressBitmap(
                    context,
                    stream,
                    stream.length,
                    maxLength,
                    scale,
                    isPortrait);
        }
    }

    public byte[] getImageStreamProBar(String path,
            DownProgressDelegate progress) {
        // The delegate is handed straight to HttpClientUtil, which decides when setMax and
        // setProgress are called.
        return HttpClientUtil.getFileInByteByProgress(path,context, progress);
    }

    /**
     * Full-size decode like the one-argument getBitmapUnInsExtMedia, but the download reports to
     * the given delegate.
     */
    public Bitmap getBitmapUnInsExtMediaProBar(String url,DownProgressDelegate progress) {
        byte[] img = HttpClientUtil.getFileInByteByProgress(url, context,progress);
        if(img==null){
            return null;
        }else{
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            return BitmapFactory.decodeByteArray(img, 0, img.length,
                    options);
        }
    }

    public void downloadFile(String downloadUrl, File file) {
        // Writes the content at downloadUrl into file; no result is returned to the caller.
        HttpClientUtil.downloadFile(downloadUrl, file, context);
    }
}
