/*
 * Reads a picture, its comments and favorers, one user's shared pictures and the recommended rows
 * through the picture services, each built on the application context and fed by StubServer. setUp
 * resets the server, so every test sees the same seeded data. Both the parsed values and the error
 * path, where the model carries an error code, are checked.
 */
package com.brasanix.picture.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.model.RecommendPicModel;
import com.brasanix.picture.android.service.impl.CommentPicServiceImpl;
import com.brasanix.picture.android.service.impl.FavorersServiceImpl;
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
    public void aPictureItsCommentsFavorersAndTheRecommendedRows() {
        PicService pics = new PicServiceImpl(context);
        PicModel pic = pics.getPicDetail(1);
        assertEquals("Morning harbour", pic.getTitle());
        assertEquals(3, pic.getContent().size());
        // Id 999 returns a model that carries an error code, not null.
        assertEquals("01040007", pics.getPicDetail(999).getErrorCode());
        List<CommentModel> comments = new CommentPicServiceImpl(context).getCommentList(1, 20, 1);
        assertEquals(3, comments.size());
        // A comment addressed to no one has a null to-user rather than an empty one.
        assertEquals("Carol", comments.get(0).getToUser().getNickname());
        assertNull(comments.get(1).getToUser());
        assertEquals(2, new FavorersServiceImpl(context).getUserList(1, 20, 1).size());
        for (PicModel shared : pics.getUserSharedPics(2, 1, 10)) {
            assertEquals(2, shared.getSharer().getUserId());
        }
        // With 7 as the second argument the result has three rows. The second row has a right
        // model and the third has no middle one, the shape that 7 pictures split into rows of 3, 3
        // and 1 would give.
        List<RecommendPicModel> rows = new RecommendPicServiceImpl(context).getRecommendPic(1, 7,
                false);
        assertEquals(3, rows.size());
        assertTrue(rows.get(1).getRightModel() != null && rows.get(2).getMiddleModel() == null);
    }
}
