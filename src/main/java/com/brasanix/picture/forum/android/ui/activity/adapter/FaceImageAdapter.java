/*
 * Feeds face images to an adapter view from a map of face key to drawable resource id, in the
 * map's iteration order. Positions index a key array taken from the map once, so getItem returns
 * the drawable id and getItemKey returns the key for the same slot.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brasanix.base.forum.android.util.MCResource;

import java.util.LinkedHashMap;

public class FaceImageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private LinkedHashMap<String, Integer> hashMap;
    private MCResource resource;
    private String[] keyArray;

    public FaceImageAdapter(Context context, LinkedHashMap<String, Integer> hashMap) {
        this.context = context;
        this.hashMap = hashMap;
        resource = MCResource.getInstance(this.context);
        inflater = LayoutInflater.from(this.context);
        // A snapshot of the keys in the LinkedHashMap's insertion order, so position n maps to the
        // n-th inserted key.
        keyArray = hashMap.keySet().toArray(new String[0]);

    }

    @Override
    public int getCount() {
        return hashMap.size();
    }

    @Override
    public Integer getItem(int position) {
        // Looks up the key at this position, then returns its drawable resource id.
        return hashMap.get(keyArray[position]);
    }

    public String getItemKey(int position) {
        return keyArray[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, and convertView is never reused.
        View faceImageView = inflater.inflate(resource.getLayoutId("publish_pic_face_item"), null);
        ImageView faceImg = (ImageView) faceImageView.findViewById(resource.getViewId("face_img"));
        faceImg.setImageResource(getItem(position));
        return faceImageView;
    }

}
