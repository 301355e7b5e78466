/*
 * Shows the share text, the picture and a grid of share sites, and sends the share to the sites
 * the user picked. initData stores the keys, fills the text and picture, and then calls
 * refreshSites. refreshSites fetches the site list on a worker thread and posts the new list back
 * to the screen. Grid taps either change selectedSiteIds or open a site's bind page in the
 * activity's web pane. publish joins the selected ids and sends them on a worker thread. Every
 * view change made from a worker thread goes through postToScreen, and the casts require the
 * context to be an MCShareAppActivity.
 */
package com.brasanix.share.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.android.api.MCShareRestfulApiRequester;
import com.brasanix.android.model.MCShareSiteModel;
import com.brasanix.android.service.impl.MCShareSyncSiteServiceImpl;
import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.share.android.activity.MCShareBaseActivity;
import com.brasanix.share.android.activity.utils.MCBitmapImageCache;
import com.brasanix.share.android.activity.utils.MCShareResourceUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The status pane of the share screen: the text (editable), the picture and the share sites. A
 * tap on a bound site selects or unselects it, a tap on an unbound one opens its bind page; the
 * publish button sends the text, picture address and link to the selected sites.
 */
public class MCShareStatusView extends LinearLayout {

    private EditText contentEdit;

    private ImageView picImage;

    private GridView sitesGrid;

    /**
     * The adapter reads this list directly. refreshSites replaces the whole list on the screen
     * thread rather than changing it in place.
     */
    private List<MCShareSiteModel> sites = new ArrayList<MCShareSiteModel>();

    /**
     * Holds site ids, not grid positions, so a site stays selected when a refresh reorders the
     * list.
     */
    private Set<Long> selectedSiteIds = new HashSet<Long>();

    private SiteAdapter siteAdapter = new SiteAdapter();

    /**
     * Holds either the bitmap decoded from the local file or the one the cache delivers;
     * recycleBitmap frees whichever is held.
     */
    private Bitmap picBitmap;

    /**
     * This field and the four after it are set only by initData, and refreshSites and publish read
     * them. Calling either of those first sends nulls.
     */
    private String appKey;

    private String lan;

    private String cty;

    private String shareUrl;

    private String sharePic;

