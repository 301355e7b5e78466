/*
 * Adds location to picture publishing. A lookup starts when the screen opens and shows the
 * resolved address, and the user can turn location off or pick a nearby point of interest to add
 * to it. A LocationUtil built in initData reports through a delegate, which fills the coordinates
 * and address strings and sets locationComplete and isLocationSucc. The picture view and the
 * overlays share one horizontal layout, and viewState records the side shown so that key presses
 * and changeViewState can return to the pictures. FRIENDS_VIEW only scrolls the layout here; its
 * panel is handled by overrides.
 */
package com.brasanix.picture.forum.android.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.brasanix.base.android.ui.activity.view.MCProgressBar;
import com.brasanix.forum.android.service.LocationService;
import com.brasanix.forum.android.service.impl.LocationServiceImpl;
import com.brasanix.forum.android.util.LocationUtil;
import com.brasanix.picture.forum.android.ui.activity.adapter.PoiAdapter;

import java.util.ArrayList;
import java.util.List;

public class BasePublishPicWithLocation extends BasePublishPicActivity {

    protected RelativeLayout poiLayout;

    protected TextView poiText;

    protected ListView poiList;

    protected List<String> pois;

    protected PoiAdapter poiAdapter;

    protected TextView noPoiText;

    protected ImageView takeLocationImg;

    protected Button locationBackBtn;

    protected RelativeLayout publishLocationBox;

    protected TextView publishLocationText;

    protected MCProgressBar locProgressBar;

    protected MCProgressBar poiProgressBar;

    protected LocationService locationService;

    protected LocationUtil locationUtil;

    /**
     * Both coordinates are 0 while location is off or after a reset, until a successful result
     * fills them.
     */
    protected double longitude;

    protected double latitude;

    /**
     * Address plus any chosen POI, as shown to the user; baseLocationStr keeps the bare address,
     * so choosing another POI does not stack suffixes.
     */
    protected String locationStr;

    protected String baseLocationStr;

    /**
     * Set when a lookup ends with success or a known failure, or when location is turned off;
     * cleared when location is turned back on.
     */
    protected boolean locationComplete = false;

    protected boolean publishTopic = false;

    protected final int REQUIRE_LOCATION_ON = 1;

    protected final int REQUIRE_LOCATION_OFF = 0;

    /**
     * Switched by takeLocationImg between the ON and OFF values; lookups are started only while it
     * is ON.
     */
    protected int requireLocation = REQUIRE_LOCATION_ON;

