package com.brasanix.base.android.ui.activity.helper;

import android.content.Context;
import android.content.Intent;

import com.brasanix.share.android.activity.MCShareAppActivity;

/**
 * Opens the share screen from the forum.
 */
public class MCForumLaunchShareHelper {

    /**
     * Opens MCShareAppActivity with the text, the local picture file, the picture's address, the
     * link shared and the SMS/mail link.
     */
    public static void shareContentWithImageFileAndUrl(String shareContent, String imageFilePath,
            String imageUrl, String shareUrl, String smsUrl, Context context) {
        Intent intent = new Intent(context, MCShareAppActivity.class);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("shareImageFilePath", imageFilePath);
        intent.putExtra("sharePic", imageUrl);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("smsUrl", smsUrl);
        context.startActivity(intent);
    }
}
