/*
 * Supplies a ViewPager with one page per PicContentModel, each page showing a full image, an
 * optional description and left/right arrows that step the pager. instantiateItem inflates a fresh
 * page, adds it to the container and returns the view itself as the page key, which
 * isViewFromObject compares by identity and destroyItem removes. The image arrives asynchronously
 * through the shared AsyncTaskLoaderImage and is applied through mHandler. The Context must be an
 * Activity whenever a description is present, since it is then cast to read display metrics.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCFaceUtil;
import com.brasanix.base.forum.android.util.MCPhoneUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.PicContentModel;
import com.brasanix.picture.forum.android.ui.widget.MCViewPager;

import java.util.List;

public class PicImgPagerAdapter extends PagerAdapter {
    private Context context;

    private List<PicContentModel> picImgList;

    private AsyncTaskLoaderImage asyncTaskLoaderImage;

    private Handler mHandler;

    private LayoutInflater inflater;
    
    private MCViewPager imgPager;
    
    private MCResource resource;
    
    private final String blank = " ";
    
    /**
     * Fixed image height used on 1.5-density screens narrower than 540 pixels when a description
     * shows.
     */
    private final int height_450 = 450;

    public PicImgPagerAdapter(Context context, MCViewPager imgPager,
            List<PicContentModel> picImgList,
            AsyncTaskLoaderImage asyncTaskLoaderImage, Handler mHandler) {
        this.context = context;
        this.imgPager = imgPager;
        this.picImgList = picImgList;
        this.asyncTaskLoaderImage = asyncTaskLoaderImage;
        this.mHandler = mHandler;
        resource = MCResource.getInstance(context);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return picImgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the page views themselves, exactly as instantiateItem returns them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // A new view is inflated for every page, with no reuse, and is added to the container
        // before being returned, as PagerAdapter requires.
        View convertView = inflater.inflate(
                resource.getLayoutId("picture_img_item"), null);

        container.addView(convertView);

        final PicContentModel picContentModel = picImgList.get(position);

        final ImageView picImg = (ImageView) convertView.findViewById(resource
                .getViewId("pic_img"));
        final TextView descText = (TextView) convertView
                .findViewById(resource.getViewId("pic_img_desc"));
        ImageView left = (ImageView) convertView
                .findViewById(resource.getViewId("pic_left"));
        ImageView right = (ImageView) convertView
                .findViewById(resource.getViewId("pic_right"));
        ImageView leftImg = (ImageView) convertView
                .findViewById(resource.getViewId("pic_left_img"));
        ImageView rightImg = (ImageView) convertView
                .findViewById(resource.getViewId("pic_right_img"));
        // Edge pages hide the arrow image that would lead outside the list: with 5 items, page 0
        // hides the left arrow image and page 4 the right one; the click areas stay and are
        // guarded in their listeners.
        if (position == 0) {
            leftImg.setVisibility(View.GONE);
        }
        if (position == getCount() - 1) {
            rightImg.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(picContentModel.getDesc())) {
            descText.setVisibility(View.VISIBLE);
            // A single space is appended to the description before it goes through face
            // conversion.
            String desc = picContentModel.getDesc()+blank;
            MCFaceUtil.setStrToFace(descText, desc, context);
            // Only screens at density 1.5 and under 540 pixels wide get the image height forced to
            // 450; the height is changed on the image's existing layout params object.
            if (MCPhoneUtil.getDisplayDensity((Activity)context) == 1.5 &&
                    MCPhoneUtil.getDisplayWidth((Activity)context)<540) {
                ViewGroup.LayoutParams lps = picImg.getLayoutParams();
                lps.height = height_450;
            }
        } else {
            descText.setVisibility(View.GONE);
        }

        // The placeholder background stays visible until a loaded bitmap is set as the image
        // content on top of it.
        picImg.setBackgroundResource(resource.getDrawableId("mc_forum_x_img"));
        // The request URL is the base URL followed by the infor path, formatted for the "original"
        // size.
        String imgUrl = AsyncTaskLoaderImage.formatUrl(picContentModel.getBaseUrl()+picContentModel.getInfor(),
                "original");
        asyncTaskLoaderImage.loadAsync(imgUrl,
                new AsyncTaskLoaderImage.BitmapImageCallback() {

                    @Override
                    public void onImageLoaded(final Bitmap image,
                            String imageUrl) {
                        // A null bitmap posts nothing, so the placeholder stays; otherwise the
                        // bitmap is set on the image through mHandler.
                        if (image != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (image != null) {
                                        picImg.setImageBitmap(image);
                                    }
                                }
                            });
                        }
                    }

                });

        picImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Each ACTION_DOWN toggles the description, but only when the model has one;
                // returning false leaves the touch unconsumed so the image's normal touch handling
                // still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !StringUtil.isEmpty(picContentModel.getDesc())) {
                    if (descText.getVisibility() == View.VISIBLE) {
                        descText.setVisibility(View.GONE);
                    } else {
                        descText.setVisibility(View.VISIBLE);
                    }

                }
                return false;
            }
        });
        
        left.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // position is the page index captured when this page was built; the bound keeps
                // setCurrentItem within 0 to getCount()-1, and the move is smooth-scrolled.
                if(position > 0)
                imgPager.setCurrentItem(position-1,true);
            }
        });
        
        right.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(position < getCount()-1)
                imgPager.setCurrentItem(position+1,true);
            }
        });
        
        return convertView;
    }
}
