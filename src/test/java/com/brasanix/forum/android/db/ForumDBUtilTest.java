/*
 * Exercises the forum module's SQLite cache helpers on Robolectric's application context. The
 * areas covered are the user-JSON table with its single current-user flag, the hot-topic cache
 * row, poll post counts stored by key, and the pop-notice seen list. Each test builds its helpers
 * on the same context, so a later read sees the writes made earlier in that test. Most tests end
 * by deleting what they wrote and checking that the reads come back empty.
 */
package com.brasanix.forum.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brasanix.forum.android.db.helper.UserJsonDBHelper;
import com.brasanix.forum.android.model.PopNoticeModel;
import com.brasanix.forum.android.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForumDBUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Serializes a model holding only an id and a nickname through UserJsonDBHelper.buildUserInfo,
     * giving the JSON string that the save and update calls take.
     */
    private static String user(long id, String nickname) {
        UserInfoModel user = new UserInfoModel();
        user.setUserId(id);
        user.setNickname(nickname);
        return UserJsonDBHelper.buildUserInfo(user);
    }

    @Test
    public void userJsonKeepsOneCurrentUser() {
        UserJsonDBUtil users = new UserJsonDBUtil(context);
        assertTrue(users.saveUserInfoModel(1, 1, user(1, "ann")));
        // Both saves pass 1 as the second argument, yet the read shows only the later save, user
        // 2, as current, so saving moves the flag rather than adding a second holder.
        assertTrue(users.saveUserInfoModel(2, 1, user(2, "bob")));
        assertEquals("bob", users.getCurrentUserInfo().getNickname());
        // updateCurrentInfo moves the flag back to user 1 by id.
        assertTrue(users.updateCurrentInfo(1));
        assertEquals(1, users.getCurrentUserInfo().getUserId());
        // Rewriting user 1's JSON while it is current shows through getCurrentUserInfo. The row
        // count stays 2, so the update replaced the row rather than adding one.
        assertTrue(users.updateUserInfo(1, user(1, "anna")));
        assertEquals("anna", users.getCurrentUserInfo().getNickname());
        assertEquals(2, users.getAllUsers().size());
        // After delteData both reads return null, not an empty model or an empty list.
        assertTrue(users.delteData());
        assertNull(users.getCurrentUserInfo());
        assertNull(users.getAllUsers());
    }

    @Test
    public void hotTopicAndPollPostsKeepOneRowPerKey() {
        HotTopicDBUtil hot = new HotTopicDBUtil(context);
        // Before any write the cache reads back as a two-element array whose second element, the
        // update time, is "0".
        assertEquals("0", hot.getHotTopicJsonString()[1]);
        assertTrue(hot.updateHotTopicJsonString("a"));
        // The second write replaces the first. Index 1 then holds a positive update time as a
        // decimal string, which the check parses with Long.parseLong.
        assertTrue(hot.updateHotTopicJsonString("b"));
        String[] cache = hot.getHotTopicJsonString();
        assertEquals("b", cache[0]);
        assertTrue(Long.parseLong(cache[1]) > 0);

        PollPostsDBUtil poll = new PollPostsDBUtil(context);
        // Two updates with the same first two arguments keep one row, and the second call's values
        // win.
        assertTrue(poll.updatePosts(7, 3, 100, 50));
        assertTrue(poll.updatePosts(7, 3, 200, 60));
        // getposts takes its keys in the opposite order to updatePosts. Reading (3, 7) finds the
        // row written as (7, 3), while (7, 3) finds nothing and gives 0.
        assertEquals(200, poll.getposts(3, 7));
        assertEquals(0, poll.getposts(7, 3));
        // Once deleteAllPoll runs, the missing row reads as 0 again rather than failing.
        assertTrue(poll.deleteAllPoll());
        assertEquals(0, poll.getposts(3, 7));
    }

    @Test
    public void popNoticeIsInsertedOnce() {
        PopNoticeDBUtil notices = new PopNoticeDBUtil(context);
        PopNoticeModel notice = new PopNoticeModel();
        notice.setNoticeId(9);
        notice.setJsonStr("{}");
        // existedState both checks and records. The first call for notice 9 returns -1 and the
        // next returns 1, and deleting id 9 makes it read as unseen again.
        assertEquals(-1, notices.existedState(notice));
        assertEquals(1, notices.existedState(notice));
        assertTrue(notices.deletePopNotice(9));
        assertEquals(-1, notices.existedState(notice));
    }
}
