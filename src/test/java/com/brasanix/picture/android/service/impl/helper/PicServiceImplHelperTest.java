/*
 * Unit-tests the JSON parsing helpers on hand-written payloads, with Robolectric only supplying
 * the Android classes. The builders nest a user inside a comment, inside a picture, inside a page,
 * in single-quoted JSON that the parsers accept. The tests check three things: how page-level
 * fields are spread onto the parsed items, how base URLs are joined to icons and image paths, and
 * what comes back for error and unparsable input.
 */
package com.brasanix.picture.android.service.impl.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.android.model.PicNoticeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicServiceImplHelperTest {

    /**
     * One user is reused as comment author, favorer and sharer, so each place's icon handling can
     * be compared on the same 'a.png'.
     */
    private static final String USER = "{'user_id':7,'nickname':'ann','level':2,'icon':'a.png'}";

    private static final String COMMENT = "{'id':5,'time':9,'from':" + USER + ",'to':null,"
            + "'content':[{'type':0,'infor':'hi'},{'type':1,'infor':'c.jpg'}]}";

    /**
     * Each picture's content has one type-1 item and one type-0 item, plus one comment and one
     * favorer, so the tests can see which content items the parser keeps.
     */
    private static String pic(long id) {
        return "{'status':1,'id':" + id + ",'title':'t','comments_num':1,'favorers_num':1,'favor':1,"
                + "'content':[{'type':1,'infor':'p.jpg','desc':'d'},{'type':0,'infor':'x'}],"
                + "'comments':[" + COMMENT + "],'favorers':[" + USER + "],'sharer':" + USER + "}";
    }

    /**
     * Wraps pictures with ids 1 to count in a successful page that has has_next 1 and both base
     * URLs.
     */
    private static String list(int count) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            items.append(i > 1 ? "," : "").append(pic(i));
        }
        return "{'rs':1,'page':2,'has_next':1,'img_url':'http://img/','icon_url':'http://icon/','list':["
                + items + "]}";
    }

    @Test
    public void picturesKeepOnlyImagesAndPutPagingOnTheFirstErrorsGiveTheirCode() {
        // With two pictures, the page's rs and has_next both appear on the first picture.
        List<PicModel> pics = PicServiceImplHelper.getPictures(list(2));
        assertEquals(2, pics.size());
        PicModel first = pics.get(0);
        assertEquals(1, first.getHasNext());
        assertEquals(1, first.getRs());
        // Only the type-1 item survives in picture content, with img_url as its base URL.
        assertEquals(1, first.getContent().size());
        assertEquals("http://img/", first.getContent().get(0).getBaseUrl());
        CommentModel comment = first.getComments().get(0);
        // The three places treat icons differently. Comment authors get icon_url joined onto the
        // icon, the sharer keeps icon_url separately as iconUrl, and favorers keep the bare file
        // name.
        assertEquals("http://icon/a.png", comment.getFormUser().getIcon());
        assertNull(comment.getToUser());
        // Comment content keeps both items, unlike picture content.
        assertEquals(2, comment.getContent().size());
        assertEquals("http://icon/", first.getSharer().getIconUrl());
        assertEquals("a.png", first.getFavors().get(0).getIcon());
        // a single picture carries no paging
        assertEquals(0, PicServiceImplHelper.getPictures(list(1)).get(0).getHasNext());
        // A response with rs 0 parses to null, and formJsonRS returns its errcode. A successful
        // page gives an empty code, and null input gives the connection_fail string.
        String error = "{'rs':0,'errcode':'01010010'}";
        assertNull(PicServiceImplHelper.getPictures(error));
        assertEquals("01010010", PicServiceImplHelper.formJsonRS(error));
        assertEquals("", PicServiceImplHelper.formJsonRS(list(1)));
        assertEquals("connection_fail", PicServiceImplHelper.formJsonRS(null));
    }

    @Test
    public void noticesGetTheirBaseUrls() {
        // Notices join icon_url onto icon and img_url onto pic_path, take topic_id as the picture
        // id and copy has_next. The empty second object does not make the call fail.
        List<PicNoticeModel> notices = PicNoticeImplHelper.getPicNoticList("{'has_next':1,'img_url':'http://img/',"
                + "'icon_url':'http://icon/','list':[{'icon':'u.png','pic_path':'p.jpg','topic_id':3,'is_read':0},{}]}");
        PicNoticeModel first = notices.get(0);
        assertEquals("http://icon/u.png", first.getIcon());
        assertEquals("http://img/p.jpg", first.getPicPath());
        assertEquals(3, first.getPicId());
        assertEquals(1, first.getHas_next());
        // Text that is not JSON yields null instead of an exception.
        assertNull(PicNoticeImplHelper.getPicNoticList("not json"));
    }
}
