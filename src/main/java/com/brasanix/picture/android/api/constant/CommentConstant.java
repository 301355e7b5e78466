/*
 * Defines a single string constant whose value is the key "id".
 */
package com.brasanix.picture.android.api.constant;

public interface CommentConstant {
    public static final String PIC_ID = "id";
}
