/*
 * Renders ads into RelativeLayout boxes as clickable text views. showAd looks up a single slot,
 * and show2Ad works out which slots a list row borders. Both go through showInBox, which fills or
 * hides the box, wires the tap to the model's MCAdHelper and registers the view under the screen's
 * toString() so MCOffersManager.resetMemory can release it.
 */
package com.brasanix.ad.android.ui.activity.helper;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.ad.android.model.AdExhibitionModel;
import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.util.MCPositionUtil;

import java.util.List;
import java.util.Map;

/**
 * Shows ads in their boxes. A box whose slot has no ad is emptied and hidden.
 */
public class MCExhibitionManager {

    /**
     * One box showing the ad of the model's position (a screen with a single ad slot).
     */
    public static void showAd(Activity activity, RelativeLayout adBox,
            AdExhibitionModel exhibitionModel) {
        showInBox(activity, adBox, exhibitionModel,
                findAd(exhibitionModel.getAdList(), exhibitionModel.getAdPosition()));
    }

    /**
     * The boxes of one list row: the header box shows the ad before the row's page when the row
     * is the page's first, the footer box the ad after the page when it is the page's last (slots
     * as MCPositionUtil.create2Positions places them).
     */
    public static void show2Ad(Activity activity, RelativeLayout headerBox,
            RelativeLayout footerBox, AdExhibitionModel exhibitionModel) {
        AdModel headerAd = null;
        AdModel footerAd = null;
        Map<Integer, Integer> sizes = exhibitionModel.getPageContentSizes();
        int page = exhibitionModel.getPage();
        // The null check on this page's size also keeps the unboxing below from failing; without
        // an entry, both boxes end up hidden.
        if (sizes != null && sizes.get(page) != null) {
            int rowsBefore = 0;
            // Sums the rows of earlier pages: sizes {1:10, 2:10, 3:7} with page 3 give 20.
            for (Map.Entry<Integer, Integer> entry : sizes.entrySet()) {
                if (entry.getKey() < page) {
                    rowsBefore += entry.getValue();
                }
            }
            // With that example, row 20 gives 0 (header) and row 26 gives 6, which equals 7 - 1
            // (footer); with base 5 and page size 10 the slots are 25 and 32.
            int rowInPage = exhibitionModel.getListViewItem() - rowsBefore;
            int pageContentSize = sizes.get(page);
            List<Integer> positions = MCPositionUtil.create2Positions(
                    exhibitionModel.getAdPosition(), page, exhibitionModel.getPageSize(),
                    pageContentSize);
            if (!positions.isEmpty() && rowInPage == 0) {
                headerAd = findAd(exhibitionModel.getAdList(), positions.get(0));
            }
            // A one-row page meets both conditions and fills both boxes; an empty page yields no
            // positions, so get(1) is never reached.
            if (!positions.isEmpty() && rowInPage == pageContentSize - 1) {
                footerAd = findAd(exhibitionModel.getAdList(), positions.get(1));
            }
        }
        showInBox(activity, headerBox, exhibitionModel, headerAd);
        showInBox(activity, footerBox, exhibitionModel, footerAd);
    }

    /**
     * Returns the first ad whose position matches, or null when the list is null or holds no such
     * ad.
     */
    private static AdModel findAd(List<AdModel> adList, int position) {
        if (adList != null) {
            for (AdModel adModel : adList) {
                if (adModel.getPosition() == position) {
                    return adModel;
                }
            }
        }
        return null;
    }

    private static void showInBox(Activity activity, RelativeLayout adBox,
            final AdExhibitionModel exhibitionModel, final AdModel adModel) {
        // Clearing first means a box shown again holds only the new ad instead of stacking one per
        // call.
        adBox.removeAllViews();
        if (adModel == null) {
            adBox.setVisibility(View.GONE);
            return;
        }
        TextView adView = new TextView(activity);
        adView.setText(adModel.getTitle());
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exhibitionModel.getMcAdHelper().onAdClick(adModel);
            }
        });
        adBox.addView(adView);
        adBox.setVisibility(View.VISIBLE);
        MCAdExhibitionHelper.addAdView(activity.toString(), adView);
    }
}