    /**
     * True only after a network or GPS result; it gates opening the POI list.
     */
    protected boolean isLocationSucc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // locationUtil and locProgressBar are created in initData and initViews, so both must have
        // run by the time super.onCreate returns.
        locationUtil.startLocation();
        locProgressBar.show();
    }

    @Override
    protected void initData() {
        super.initData();

        initLocalLocation();
    }

    @Override
    protected void initViews() {
        super.initViews();

        takeLocationImg = (ImageView) findViewById(resource
                .getViewId("take_location"));
        locationBackBtn = (Button) findViewById(resource
                .getViewId("location_back_btn"));
        publishLocationBox = (RelativeLayout) findViewById(resource
                .getViewId("publish_location_box"));
        publishLocationText = (TextView) findViewById(resource
                .getViewId("publish_location_text"));
        locProgressBar = (MCProgressBar) findViewById(resource
                .getViewId("progress_bar"));
        poiLayout = (RelativeLayout) findViewById(resource
                .getViewId("poi_layout"));
        poiText = (TextView) findViewById(resource.getViewId("poi_text"));
        noPoiText = (TextView) findViewById(resource
                .getViewId("no_poid_Text"));
        poiList = (ListView) findViewById(resource.getViewId("poi_list"));
        poiProgressBar = (MCProgressBar) findViewById(resource
                .getViewId("poi_progress_bar"));
        // The adapter starts empty; POIs arrive later through onReceivePoi.
        poiAdapter = new PoiAdapter(this, new ArrayList<String>());
        poiList.setAdapter(poiAdapter);
    }

    private void initLocalLocation() {
        locationService = new LocationServiceImpl(this);
        locationUtil = new LocationUtil(this, true, new LocationUtil.LocationDelegate() {
            @Override
            public void locationResults(BDLocation location) {
                // Only network and GPS results count as success; they store the coordinates and
                // reset locationStr to the bare address, dropping any earlier POI.
                if (location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeGpsLocation) {
                    locProgressBar.hide();
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    baseLocationStr = location.getAddrStr();
                    locationStr = baseLocationStr;
                    publishLocationText.setText(locationStr);
                    isLocationSucc = true;
                    locationComplete = true;

                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    // Each of the three known failure types shows its own message but leaves
                    // isLocationSucc as it was; any other type changes nothing, so the progress
                    // bar stays visible.
                    locationComplete = true;
                    locProgressBar.hide();
                    publishLocationText
                            .setText(getResources()
                                    .getString(
                                            resource.getStringId("mc_forum_location_fail_warn")));
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    locationComplete = true;
                    locProgressBar.hide();
                    publishLocationText
                            .setText(getResources()
                                    .getString(
                                            resource.getStringId("mc_forum_service_location_fail_warn")));
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    locationComplete = true;
                    locProgressBar.hide();
                    publishLocationText
                            .setText(getResources()
                                    .getString(
                                            resource.getStringId("mc_forum_connection_fail")));
                }

            }


            @Override
            public void onReceivePoi(boolean isReceivePoi, List<String> poi) {
                // The spinner is hidden whatever the outcome. A failed or empty reply shows the
                // no-POI text instead, and a later good reply hides it again.
                poiProgressBar.hide();
                if (isReceivePoi && poi != null && !poi.isEmpty()) {
                    noPoiText.setVisibility(View.GONE);
                    pois = poi;
                    poiAdapter.setPoi(poi);
                    poiAdapter.notifyDataSetInvalidated();
                    poiAdapter.notifyDataSetChanged();
                } else {
                    noPoiText.setVisibility(View.VISIBLE);
                }
            }
        });
        // Requests POIs along with the location; they are delivered to onReceivePoi.
        locationUtil.setRequestPoi(true);
    }

    @Override
    protected void initWidgetActions() {
        super.initWidgetActions();

        takeLocationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning off clears the address and coordinates and marks the lookup complete.
                // Turning on also clears isLocationSucc, so the POI list stays closed until the
                // new lookup succeeds.
                if (requireLocation == REQUIRE_LOCATION_ON) {
                    requireLocation = REQUIRE_LOCATION_OFF;
                    locationComplete = true;
                    locationStr = "";
                    longitude = 0;
                    latitude = 0;
                    publishLocationText.setText(locationStr);
                    // No result arrives after stopping, so a lookup still running hides its bar here.
                    locProgressBar.hide();
                    locationUtil.stopLocation();
                } else {
                    requireLocation = REQUIRE_LOCATION_ON;
                    locationComplete = false;
                    isLocationSucc = false;
                    locationStr = "";
                    longitude = 0;
                    latitude = 0;
                    publishLocationText.setText(locationStr);
                    locProgressBar.show();
                    locationUtil.startLocation();
                }
            }
        });
        locationBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeViewState(PIC_VIEW);
            }
        });

        publishLocationBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The POI overlay opens only after a successful result while location is on; with
                // no POIs yet, the spinner stays up until onReceivePoi replies.
                if (isLocationSucc && requireLocation == REQUIRE_LOCATION_ON) {
                    changeViewState(POI_VIEW);
                    poiLayout.setVisibility(View.VISIBLE);

                    if (pois == null || pois.isEmpty()) {
                        poiProgressBar.show();
                        poiLayout.setVisibility(View.VISIBLE);
                    } else {
                        poiLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        poiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Closes the overlay directly and sets viewState itself instead of calling
                // changeViewState.
                poiLayout.setVisibility(View.GONE);
                horizontalLayout.scrollerToLeft();
                viewState = PIC_VIEW;
                // The POI is appended to the bare address with no separator: address "Main Rd" and
                // POI "Cafe" give "Main RdCafe".
                locationStr = baseLocationStr + pois.get(position);
                publishLocationText.setText(locationStr);
            }
        });
    }

    @Override
    protected boolean publishTopic() {
        return false;
    }

    /**
     * View states of the shared horizontal layout: the pictures on the left, the overlays on the
     * right.
     */
    protected final int PIC_VIEW = 0;

    protected final int POI_VIEW = 1;

    protected final int FRIENDS_VIEW = 2;

    protected int viewState = PIC_VIEW;

    /**
     * Records the state and scrolls the layout. PIC_VIEW and unknown values scroll left without
     * hiding the POI panel, and FRIENDS_VIEW only scrolls right.
     */
    protected void changeViewState(int viewState) {
        this.viewState = viewState;
        switch (viewState) {
            case POI_VIEW:
                poiLayout.setVisibility(View.VISIBLE);
                horizontalLayout.scrollerToRight();
                break;
            case FRIENDS_VIEW:
                horizontalLayout.scrollerToRight();
                break;
            default:
                horizontalLayout.scrollerToLeft();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (viewState != PIC_VIEW) {
            changeViewState(PIC_VIEW);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the lookup started in onCreate or by the location toggle.
        locationUtil.stopLocation();
    }

}
