/*
 * Shows the plaza's app grid and a keyword search list for the forum in the IntentPlazaModel
 * extra. onCreate wires both adapters to the apps and results fields and starts AppsTask; the
 * search button starts a SearchTask. Each task calls PlazaService in the background, then either
 * toasts the error code's message or replaces its list field and notifies its adapter. Images load
 * through loadImage, which records every address so onDestroy can recycle them. Taps and back go
 * to the PlazaConfig delegate, read afresh at each event.
 */
package com.brasanix.plaza.android.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCForumErrorUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.BaseModel;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.plaza.android.service.PlazaService;
import com.brasanix.plaza.android.service.impl.PlazaServiceImpl;
import com.brasanix.plaza.android.service.model.PlazaAppModel;
import com.brasanix.plaza.android.service.model.SearchModel;
import com.brasanix.plaza.android.ui.activity.delegate.PlazaConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The plaza: its apps in a grid and a search of the types the IntentPlazaModel (extra
 * "plazaIntentModel") names. Taps on apps and results, and back, go to the app's PlazaDelegate.
 */
public class PlazaActivity extends Activity {

    /**
     * Only the first page is ever requested, so at most this many results show.
     */
    private static final int SEARCH_PAGE_SIZE = 20;

    private MCResource resource;

    /**
     * Made on the main thread with the activity; image callbacks are posted here so views are only
     * touched on that thread.
     */
    private Handler handler = new Handler();

    private AsyncTaskLoaderImage loaderImage;

    /**
     * Grows on every row bind, duplicates included, and is only used to recycle at onDestroy.
     */
    private List<String> imageUrls = new ArrayList<String>();

    private IntentPlazaModel plazaModel;

    private PlazaService plazaService;

    private GridView appGrid;

    private ListView searchList;

    private EditText searchEdit;

    private Button searchBtn;

    /**
     * The adapters read this field on each call, so replacing it and notifying the adapter is how
     * new apps show.
     */
    private List<PlazaAppModel> apps = new ArrayList<PlazaAppModel>();

    /**
     * Same pattern as apps: replaced whole by SearchTask, then the adapter is notified.
     */
    private List<SearchModel> results = new ArrayList<SearchModel>();

    private BaseAdapter appAdapter;

