package com.brasanix.forum.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.brasanix.forum.android.db.constant.SharedPreferencesDBConstant;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesDBTest {

    @Test
    public void valuesSurviveANewInstanceAndRemoveUserAccessKeepsTheForum() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(SharedPreferencesDBConstant.PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(SharedPreferencesDBConstant.MC_FORUM_KEY, "key1")
                .putLong(SharedPreferencesDBConstant.MC_FORUM_ID, 5).commit();
        SharedPreferencesDB prefs = SharedPreferencesDB.getInstance(context);
        prefs.saveUserAccess("token", "secret", 7);

        SharedPreferencesDB again = SharedPreferencesDB.getInstance(context);
        assertEquals("key1", new ForumServiceImpl().getForumKey(context));
        assertEquals("token", again.getAccessToken());
        assertEquals(7, again.getUserId());

        again.removeUserAccess();
        assertNull(prefs.getAccessToken());
        assertNull(prefs.getAccessSecret());
        assertEquals(0, prefs.getUserId());
        assertEquals(5, prefs.getForumid());
    }
}
