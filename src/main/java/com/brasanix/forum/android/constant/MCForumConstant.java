/*
 * Holds the default page size and image resolution labels, either original or width-by-height
 * strings.
 */
package com.brasanix.forum.android.constant;

public interface MCForumConstant {
	/**
	 * 25 items per page; counting pages from 1, page 3 covers items 51 to 75.
	 */
	public static final int DEFAULT_PAGE_SIZE = 25;
	public static final String RESOLUTION_ORIGINAL = "original";
	public static final String RESOLUTION_50X50 = "50x50";
	public static final String RESOLUTION_60X60 = "60x60";
	public static final String RESOLUTION_100X100 = "100x100";
	public static final String RESOLUTION_114x114 = "114x114";
	public static final String RESOLUTION_200X200 = "200x200";
	public static final String RESOLUTION_240X320 = "240x320";
	public static final String RESOLUTION_320X480 = "320x480";
	public static final String RESOLUTION_480X800 = "480x800";
	
}
