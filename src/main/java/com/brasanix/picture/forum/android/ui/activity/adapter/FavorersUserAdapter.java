/*
 * Lists users as rows with an avatar and a nickname. Tapping an avatar opens that user's home
 * screen with their id. Each getView inflates a new row. The avatar URL is built from the user's
 * icon URL plus icon name, and the image loads through the shared AsyncTaskLoaderImage and is
 * applied on mHandler.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class FavorersUserAdapter extends BaseAdapter {
	
	private Context context;
	private List<UserInfoModel> userList;
	private LayoutInflater inflater;
	private MCResource mcResource;
	private Handler mHandler;
	private AsyncTaskLoaderImage asyncTaskLoaderImage;
	/**
	 * These fields hold the views of the most recently bound row only, and each getView overwrites
	 * them.
	 */
	private ImageView iconImg;
	private TextView nameText;

    public FavorersUserAdapter(Context context, Handler mHandler, AsyncTaskLoaderImage asyncTaskLoaderImage) {
        inflater = LayoutInflater.from(context);
        mcResource = MCResource.getInstance(context);
        userList = new ArrayList<UserInfoModel>();
        this.mHandler = mHandler;
        this.asyncTaskLoaderImage = asyncTaskLoaderImage;
        this.context = context;
    }
    
    public List<UserInfoModel> getUserList() {
    	return userList;
    }
    
    public void setUserList(List<UserInfoModel> userList) {
    	// Swaps the list reference only. The list redraws when notifyDataSetChanged is called.
    	this.userList = userList;
    }
    
	public int getCount() {
		return userList.size();
	}
	
	public Object getItem(int position) {
		return userList.get(position);
	}
	
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new row.
		View view = inflater.inflate(mcResource.getLayoutId("favorers_user_item"), null);
		
		final UserInfoModel model = userList.get(position);
		
		iconImg = (ImageView) view.findViewById(mcResource.getViewId("favorers_user_icon_img"));
		nameText = (TextView) view.findViewById(mcResource.getViewId("favorers_user_name_text"));
		
		nameText.setText(model.getNickname());
		
		// The URL is the getIconUrl prefix followed directly by the getIcon name, with no
		// separator added between them.
		updateUserIconImage(model.getIconUrl() + model.getIcon(), view, iconImg);
		
		iconImg.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeFragmentActivity.class);
                intent.putExtra("userId", model.getUserId());
                context.startActivity(intent);
            }
        });
		
		return view;
	}
	
	 private void updateUserIconImage(final String imgUrl, final View convertView, final ImageView userIconImg) {
			
	        // The placeholder is set as the background, which is the same layer the loaded bitmap
	        // replaces later.
	        userIconImg.setBackgroundResource(mcResource.getDrawableId("mc_forum_head"));
	      
	        // Requests the 100x100 variant of the combined URL.
	        asyncTaskLoaderImage.loadAsync(AsyncTaskLoaderImage.formatUrl(imgUrl, "100x100"), 
	        		new AsyncTaskLoaderImage.BitmapImageCallback() {
			
					@Override
					public void onImageLoaded(final Bitmap image, String imageUrl) {
						
						// A null bitmap leaves the placeholder in place.
						if (image != null) {
                            mHandler.post(new Runnable() {
                                
                                @Override
                                public void run() {
                                    // The image view is found again from the row instead of using
                                    // userIconImg. Rows are never recycled here, so this row is
                                    // the one the load was started for.
                                    ImageView rowIconImg = (ImageView)convertView.findViewById(mcResource.getViewId("favorers_user_icon_img"));
                                    if (image != null) {
                                        // Wraps the bitmap in a drawable and sets it as the
                                        // background, replacing the placeholder.
                                        rowIconImg.setBackgroundDrawable(new BitmapDrawable(image));
                                    }
                                }
                            });
                          
                        }
					}
	        });
		}

}
