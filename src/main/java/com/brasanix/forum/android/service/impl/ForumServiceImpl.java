/*
 * Returns the forum key stored in the SharedPreferencesDB instance obtained for the given Context;
 * the class itself holds no state.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.service.ForumService;

public class ForumServiceImpl implements ForumService {

    public String getForumKey(Context context) {

        return SharedPreferencesDB.getInstance(context).getForumKey();
    }

}