    private BaseAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        resource = MCResource.getInstance(this);
        loaderImage = AsyncTaskLoaderImage.getInstance(this, toString());
        // Required: the tasks and the search button read plazaModel without a null check.
        plazaModel = (IntentPlazaModel) getIntent().getSerializableExtra("plazaIntentModel");
        plazaService = new PlazaServiceImpl(this);
        setContentView(resource.getLayoutId("mc_plaza_activity"));
        appGrid = (GridView) findViewById(resource.getViewId("plaza_gird"));
        searchList = (ListView) findViewById(resource.getViewId("mc_plaza_search_list"));
        searchEdit = (EditText) findViewById(resource.getViewId("mc_forum_search_edit"));
        searchBtn = (Button) findViewById(resource.getViewId("search_btn"));
        appAdapter = new AppAdapter();
        appGrid.setAdapter(appAdapter);
        searchAdapter = new SearchAdapter();
        searchList.setAdapter(searchAdapter);
        initActions();
        // Runs after the adapters are set, since its onPostExecute notifies appAdapter.
        new AppsTask().execute();
    }

    private void initActions() {
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read on each tap, so a delegate set after the plaza opened still receives taps;
                // with none, the tap does nothing.
                PlazaConfig.PlazaDelegate delegate = PlazaConfig.getInstance().getPlazaDelegate();
                if (delegate != null) {
                    // position indexes the same apps list the adapter is showing.
                    delegate.onAppItemClick(PlazaActivity.this, apps.get(position));
                }
            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlazaConfig.PlazaDelegate delegate = PlazaConfig.getInstance().getPlazaDelegate();
                if (delegate != null) {
                    delegate.onSearchItemClick(PlazaActivity.this, results.get(position));
                }
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a keyword of spaces only warns and sends nothing.
                String keyword = searchEdit.getText().toString().trim();
                if (StringUtil.isEmpty(keyword)) {
                    warn(getString(resource.getStringId("mc_plaza_search_keyword")));
                    return;
                }
                // The search is made for the delegate's user (the model's without a delegate).
                PlazaConfig.PlazaDelegate delegate = PlazaConfig.getInstance().getPlazaDelegate();
                long userId = delegate == null ? plazaModel.getUserId()
                        : delegate.getUserId(PlazaActivity.this);
                // Each tap starts its own task, so the one that finishes last sets the results.
                new SearchTask(keyword, userId).execute();
            }
        });
    }

    /**
     * Back goes to the delegate first; the plaza closes unless the delegate handled it.
     */
    @Override
    public void onBackPressed() {
        PlazaConfig.PlazaDelegate delegate = PlazaConfig.getInstance().getPlazaDelegate();
        // Only a true answer keeps the plaza open; no delegate, or false, closes it.
        if (delegate != null && delegate.onPlazaBackPressed(this)) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles every bitmap this screen asked for, once its views are going away.
        loaderImage.recycleBitmaps(imageUrls);
    }

    private void warn(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The error code of a result whose first model carries one, else null.
     */
    private String errorOf(List<?> list) {
        // Relies on PlazaServiceImpl's form: a failure is a one-model list whose first model has
        // an error code. An empty list counts as success.
        if (!list.isEmpty()) {
            // Elements must be BaseModel subclasses, as both task results are.
            String errorCode = ((BaseModel) list.get(0))
                    .getErrorCode();
            if (!StringUtil.isEmpty(errorCode)) {
                return errorCode;
            }
        }
        return null;
    }

    private class AppsTask extends AsyncTask<Void, Void, List<PlazaAppModel>> {
        @Override
        protected List<PlazaAppModel> doInBackground(Void... params) {
            // Runs off the main thread; the app list always uses the intent model's user, not the
            // delegate's.
            return plazaService.getPlazaApps(plazaModel.getForumKey(), plazaModel.getForumId(),
                    plazaModel.getUserId());
        }

        @Override
        protected void onPostExecute(List<PlazaAppModel> result) {
            String errorCode = errorOf(result);
            if (errorCode != null) {
                // On an error the current apps stay as they were.
                warn(MCForumErrorUtil.convertErrorCode(PlazaActivity.this, errorCode));
                return;
            }
            apps = result;
            appAdapter.notifyDataSetChanged();
        }
    }

    private class SearchTask extends AsyncTask<Void, Void, List<SearchModel>> {
        private String keyword;

        private long userId;

        SearchTask(String keyword, long userId) {
            this.keyword = keyword;
            this.userId = userId;
        }

        @Override
        protected List<SearchModel> doInBackground(Void... params) {
            // Always page 1; the hasNext flag on the first result is not read here.
            return plazaService.searchList(keyword, plazaModel.getSearchTypes(), userId, 1,
                    SEARCH_PAGE_SIZE);
        }

        @Override
        protected void onPostExecute(List<SearchModel> result) {
            String errorCode = errorOf(result);
            if (errorCode != null) {
                warn(MCForumErrorUtil.convertErrorCode(PlazaActivity.this, errorCode));
                return;
            }
            // An empty result still replaces the previous results, so the list clears after the
            // warning.
            if (result.isEmpty()) {
                warn(getString(resource.getStringId("mc_plaza_search_no_search_data")));
            }
            results = result;
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the image of the address in the view once loaded, if the view still shows it.
     */
    private void loadImage(final ImageView imageView, final String url) {
        // The tag marks the address this view wants now; a reused row given another address
        // changes it, so a late image for the old address is dropped below.
        imageView.setTag(url);
        // Blanked first so a reused row does not show its previous image while loading.
        imageView.setImageBitmap(null);
        // Recorded for recycling in onDestroy.
        imageUrls.add(url);
        loaderImage.loadAsync(url, new AsyncTaskLoaderImage.BitmapImageCallback() {
            @Override
            public void onImageLoaded(final Bitmap image, final String imageUrl) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null image leaves the view blank; the tag check keeps a stale image
                        // off a reused row.
                        if (image != null && imageUrl.equals(imageView.getTag())) {
                            imageView.setImageBitmap(image);
                        }
                    }
                });
            }
        });
    }

    private class AppAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused; text and image are set on every bind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        resource.getLayoutId("mc_plaza_fragment_item"), parent, false);
            }
            PlazaAppModel app = apps.get(position);
            ((TextView) convertView.findViewById(resource.getViewId("plaza_grid_item_text")))
                    .setText(app.getAppName());
            // Loads on every bind, so scrolling requests the same icon again through the loader.
            loadImage((ImageView) convertView.findViewById(resource
                    .getViewId("plaza_gird_item_img")), app.getAppIcon());
            return convertView;
        }
    }

    private class SearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated against the parent without attaching, so the row keeps the layout
                // parameters the list gives it.
                convertView = getLayoutInflater().inflate(
                        resource.getLayoutId("mc_plaza_search_list_fragment_item"), parent, false);
            }
            SearchModel result = results.get(position);
            ((TextView) convertView.findViewById(resource.getViewId("search_title")))
                    .setText(result.getTitle());
            ((TextView) convertView.findViewById(resource.getViewId("mc_plaza_search_item_desc")))
                    .setText(result.getDesc());
            // Same loading path as the app grid, with the result's full picture address.
            loadImage((ImageView) convertView.findViewById(resource
                    .getViewId("mc_plaza_search_item_img")), result.getPicPath());
            return convertView;
        }
    }
}
