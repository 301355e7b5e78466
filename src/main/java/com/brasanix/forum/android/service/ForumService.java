/*
 * Supplies the forum key, read through a Context, for requests to the server.
 */
package com.brasanix.forum.android.service;

import android.content.Context;

public interface ForumService {

    /**
     * The key that identifies this app's forum to the server.
     */
    public String getForumKey(Context context);
}
