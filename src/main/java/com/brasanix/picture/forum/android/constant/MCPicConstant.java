/*
 * Shared constants for the picture forum screens: page sizes for list requests, the image cache
 * directory, temporary image file names, intent extra keys and request codes for camera, gallery
 * and crop. Several keys share one value, such as PIC_INFO_ID and PIC_ID, both "picId", so either
 * name reads the same extra.
 */
package com.brasanix.picture.forum.android.constant;

import com.brasanix.forum.android.util.MCLibIOUtil;

public interface MCPicConstant {
	public static final int PAGE_SIZE_10 = 10; //apis的每页返回条目数。
	public static final int PAGE_SIZE_18 = 18;
	public static final int PAGE_SIZE_20 = 20; //apis的每页返回条目数。
	public static final int DEFAULT_PAGE_SIZE=50;  //默认每页条目数
	
	public static final String RESOLUTION_200X200 = "200x200";
	
	/**
	 * Puts the FS separator before and after every segment, so the path starts and ends with a
	 * separator and a file name can be appended to it directly.
	 */
	public static final String LOCAL_POSITION_DIR = MCLibIOUtil.FS + "brasanix" + MCLibIOUtil.FS +
		"picture" + MCLibIOUtil.FS + "imageCache" + MCLibIOUtil.FS;
	
	public static final String MOB_CAMERA_FILE_NAME = "brasanix_pic_camera_img.jpg";
	public static final String MOB_ZOOM_FILE_NAME = "brasanix_pic_zoom_img.jpg";
	public static final String MOB_COMPRESS_FILE_NAME = "brasanix_pic_compress_img.jpg";
	
	
    public static final int PIC_INTENT_TYPE_ID = 0; //intent传入的信息是微图id
    public static final int PIC_INTENT_TYPE_MODEL = 1; //intent传入的信息是微图实体信息
    
    public static final String PIC_INFO_ID = "picId"; //微图的id
    
    public static final String PIC_INFO_MODEL = "picInfoModel"; //微图的信息实体
    public static final String COMMENT_LIST = "commentList";//评论
    public static final String PIC_ID = "picId";//微图id
    public static final String PIC_PATH_URI= "picPath";//图片路径
    public static final String PIC_INTENT_TYPE = "picIntentType";//intent类型
    public static final String COMMENT_NUM = "commentNum";//评论数
    public static final String FAVORS_NUM = "favorsNum";//赞数
    public static final String FAVORS_USER = "Favors";//赞的用户名称

    public static final int COMMENT_PAGE_FROM_AT_NOTICE = 1;//From at 通知
    public static final int COMMENT_PAGE_FROM_FEED = 2;//From Feed
    public static final int COMMENT_PAGE_FROM_NEW_PIC=3; //From 微图
    public static final int COMMENT_PAGE_FROM_RECOMMEND=4; //From 达人
    public static final int COMMENT_PAGE_FROM_REPLY_NOTICE=0; //From reply 行为通知
    
    public static final String PAGE_FROM = "pageFrom";//进入微图评论页面的不同位置
    

    /**
     * The photo request codes do not follow their order of use: TAKE_PHOTO is 1, LOCAL_PHOTO is 2
     * and ZOOM_PHOTO is 3.
     */
    public static final int TAKE_PHOTO = 1; // 拍照
    public static final int ZOOM_PHOTO = 3; // 裁剪
    public static final int LOCAL_PHOTO = 2; // 本地图库选取图片
    
    /**
     * Same numbers as TAKE_PHOTO and LOCAL_PHOTO, so a camera upload type and a camera request
     * code compare equal.
     */
    public static final int UPLOAD_GALLERY = 2; //上传文件 - 选择图库
    public static final int UPLOAD_CAMERA = 1; // 上传文件 - 直接拍照
    public static final String SELECT_UPLOAD_TYPE = "SelectUploadType";//上传类型(拍照或图库)
    
    
    public static final String PIC_SHARE_FROM = "picshare";
    public static final String REPLY_TO_ID = "replyToId";//回复对象id
    public static final String PATH = "path";//图片路径
    
}
