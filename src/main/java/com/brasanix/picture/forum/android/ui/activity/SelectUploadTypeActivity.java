/*
 * Opens either the camera or the photo album at once, chosen by the SelectUploadType intent extra,
 * through the inherited handlers. It finishes itself after a photo is selected or its data is
 * reset, so it never shows a screen of its own.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.os.Bundle;

import java.util.List;

public class SelectUploadTypeActivity extends BaseNavActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // 获取用户的选择的照片的类型，即从本地相册还是拍照
        int selectType = getIntent().getIntExtra("SelectUploadType", 0);
        // A missing extra reads as 0, and every value other than UPLOAD_CAMERA opens the album.
        if (selectType == UPLOAD_CAMERA) {
            // 跳转到相机
            cameraPhotoListener();
        } else {
            // 跳转到相册
            localPhotoListener();
        }
	}

	@Override
	protected void initViews() {
	    // 本Activity不需要实例化View！
	}
	
	@Override
	protected void initWidgetActions() {
	}

	@Override
    protected List<String> getAllImageURL() {
        return null;
    }
	
	@Override
	protected void resetData() {
	    super.resetData();
	    finish();
	}
	
    @Override
    protected void doSomethingAfterSelectedPhoto() {
        super.doSomethingAfterSelectedPhoto();
        finish();
    }

}
