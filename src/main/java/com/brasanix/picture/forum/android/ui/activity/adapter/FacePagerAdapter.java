/*
 * Shows face tables as swipeable pages, one per map in faceList, each page a grid backed by its
 * own FaceImageAdapter. instantiateItem builds a page, adds it to the container and returns the
 * page view itself as the key, which isViewFromObject matches by identity and destroyItem removes.
 * A tap on a cell loads the cell's drawable, sets its bounds and passes the cell's key and
 * drawable to the listener. The listener is read at tap time, so it can be set after pages exist.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brasanix.base.forum.android.util.MCResource;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One page per face table: each page is a grid of the table's faces, and a tap on a face hands
 * its name and image to the listener.
 */
public class FacePagerAdapter extends PagerAdapter {

    /**
     * Kept for building each page's FaceImageAdapter and for loading drawables on taps.
     */
    private Context context;
    /**
     * Held as given, not copied; each element must be a map from face name to drawable id, as cast
     * in instantiateItem.
     */
    private List<LinkedHashMap> faceList;
    private LayoutInflater inflater;
    private MCResource resource;
    private OnFaceImageClickListener onFaceImageClickListener;

    public FacePagerAdapter(Context context, List<LinkedHashMap> faceList) {
        this.context = context;
        this.faceList = faceList;
        resource = MCResource.getInstance(this.context);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // One page per table, so an empty list gives a pager with no pages.
        return faceList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        // Layout and view ids are looked up by name through MCResource; the page is inflated
        // without a parent because it is added to the container below.
        View pageView = inflater.inflate(resource.getLayoutId("publish_pic_face_pager_item"), null);
        GridView facePanel = (GridView) pageView.findViewById(resource.getViewId("face_panle"));
        // Final so the tap listener can reach this page's own adapter and its cells.
        final FaceImageAdapter faceImageAdapter = new FaceImageAdapter(context,
                (LinkedHashMap<String, Integer>) faceList.get(position));
        facePanel.setAdapter(faceImageAdapter);
        facePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, taps do nothing; setOnFaceImageClickListener can be called
                // at any time.
                if (onFaceImageClickListener != null) {
                    Drawable faceImg = context.getResources().getDrawable(
                            faceImageAdapter.getItem(position));
                    // An ImageSpan draws the drawable within its bounds, so they are set here.
                    faceImg.setBounds(0, 0, faceImg.getIntrinsicWidth(), faceImg.getIntrinsicHeight());
                    onFaceImageClickListener.onFaceImageClick(
                            faceImageAdapter.getItemKey(position), faceImg);
                }
            }
        });
        container.addView(pageView);
        // The returned key is the view itself, which is what isViewFromObject and destroyItem rely
        // on.
        return pageView;
    }

    public void setOnFaceImageClickListener(OnFaceImageClickListener onFaceImageClickListener) {
        this.onFaceImageClickListener = onFaceImageClickListener;
    }

    public interface OnFaceImageClickListener {
        void onFaceImageClick(String faceName, Drawable faceImg);
    }
}
