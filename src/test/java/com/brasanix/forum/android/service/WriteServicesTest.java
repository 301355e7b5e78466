/*
 * Drives the SDK's write and network services end to end against StubServer, the way the screens
 * use them. The flows covered are upload then publish, reply then notice, favour, mention-friend
 * caching, board lists, update checks, downloads and location saving. setUp resets the server
 * before each test, so favours, comments and logins never carry over between tests. Writes
 * generally need a login first, made through the login helper on the shared context, and later
 * service objects act as that user. Each write is then confirmed by reading it back through a
 * separate read service.
 */
package com.brasanix.forum.android.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.brasanix.forum.android.db.MentionFriendDBUtil;
import com.brasanix.forum.android.model.BoardModel;
import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.delegate.DownProgressDelegate;
import com.brasanix.forum.android.service.impl.BoardServiceImpl;
import com.brasanix.forum.android.service.impl.FavoriteServiceImpl;
import com.brasanix.forum.android.service.impl.FileTransferServiceImpl;
import com.brasanix.forum.android.service.impl.LocationServiceImpl;
import com.brasanix.forum.android.service.impl.MentionFriendServiceImpl;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.service.impl.helper.MentionFriendServiceImplHelper;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.model.PicNoticeModel;
import com.brasanix.picture.android.service.impl.CommentPicServiceImpl;
import com.brasanix.picture.android.service.impl.NoticeServiceImpl;
import com.brasanix.picture.android.service.impl.PicServiceImpl;
import com.brasanix.picture.android.service.impl.PublishPicServiceImpl;
import com.brasanix.picture.android.service.impl.helper.PublishPicServiceImplHelper;
import com.brasanix.test.StubServer;
import com.brasanix.update.android.constant.MCUpdateConstant;
import com.brasanix.update.android.db.UpdateStatusDBUtil;
import com.brasanix.update.android.model.UpdateModel;
import com.brasanix.update.android.service.impl.UpdateServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The writes and the other SDK calls against the stand-in server, as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class WriteServicesTest {

    /**
     * Empty mention list passed to the JSON builders; the shown code never adds to it.
     */
    private static final List<UserInfoModel> NO_FRIENDS = new ArrayList<UserInfoModel>();

    private Context context;

    @Before
    public void setUp() {
        // Puts server-side state back to its seeded form, so each test sees the same pictures,
        // comments and favours whatever order JUnit runs them in.
        StubServer.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The login result is ignored, so a failed login only shows up in later assertions.
     */
    private void login(String name, String password) {
        new UserServiceImpl(context).loginUser(name, password);
    }

    @Test
    public void anUploadedAndPublishedPictureHeadsTheNewestList() throws Exception {
        File file = File.createTempFile("upload", ".png");
        Files.write(file.toPath(), new byte[] { 1, 2, 3 });
        PostsService posts = new PostsServiceImpl(context);
        // Called before any login, the upload returns this code prefixed with '#' instead of a
        // path.
        assertEquals("#01010009", posts.uploadImage(file.getPath()));
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        // Once logged in, the same call returns the stored path typed as Object. It is cast to
        // String to build the publish JSON and to compare with the newest picture's content.
        String path = (String) posts.uploadImage(file.getPath());
        // The content handed to publishTopic is picture JSON holding one path, its description and
        // no mentions.
        String content = new PublishPicServiceImpl().createPublishPicJson(Arrays.asList(path),
                Arrays.asList("a description"), NO_FRIENDS);
        // publishTopic returns null on success and an error code otherwise. The newest list, read
        // straight after, shows the new picture first, with the uploaded path as its first content
        // item.
        assertNull(posts.publishTopic(1, "New title", content, true, 0, 0, "", 0));
        PicModel newest = new PicServiceImpl(context).getNewPic(1, 10, false).get(0);
        assertEquals("New title", newest.getTitle());
        assertEquals(path, newest.getContent().get(0).getInfor());
        // Content that is not JSON is refused with an error code instead of null.
        assertEquals("01500001", posts.publishTopic(1, "Bad", "not json", true, 0, 0, "", 0));
    }

    @Test
    public void aReplyAddsTheCommentAndAnUnreadNotice() {
        // The reply is written as a second account, so that the notice shows up in the list of the
        // StubServer.USER_NAME account that logs in below.
        login("bob", "bob123");
        PostsService posts = new PostsServiceImpl(context);
        String text = PublishPicServiceImplHelper.createCommentPicJson("Nice one", NO_FRIENDS);
        // Null means the reply to topic 1 was stored; its text then heads that picture's comment
        // list.
        assertNull(posts.replyTopic(0, 1, text, "", -1, false, 0, 0, 0, "", 0));
        assertEquals("Nice one", new CommentPicServiceImpl(context).getCommentList(1, 20, 1).get(0)
                .getContent().get(0).getInfor());
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        NoticeServiceImpl notices = new NoticeServiceImpl(context);
        // The newest notice comes first and carries the reply text with is_read 0, so reading the
        // list does not itself mark it read.
        PicNoticeModel notice = notices.getNoticeList(1, 1, 10).get(0);
        assertEquals("Nice one", notice.getComment());
        assertEquals(0, notice.getIs_read());
        // A reply to topic 999 returns an error code instead of null.
        assertEquals("01040007", posts.replyTopic(0, 999, text, "", -1, false, 0, 0, 0, "", 0));
    }

    @Test
    public void aSecondFavourIsRefusedAndUnfavourRemovesIt() {
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        FavoriteServiceImpl favorites = new FavoriteServiceImpl(context);
        // The first favour of picture 4 succeeds. A repeat returns an error code and leaves the
        // favour count at 1, and removing the favour brings it back to 0.
        assertNull(favorites.addFavoriteTopic(4, -1));
        assertEquals("01050005", favorites.addFavoriteTopic(4, -1));
        assertEquals(1, new PicServiceImpl(context).getPicDetail(4).getFavor());
        assertNull(favorites.delFavoriteTopic(4, -1));
        assertEquals(0, new PicServiceImpl(context).getPicDetail(4).getFavor());
    }

    @Test
    public void mentionFriendsAreCachedAndReadBack() {
        MentionFriendService service = new MentionFriendServiceImpl(context);
        // Without a login the service still returns a list, whose single element carries an error
        // code rather than a friend.
        assertEquals("01010009", service.getForumMentionFriendByNet(1).get(0).getErrorCode());
        login(StubServer.USER_NAME, StubServer.PASSWORD);
        List<UserInfoModel> friends = service.getForumMentionFriendByNet(1);
        assertEquals(2, friends.size());
        // The network fetch also stores the raw JSON in MentionFriendDBUtil under the same key, 1.
        // Parsing that JSON gives the friends back in the same order.
        List<UserInfoModel> cached = MentionFriendServiceImplHelper.parseMentionFriendListJson(
                MentionFriendDBUtil.getInstance(context).getMentionFriendJsonString(1));
        assertEquals(friends.get(1).getNickname(), cached.get(1).getNickname());
    }

    @Test
    public void boardsComeFromTheNetworkThenFromTheBoardTable() {
        BoardService boards = new BoardServiceImpl(context);
        // The local read is null until a network fetch has filled the board table, and afterwards
        // it returns the same boards in the same order.
        assertNull(boards.getBoadListByLocal());
        List<BoardModel> fromNet = boards.getBoadListByNet();
        assertFalse(fromNet.isEmpty());
        List<BoardModel> local = boards.getBoadListByLocal();
        assertEquals(fromNet.size(), local.size());
        assertEquals(fromNet.get(0).getBoardName(), local.get(0).getBoardName());
    }

    @Test
    public void updateInfoComesBackUntilItsKeptStatusSaysDownloaded() {
        UpdateServiceImpl updates = new UpdateServiceImpl(context);
        // getUpdateInfo returns the server's offered version while no finished download of it is
        // recorded.
        UpdateModel update = updates.getUpdateInfo(context);
        assertEquals("1.1.0", update.getVer_name());
        // Recording that update as DOWN_FINSH in UpdateStatusDBUtil makes the next check return
        // null.
        new UpdateStatusDBUtil(context).saveOrUpdate(update, MCUpdateConstant.DOWN_FINSH);
        assertNull(updates.getUpdateInfo(context));
    }

    @Test
    public void theCurrentVersionIsOfferedNoUpdate() {
        // Raising the installed versionCode to 2 through the package-manager shadow also makes the
        // check return null, so the offer depends on the installed version as well.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .versionCode = 2;
        assertNull(new UpdateServiceImpl(context).getUpdateInfo(context));
    }

    @Test
    public void filesDownloadWithProgressAndTheLocationIsSaved() throws Exception {
        // progress[0] receives setMax's total length and progress[1] the last setProgress value.
        final int[] progress = new int[2];
        byte[] data = new FileTransferServiceImpl(context).getImageStreamProBar(
                StubServer.BASE_URL + "download/app.apk", new DownProgressDelegate() {
                    public void setProgress(int curLen) {
                        progress[1] = curLen;
                    }

                    public void setMax(int fileLen) {
                        progress[0] = fileLen;
                    }
                });
        // A finished download reports both the total and the final progress as the number of bytes
        // returned, so the delegate's last call carries the full length.
        assertArrayEquals(new int[] { data.length, data.length }, progress);
        File file = File.createTempFile("share", ".apk");
        // A FileTransferServiceImpl from a different package writes the same URL to a file, and
        // its length matches the bytes read above.
        new com.brasanix.android.service.impl.FileTransferServiceImpl(context).downloadFile(
                StubServer.BASE_URL + "download/app.apk", file);
        assertEquals(data.length, file.length());
        // saveLocation reports true once the coordinates and place name are stored.
        assertTrue(new LocationServiceImpl(context).saveLocation(121.47, 31.23, "Harbour"));
    }
}
