package com.brasanix.picture.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brasanix.forum.android.model.UserInfoModel;
import com.brasanix.forum.android.service.UserService;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.model.PicNoticeModel;
import com.brasanix.picture.android.model.RecommendPicModel;
import com.brasanix.picture.android.service.impl.CommentPicServiceImpl;
import com.brasanix.picture.android.service.impl.FavorersServiceImpl;
import com.brasanix.picture.android.service.impl.FeedsServiceImpl;
import com.brasanix.picture.android.service.impl.NoticeServiceImpl;
import com.brasanix.picture.android.service.impl.PicServiceImpl;
import com.brasanix.picture.android.service.impl.RecommendPicServiceImpl;
import com.brasanix.test.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The read services against the stand-in server, as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class PicServicesTest {

    private Context context;

    @Before
    public void setUp() {
        StubServer.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginRefusesAWrongPasswordAndKeepsTheRightOne() {
        UserService users = new UserServiceImpl(context);
        assertEquals("01010000", users.loginUser(StubServer.USER_NAME, "wrong").getErrorCode());
        assertFalse(users.isLogin());
        UserInfoModel user = users.loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        assertTrue(StringUtil.isEmpty(user.getErrorCode()));
        assertTrue(users.isLogin());
        assertEquals(1, users.getLoginUserId());
        assertEquals("Bob", users.getUserInfo(2).getNickname());
        assertTrue(users.logout());
        assertFalse(users.isLogin());
    }

    @Test
    public void newestPicturesComeFromTheNetworkThenFromTheCachedPage() {
        PicService pics = new PicServiceImpl(context);
        List<PicModel> page1 = pics.getNewPic(1, 10, false);
        assertEquals(10, page1.size());
        assertEquals(1, page1.get(0).getHasNext());
        assertEquals(12, page1.get(0).getId());
        List<PicModel> page2 = pics.getNewPic(2, 10, false);
        List<PicModel> cached = pics.getNewPic(1, 10, true);
        assertEquals(page2.get(0).getId(), cached.get(0).getId());
        assertEquals(0, cached.get(0).getHasNext());
    }

    @Test
    public void feedsAndNoticesNeedALoginAndThenServeTheCallersData() {
        FeedsService feeds = new FeedsServiceImpl(context);
        assertEquals("01010009", feeds.getFeeds(1, 10, false).get(0).getErrorCode());
        new UserServiceImpl(context).loginUser(StubServer.USER_NAME, StubServer.PASSWORD);
        List<PicModel> feedList = feeds.getFeeds(1, 10, false);
        assertFalse(feedList.isEmpty());
        for (PicModel pic : feedList) {
            long sharer = pic.getSharer().getUserId();
            assertTrue(sharer == 2 || sharer == 3);
        }
        NoticeService notices = new NoticeServiceImpl(context);
        PicNoticeModel reply = notices.getNoticeList(1, 1, 10).get(0);
        assertEquals(12, reply.getPicId());
        assertEquals("http://localhost:18899/img/pic/12_1.png", reply.getPicPath());
        assertTrue(notices.getRelationalNoticeList(1, 1, 10).get(0).getComment().contains("@Alice"));
    }

    @Test
    public void aPictureItsCommentsFavorersAndTheRecommendedRows() {
        PicService pics = new PicServiceImpl(context);
        PicModel pic = pics.getPicDetail(1);
        assertEquals("Morning harbour", pic.getTitle());
        assertEquals(3, pic.getContent().size());
        assertEquals("01040007", pics.getPicDetail(999).getErrorCode());
        List<CommentModel> comments = new CommentPicServiceImpl(context).getCommentList(1, 20, 1);
        assertEquals(3, comments.size());
        assertEquals("Carol", comments.get(0).getToUser().getNickname());
        assertNull(comments.get(1).getToUser());
        assertEquals(2, new FavorersServiceImpl(context).getUserList(1, 20, 1).size());
        for (PicModel shared : pics.getUserSharedPics(2, 1, 10)) {
            assertEquals(2, shared.getSharer().getUserId());
        }
        List<RecommendPicModel> rows = new RecommendPicServiceImpl(context).getRecommendPic(1, 7,
                false);
        assertEquals(3, rows.size());
        assertTrue(rows.get(1).getRightModel() != null && rows.get(2).getMiddleModel() == null);
    }
}
