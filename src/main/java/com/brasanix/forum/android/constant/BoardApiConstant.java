package com.brasanix.forum.android.constant;

/**
 * Marks the classes that read the board replies. The JSON keys are read as literals where the
 * replies are parsed.
 */
public interface BoardApiConstant {
}
