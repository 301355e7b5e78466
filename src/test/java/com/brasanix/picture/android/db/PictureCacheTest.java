package com.brasanix.picture.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureCacheTest {

    @Test
    public void cachesKeepTheLastPageAndClearCacheEmptiesAllThree() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FeedsDBUtil feeds = new FeedsDBUtil(context);
        NewPicDBUtil newPics = new NewPicDBUtil(context);
        RecommendPicDBUtil recommend = new RecommendPicDBUtil(context);

        assertTrue(feeds.updateFeedsJsonString("{\"page\":1}"));
        assertTrue(newPics.updateNewPicJsonString("{\"page\":1}"));
        assertTrue(recommend.updateRecommendPicJsonString("{\"page\":1}"));
        assertTrue(feeds.updateFeedsJsonString("{\"page\":2}"));
        assertTrue(newPics.updateNewPicJsonString("{\"page\":3}"));
        assertTrue(recommend.updateRecommendPicJsonString("{\"page\":4}"));
        assertEquals("{\"page\":2}", feeds.getFeedsJsonString());
        assertEquals("{\"page\":3}", newPics.getNewPicJsonString());
        assertEquals("{\"page\":4}", recommend.getRecommendPicJsonString());

        assertTrue(new DBManagerUtil().clearCache(context));
        assertNull(FeedsDBUtil.getInstance(context).getFeedsJsonString());
        assertNull(NewPicDBUtil.getInstance(context).getNewPicJsonString());
        assertNull(RecommendPicDBUtil.getInstance(context).getRecommendPicJsonString());
    }
}
