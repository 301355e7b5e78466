/*
 * Lets the user pick a photo from the camera or the gallery, crops it to a square and hands the
 * cropped file to the subclass. initData builds three fixed file paths in one local folder and
 * creates that folder. The camera and gallery methods first delete old temp files and then start
 * an activity for a result. onActivityResult sends camera and gallery results to the crop
 * activity. When the crop result arrives it sets path to zoomPath and calls
 * doSomethingAfterSelectedPhoto. On failure, resetData clears path, deletes the temp files and
 * shows an error toast.
 */
package com.brasanix.picture.forum.android.ui.activity.fragmentactivity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brasanix.forum.android.util.MCLibIOUtil;
import com.brasanix.picture.forum.android.constant.MCPicConstant;

import java.io.File;

/**
 * 相册基类
 * 
 * 把初始化文件路径和活动选择照片的业务逻辑都放在这里
 */

public abstract class BasePhotoFragmentActivity extends BaseFragmentActivity {

    protected static final int UPLOAD_IMAGE = 1;// 主图
    /**
     * Request code for the gallery pick.
     */
    protected static final int UPLOAD_IMAGE_GIF = 2;// 主图GIF
    private static final int UPLOAD_NONE = 0;

    /**
     * Path of the picked image; null means nothing is selected.
     */
    protected String path = null;
    protected int uploadType = UPLOAD_NONE;

    protected String compressPath, cameraPath, zoomPath, fileDirPath;
    /** 默认剪切大小 */
    protected int defaultZoomWidth = 450;
    
    /**
     * Created in initData and deleted by clearTempFile; all three share one parent folder.
     */
    protected File cameraFile, zoomFile, compressFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    
    
    /**
     * BaseFragmentActivity.onCreate calls this hook first, so the paths and folder exist before
     * any pick can start; subclasses that override it call super first.
     */
    protected void initData() {
        String baseLocation = MCLibIOUtil.getBaseLocalLocation(this);
        fileDirPath = baseLocation + MCPicConstant.LOCAL_POSITION_DIR;
        compressPath = baseLocation + MCPicConstant.LOCAL_POSITION_DIR + "brasanix_pic_compress_img.jpg";
        cameraPath  = baseLocation + MCPicConstant.LOCAL_POSITION_DIR + "brasanix_pic_camera_img.jpg";
        zoomPath= baseLocation + MCPicConstant.LOCAL_POSITION_DIR + "brasanix_pic_zoom_img.jpg";

        if (! MCLibIOUtil.isDirExist(fileDirPath)){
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

    /**
     * 相机
     */
    protected void cameraPhotoListener() {
        // Deleting old files keeps a stale zoom file from passing the zoomFile.exists() check as
        // if it were a new crop.
        this.clearTempFile();
        final File file = new File(cameraPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes the full image to cameraFile, so the result Intent's data is not read
        // for this request.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, UPLOAD_IMAGE);
    }

    /**
     * 相册
     */
    protected void localPhotoListener() {
        this.clearTempFile();
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, UPLOAD_IMAGE_GIF);
    }

    
    /**
     * Asks the crop activity for a 1:1 crop scaled to defaultZoomWidth square, saved as JPEG to
     * outputUri; the result comes back under ZOOM_PHOTO.
     */
    protected void zoomPic(Uri uri, Uri outputUri) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", defaultZoomWidth);
        intent.putExtra("outputY", defaultZoomWidth);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, MCPicConstant.ZOOM_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
            case UPLOAD_IMAGE:// 相机
                // A cancelled camera wrote no file, so nothing goes to crop and no error shows.
                if (resultCode != RESULT_OK) {
                    return;
                }
                // Temporary value; the crop result replaces it with zoomPath.
                path = cameraPath;
                zoomPic(Uri.fromFile(cameraFile), Uri.fromFile(zoomFile));
                break;
            case UPLOAD_IMAGE_GIF:// 相册
                // If data is null, data.getData() below throws, and the catch resets the state and
                // shows the error toast.
                path = getSelectedPath(resultCode, data);
                uploadType = UPLOAD_IMAGE;
                // The crop reads the gallery Uri itself, so the file path from getSelectedPath
                // need not be found.
                zoomPic(data.getData(), Uri.fromFile(zoomFile));
                break;
            case MCPicConstant.ZOOM_PHOTO:// 剪切的拍照图片存放路径照片
                // Temp files are cleared before each pick, so a missing zoom file means the crop
                // was cancelled or failed.
                if (!zoomFile.exists()) {
                    resetData();
                    return;
                }
                    
                path = zoomPath;
                if (path != null) {
                    doSomethingAfterSelectedPhoto();
                }
                break;
            default:
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetData();
            return;
        }
        // Reached for handled and unhandled codes, so FragmentActivity still gets the results it
        // routes to its fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择图片成功后进行处理
     */
    protected void getImgSucc() {
            if (path == zoomPath && !zoomFile.exists()) {
                resetData();
            }
            if (null != path) {
                doSomethingAfterSelectedPhoto();
            }
    }

    /**
     * 选择图片失败,重置数据
     */
    protected void resetData() {
        path = null;
        this.clearTempFile();
        warnMessageById("user_photo_select_error");
    }

    /**
     * 选择图片后进行逻辑处理
     */
    abstract protected void doSomethingAfterSelectedPhoto();

    /**
     * Returns null unless resultCode is RESULT_OK; otherwise reads the file path from the
     * MediaStore DATA column of the returned Uri. A provider without that column gives null, as
     * the crop reads the Uri itself.
     */
    protected String getSelectedPath(int resultCode, Intent data) {
        String imagePath = null;
        if (resultCode == RESULT_OK) {
            /* 取得相片的Uri */
            Uri uri = data.getData();
            /* 取得相片的完整URL */
            String[] proj = { MediaStore.Images.Media.DATA };
            /*
             * managedQuery();质询 Content Provider。
             * 取得Cursor，以提供读取Content Provider的纪录。
             * 传入的参数如下:
             * uri:          评断Content Provider的标志(要下什么指令给Provider)
             * projection:    回传的栏位
             * selection:    回传的条件(WHERE)
             * selectionArgs:WHERE里的参数
             * sortOrder:    排序方式
             */
            Cursor cursor = managedQuery(uri, proj, null, null, null);
            // Gives -1 when the provider has no DATA column; the check below then leaves imagePath
            // null.
            int column_index = cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA);
            //   Move to first row.Must call this function
            cursor.moveToFirst();
            /* 取得字串列的索引值 */
            if (column_index > -1) {
                imagePath = cursor.getString(column_index);
            }
        }
        return imagePath;
    }

    /**
     * True only for non-null paths ending in lowercase ".gif"; "a.GIF" gives false.
     */
    protected boolean checkPathName(String imagePath) {
        boolean gif = false;
        if (imagePath != null && imagePath.endsWith(".gif")) {
            gif = true;
        }
        return gif;
    }

    protected void clearTempFile() {   
        // The paths are null until initData runs; in that case there is nothing to delete.
        if (cameraPath == null || compressPath == null || zoomPath == null) {
            return;
        }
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
