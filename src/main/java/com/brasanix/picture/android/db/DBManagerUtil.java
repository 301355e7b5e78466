/*
 * Clears the three JSON cache tables and reports true only when all three deletes succeed.
 */
package com.brasanix.picture.android.db;

import android.content.Context;

public class DBManagerUtil {

    public boolean clearCache(Context context) {
        // Short-circuit && stops at the first failed delete, so later tables stay uncleared.
        if(FeedsDBUtil.getInstance(context).delteFeedsList() &&
                NewPicDBUtil.getInstance(context).delteNewPicList() && 
                RecommendPicDBUtil.getInstance(context).delteRecommendPicList()){
            return true;
        }
        return false;
    }

}
