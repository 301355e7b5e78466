/*
 * Runs the get-a-picture flow: camera capture or gallery pick, then a crop step, then a subclass
 * hook. initData builds three temp file paths under the app's local directory and creates their
 * folder. cameraPhotoListener and localPhotoListener clear those files and start the camera or
 * picker. onActivityResult sends either result to zoomPic, which starts CropImageActivity writing
 * to the zoom file; when that file exists, path is set to it and doSomethingAfterSelectedPhoto
 * runs. Any missing file or exception goes to resetData, which clears path and the temp files and
 * warns the user.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brasanix.base.android.ui.activity.CropImageActivity;
import com.brasanix.forum.android.util.MCLibIOUtil;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.forum.android.constant.MCPicConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BasePhotoActivity extends BaseActivity
		implements MCPicConstant {
	protected String fileDirPath;
	
	protected File cameraFile;
	protected String cameraPath;
	protected File compressFile;
	protected String compressPath;
	protected File zoomFile;
	protected String zoomPath;
	
	/**
	 * Holds the picture the hook should use; null means no usable picture.
	 */
	protected String path = null;
	
	/**
	 * Set to UPLOAD_IMAGE after a gallery pick; a camera capture leaves it unchanged.
	 */
	protected int uploadType = 0;
	private final static int UPLOAD_NONE = 0;
	protected final static int UPLOAD_IMAGE = 1;
	protected final static int UPLOAD_IMAGE_GIF = 2;
	
	protected int defaultZoomWidth = 640;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		String baseLocalLocation = MCLibIOUtil
				.getBaseLocalLocation(this);
		fileDirPath = baseLocalLocation + LOCAL_POSITION_DIR;
		compressPath = baseLocalLocation + LOCAL_POSITION_DIR
				+ "brasanix_pic_compress_img.jpg";
		cameraPath = baseLocalLocation + LOCAL_POSITION_DIR
				+ "brasanix_pic_camera_img.jpg";
		zoomPath = baseLocalLocation + LOCAL_POSITION_DIR
				+ "brasanix_pic_zoom_img.jpg";

		if (MCLibIOUtil.isDirExist(fileDirPath) == false) {
			MCLibIOUtil.makeDirs(fileDirPath);
		}

		cameraFile = new File(cameraPath);
		if (!cameraFile.getParentFile().exists()) {
			cameraFile.getParentFile().mkdirs();
		}

		zoomFile = new File(zoomPath);
		if (!zoomFile.getParentFile().exists()) {
			zoomFile.getParentFile().mkdirs();
		}
		compressFile = new File(compressPath);
		if (!compressFile.getParentFile().exists()) {
			compressFile.getParentFile().mkdirs();
		}
	}
	
	protected void cameraPhotoListener() {
		clearTempFile();
		File camaras = new File(cameraPath);
		if (!camaras.getParentFile().exists()) {
			camaras.getParentFile().mkdirs();
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes straight to cameraPath, so its result is judged only by whether that
		// file exists; the returned intent is not read.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(camaras));
		startActivityForResult(intent, UPLOAD_IMAGE);
	}

	protected void localPhotoListener() {
		clearTempFile();
		Intent getImage = new Intent();
		getImage.setType("image/*");

		getImage.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(getImage, UPLOAD_IMAGE_GIF);
	}

	protected void zoomPic(String inputPath, String outPath) {
		Intent intent = new Intent(BasePhotoActivity.this,
				CropImageActivity.class);
		intent.putExtra("inputPath", inputPath);
		intent.putExtra("outPath", outPath);
		// Caps the cropped picture at a width of 800.
		intent.putExtra("max_width", 800);
		startActivityForResult(intent, ZOOM_PHOTO);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case UPLOAD_IMAGE:
			try {
				// A cancelled capture leaves no file, because clearTempFile deleted it before the
				// camera started, so it ends in resetData.
				if (!cameraFile.exists()) {
					resetData();
					return;
				} else {
					path = cameraPath;
					zoomPic(cameraPath, zoomPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
				resetData();
				return;
			}
			break;

		case UPLOAD_IMAGE_GIF:
			try {
				// A null data intent throws inside the try and ends in resetData, as any other
				// failure does.
				if (data.getData() == null) {
					resetData();
					return;
				} else {
					String selePath = getSelectedPath(resultCode, data);
					path = selePath;
					uploadType = UPLOAD_IMAGE;
					zoomPic(selePath, zoomPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
				resetData();
				return;
			}
			break;
		case ZOOM_PHOTO:
			// result of the crop activity started in zoomPic
			try {
				if (!zoomFile.exists()) {
					resetData();
					return;
				} else {
					path = zoomPath;
				}
				if (path != null) {
					doSomethingAfterSelectedPhoto();
				}
			} catch (Exception e) {
				e.printStackTrace();
				resetData();
				return;
			}
			break;
		default:
			break;
		}

		// Reached only when no branch returned early, so failed results skip the superclass
		// handler.
		super.onActivityResult(requestCode, resultCode, data);
	}
	protected abstract void doSomethingAfterSelectedPhoto();

	protected void getImgSucc() {
		// When the zoom file is gone, resetData sets path to null and the hook below is skipped.
		if (path == zoomPath) {
			if (!zoomFile.exists())
				resetData();
		}
		
		if (path != null) {
			doSomethingAfterSelectedPhoto();
		}
	}

	protected void resetData() {
		path = null;
		
		clearTempFile();
		warnMessageById("user_photo_select_error");
	}

	/**
	 * Returns null unless resultCode is RESULT_OK; otherwise reads the DATA column of the first
	 * row. A document or cloud provider without a file path there has its picture copied into the
	 * camera temp file, which localPhotoListener has cleared, and that path is returned.
	 */
	protected String getSelectedPath(int resultCode, Intent data) throws IOException {
		String path = null;
		if (resultCode == RESULT_OK) {
			Uri originalUri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };

			Cursor cursor = managedQuery(originalUri, proj, null, null, null);
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			// Only the first row is read, since a single picked Uri yields one row.
			cursor.moveToFirst();
			if (column_index > -1) {
				path = cursor.getString(column_index);
			}
			if (StringUtil.isEmpty(path)) {
				InputStream in = getContentResolver().openInputStream(originalUri);
				OutputStream out = new FileOutputStream(cameraFile);
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
				path = cameraPath;
			}
		}
		return path;
	}

	/**
	 * True only for non-null names ending in lowercase ".gif": "a.gif" passes, while "a.GIF" and
	 * null do not.
	 */
	protected boolean checkPathName(String pathName) {
		if (pathName == null || !pathName.endsWith(".gif")) {
			return false;
		}

		return true;
	}

	protected void clearTempFile() {
		// Does nothing until initData has set all three paths; after that it deletes each temp
		// file that exists.
		if (cameraPath != null && compressPath != null && zoomPath != null) {
			if (cameraFile != null && cameraFile.exists()) {
				cameraFile.delete();
			}
			if (compressFile != null && compressFile.exists()) {
				compressFile.delete();
			}
			if (zoomFile != null && zoomFile.exists()) {
				zoomFile.delete();
			}
		}
	}
}
