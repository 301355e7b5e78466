package com.brasanix.forum.android.constant;

/**
 * Marks the classes that turn the server's return codes into messages. The codes themselves are
 * matched as literals where they are handled.
 */
public interface BaseReturnCodeConstant {
}