    public MCShareStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getR("layout", "mc_share_status"), this, true);
        contentEdit = (EditText) findViewById(getR("id", "mcShareContentEditText"));
        picImage = (ImageView) findViewById(getR("id", "mcShareImageView"));
        sitesGrid = (GridView) findViewById(getR("id", "mcShareSitesGridView"));
        sitesGrid.setAdapter(siteAdapter);
        sitesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MCShareSiteModel site = sites.get(position);
                // An unbound site only opens its bind page; its selection is left as it was.
                if (!site.isBind()) {
                    ((MCShareAppActivity) getContext()).getMcShareWeb()
                            .showBindPage(site.getBindUrl());
                } else if (!selectedSiteIds.remove(site.getSiteId())) {
                    selectedSiteIds.add(site.getSiteId());
                }
                // Redraws every cell so the selection indicators match the set.
                siteAdapter.notifyDataSetChanged();
            }
        });
        findViewById(getR("id", "mcSharePublishBtn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Looks up resource ids by type and name at run time through MCShareResourceUtil rather than
     * through a generated R class.
     */
    private int getR(String type, String name) {
        return MCShareResourceUtil.getR(getContext(), type, name);
    }

    /**
     * Runs the runnable on the current activity's handler. The worker threads and cache callbacks
     * use it to touch views.
     */
    private void postToScreen(Runnable runnable) {
        ((MCShareBaseActivity) getContext()).getCurrentHandler().post(runnable);
    }

    private void toast(String stringName) {
        Toast.makeText(getContext(), getResources().getString(getR("string", stringName)),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the text and the picture (the local file when there is one, else the picture's
     * address) and fetches the sites. smsUrl is not used: this pane sends to sites only.
     */
    public void initData(String appKey, String lan, String cty, String shareUrl, String smsUrl,
            String shareAppContent, String sharePic, String shareImageFilePath) {
        this.appKey = appKey;
        this.lan = lan;
        this.cty = cty;
        this.shareUrl = shareUrl;
        this.sharePic = sharePic;
        contentEdit.setText(shareAppContent);
        // A readable local file wins over sharePic. The picture's address is used only when no
        // such file exists.
        if (new File(shareImageFilePath).isFile()) {
            picBitmap = BitmapFactory.decodeFile(shareImageFilePath);
            picImage.setImageBitmap(picBitmap);
        } else if (sharePic.length() > 0) {
            // The cache calls back on its own schedule, so the bitmap is handed to the screen
            // thread before it is shown.
            MCBitmapImageCache.getInstance(getContext().getApplicationContext(),
                    MCShareAppActivity.TAG).loadBitmap(sharePic,
                    new MCBitmapImageCache.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap) {
                            postToScreen(new Runnable() {
                                @Override
                                public void run() {
                                    picBitmap = bitmap;
                                    picImage.setImageBitmap(bitmap);
                                }
                            });
                        }
                    });
        }
        // Always runs, whichever picture source was used.
        refreshSites();
    }

    /**
     * Fetches the sites (with their bind state) again, off the main thread.
     */
    public void refreshSites() {
        // The site service call does network work, so it runs on a new thread, one per call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MCShareSiteModel> fetched = new MCShareSyncSiteServiceImpl(getContext())
                        .addOrUpdateSite(appKey, getResources().getString(
                                getR("string", "mc_share_domain_url")), lan, cty);
                postToScreen(new Runnable() {
                    @Override
                    public void run() {
                        // The list is swapped on the screen thread, so the adapter never sees it
                        // change between a count and a getView.
                        sites = fetched;
                        siteAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the share to the selected sites, off the main thread; the screen closes when the
     * service took it.
     */
    private void publish() {
        // With nothing selected, nothing is sent and only a notice is shown.
        if (selectedSiteIds.isEmpty()) {
            toast("mc_share_select_at_least_one");
            return;
        }
        StringBuilder siteIds = new StringBuilder();
        for (Long siteId : selectedSiteIds) {
            // Joins the ids with commas and no trailing comma; for example, ids 3 and 8 give "3,8"
            // or "8,3", since HashSet has no fixed order.
            siteIds.append(siteIds.length() == 0 ? "" : ",").append(siteId);
        }
        final String ids = siteIds.toString();
        // The text is read here, on the screen thread, before the worker starts.
        final String content = contentEdit.getText().toString();
        toast("mc_share_sharing");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = MCShareRestfulApiRequester.share(getContext(), getResources()
                        .getString(getR("string", "mc_share_domain_url")), appKey, ids, content,
                        sharePic, shareUrl);
                boolean succ;
                try {
                    // Success means the reply is JSON with "rs" equal to 1. For example, {"rs":1}
                    // succeeds, while {"rs":0} or a missing "rs" gives 0 from optInt and fails. A
                    // null or non-JSON reply throws and also counts as a failure.
                    succ = new JSONObject(reply).optInt("rs") == 1;
                } catch (Exception e) {
                    succ = false;
                }
                final boolean shared = succ;
                postToScreen(new Runnable() {
                    @Override
                    public void run() {
                        if (shared) {
                            // Only a successful share closes the screen; after a failure the user
                            // stays and can try again.
                            toast("mc_share_share_succ");
                            ((MCShareAppActivity) getContext()).finish();
                        } else {
                            toast("mc_share_share_fail");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the live list the grid shows, not a copy. Later refreshes replace the field, so a
     * list that was handed out earlier no longer changes.
     */
    public List<MCShareSiteModel> getSites() {
        return sites;
    }

    /**
     * Frees the shared picture.
     */
    public void recycleBitmap() {
        // Skips a bitmap that is absent or already freed, so calling this twice does no harm.
        if (picBitmap != null && !picBitmap.isRecycled()) {
            picBitmap.recycle();
        }
    }

    private class SiteAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return sites.size();
        }

        @Override
        public Object getItem(int position) {
            return sites.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it carries no site identity.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell only when the grid has none to reuse. A reused cell keeps its old
            // views and has every value set again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        getR("layout", "mc_share_widget_site_grid_item"), parent, false);
            }
            MCShareSiteModel site = sites.get(position);
            ((TextView) convertView.findViewById(getR("id", "mcShareSiteNameText")))
                    .setText(site.getSiteName());
            // INVISIBLE rather than GONE keeps the indicator's space, so cells keep one size
            // whether or not they are selected.
            convertView.findViewById(getR("id", "mcShareSiteSelectedIndicator")).setVisibility(
                    selectedSiteIds.contains(site.getSiteId()) ? View.VISIBLE : View.INVISIBLE);
            final ImageView siteImage = (ImageView) convertView.findViewById(
                    getR("id", "mcShareSiteBtn"));
            // An unbound site's icon is dimmed until it is bound.
            siteImage.setAlpha(site.isBind() ? 1f : 0.4f);
            final String url = site.getSiteImage();
            // Tags the view with the address it now shows. A reused cell whose late image is for
            // an earlier site then fails the check in the callback.
            siteImage.setTag(url);
            MCBitmapImageCache.getInstance(getContext().getApplicationContext(),
                    MCShareAppActivity.TAG).loadBitmap(url,
                    new MCBitmapImageCache.BitmapCallback() {
                        @Override
                        public void onBitmapLoaded(final Bitmap bitmap) {
                            postToScreen(new Runnable() {
                                @Override
                                public void run() {
                                    // Ignores a failed load and any image that arrives after the
                                    // cell has been rebound to another address.
                                    if (bitmap != null && siteImage.getTag().equals(url)) {
                                        siteImage.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    });
            return convertView;
        }
    }
}
