/*
 * Base for the picture forum's fragments: onCreateView fills the shared fields (activity,
 * mcResource, appKey from ForumServiceImpl, a Handler and an image loader), then calls initData,
 * initViews and initWidgetActions in that order, so subclasses can rely on those fields in each
 * hook. The loader is obtained with the fragment's toString as its key, and onDestroy recycles
 * every bitmap whose URL getAllImageURL reports.
 */
package com.brasanix.picture.forum.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.ForumService;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected View view;

    protected String appKey;

    protected Activity activity;

    public MCResource mcResource;

    protected Handler mHandler;

    protected AsyncTaskLoaderImage asyncTaskLoaderImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // These fields must be set before the hooks below run; initData in particular is called
        // before any view exists.
        mcResource = MCResource.getInstance(getActivity());
        mHandler = new Handler();
        activity = getActivity();
        ForumService forumService = new ForumServiceImpl();
        appKey = forumService.getForumKey(activity);
        asyncTaskLoaderImage = AsyncTaskLoaderImage.getInstance(activity, toString());

        initData();

        view = initViews(inflater, container, savedInstanceState);

        initWidgetActions();

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bitmaps are recycled only for the URLs the subclass lists; any image not returned by
        // getAllImageURL stays with the loader.
        asyncTaskLoaderImage.recycleBitmaps(getAllImageURL());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    protected abstract View initViews(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState);

    protected abstract void initWidgetActions();

    protected abstract void initData();

    protected abstract List<String> getAllImageURL();

    protected void warnMessageById(String warnMessId) {
        // warnMessId is a string resource name, resolved to an id through mcResource before the
        // toast is shown.
        Toast.makeText(activity, mcResource.getStringId(warnMessId),
                Toast.LENGTH_SHORT).show();
    }

    protected void warnMessageByStr(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
