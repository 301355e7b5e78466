/*
 * Shows a list of plain strings, one per row, each row inflated fresh from the login-item layout
 * with its text view set to the string; getItem returns the string and every item id is 0.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.MCResource;

import java.util.List;

public class PoiAdapter extends BaseAdapter{
    
    private List<String> poi;
    
    private LayoutInflater inflater;
    
    private MCResource resource;

    public PoiAdapter(Context context, List<String> poi) {
        this.poi = poi;
        this.inflater = LayoutInflater.from(context);
        resource = MCResource.getInstance(context);
    }

    @Override
    public int getCount() {
        return poi.size();
    }

    @Override
    public String getItem(int position) {
        return poi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public List<String> getPoi() {
        return poi;
    }

    /**
     * Replaces the list reference; the list view refreshes only after notifyDataSetChanged is
     * called.
     */
    public void setPoi(List<String> poi) {
        this.poi = poi;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new row.
        View view = inflater.inflate(resource.getLayoutId("mc_forum_user_register_login_item")
                , null);
        TextView text = (TextView) view.findViewById(resource.getViewId("mc_forum_user_email_selection_text"));
        text.setText(getItem(position));
        return view;
    }
}
