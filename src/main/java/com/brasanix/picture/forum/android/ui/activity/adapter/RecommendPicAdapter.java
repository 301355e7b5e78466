/*
 * Feeds a list with rows of up to three recommended pictures plus header and bottom boxes, on top
 * of BaseAdAdapter. getView gets a row from getCurrentView, whose holder caches the views found by
 * initHolder, then fills each slot, wires clicks through initActions and asks the base class for
 * this row's exhibition model. Pictures load through the shared AsyncTaskLoaderImage and come back
 * through mHandler. Each ImageView is tagged with its URL so a reused row ignores a picture meant
 * for its earlier content.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasanix.ad.android.model.AdExhibitionModel;
import com.brasanix.ad.android.ui.activity.helper.MCAdHelper;
import com.brasanix.ad.android.ui.activity.helper.MCExhibitionManager;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.picture.android.model.PicContentModel;
import com.brasanix.picture.android.model.RecommendPicModel;
import com.brasanix.picture.forum.android.constant.MCPicConstant;
import com.brasanix.picture.forum.android.ui.activity.PicInfoActivity;
import com.brasanix.picture.forum.android.ui.activity.adapter.holder.RecommendPicAdapterHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendPicAdapter extends BaseAdAdapter{

    private LayoutInflater inflater;
    /**
     * Receives the Runnables that apply loaded bitmaps, so those view updates run on this
     * handler's thread.
     */
    private Handler mHandler;
    private MCResource mcResource;
    private Context context;

    private AsyncTaskLoaderImage asyncTaskLoaderImage;

    /**
     * One entry per list row; it starts empty, so getCount is 0 until the caller supplies or adds
     * rows.
     */
    private List<RecommendPicModel> recommendPicList;

    /**
     * Passed on to getExhibitionInfo together with the row position and
     * MCPicConstant.PAGE_SIZE_18.
     */
    private int page;

    public RecommendPicAdapter(Context context, LayoutInflater inflater,
            Handler mHandler, AsyncTaskLoaderImage asyncTaskLoaderImage,
            MCAdHelper adHelper, int page) {
        super(context, inflater, adHelper);

        this.inflater = inflater;
        this.mcResource = MCResource.getInstance(context);
        this.mHandler = mHandler;
        this.asyncTaskLoaderImage = asyncTaskLoaderImage;
        this.recommendPicList = new ArrayList<RecommendPicModel>();
        this.context = context;
        this.page = page;

    }

    /**
     * Returns the field itself, so rows the caller adds to it show up on the next getCount and
     * getView.
     */
    public List<RecommendPicModel> getRecommendPicList() {
        return recommendPicList;
    }

    public void setRecommendPicList(List<RecommendPicModel> recommendPicList) {
        this.recommendPicList = recommendPicList;
    }

    @Override
    public int getCount() {
        return recommendPicList.size();
    }

    @Override
    public Object getItem(int index) {
        return recommendPicList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Must run before getTag, because it makes sure the returned view carries a
        // RecommendPicAdapterHolder.
        convertView = getCurrentView(convertView);
        RecommendPicAdapterHolder holder = (RecommendPicAdapterHolder) convertView
                .getTag();
        final RecommendPicModel recommendPicModel = recommendPicList
                .get(position);

        // The three slots follow one rule. A null model hides the ImageView with INVISIBLE, which
        // keeps its space so the other two stay in place. Otherwise the view is made visible
        // again, since a reused row may have hidden it, and the first content entry is shown. The
        // mc_forum_x_img placeholder is shown instead when the content is null or empty.
        if (recommendPicModel.getLeftModel() != null) {
            holder.getLeftImg().setVisibility(View.VISIBLE);

            List<PicContentModel> picContentList = recommendPicModel
                    .getLeftModel().getContent();

            if (picContentList == null || picContentList.isEmpty()) {
                holder.getLeftImg().setBackgroundResource(
                        mcResource.getDrawableId("mc_forum_x_img"));

            } else {
                // The address is the first entry's base URL followed by its info string; base b/
                // and info p.jpg give b/p.jpg, which updateImage then formats.
                updateImage(picContentList.get(0).getBaseUrl()
                        + picContentList.get(0).getInfor(), convertView,
                        holder.getLeftImg());

            }
        } else {
            holder.getLeftImg().setVisibility(View.INVISIBLE);
        }

        if (recommendPicModel.getMiddleModel() != null) {
            holder.getMiddleImg().setVisibility(View.VISIBLE);
            List<PicContentModel> picContentList = recommendPicModel
                    .getMiddleModel().getContent();

            if (picContentList == null || picContentList.isEmpty()) {
                holder.getMiddleImg().setBackgroundResource(
                        mcResource.getDrawableId("mc_forum_x_img"));
            } else {
                updateImage(picContentList.get(0).getBaseUrl()
                        + picContentList.get(0).getInfor(), convertView,
                        holder.getMiddleImg());
            }
        } else {
            holder.getMiddleImg().setVisibility(View.INVISIBLE);
        }

        if (recommendPicModel.getRightModel() != null) {
            holder.getRightImg().setVisibility(View.VISIBLE);
            List<PicContentModel> picContentList = recommendPicModel
                    .getRightModel().getContent();

            if (picContentList == null || picContentList.isEmpty()) {
                holder.getRightImg().setBackgroundResource(
                        mcResource.getDrawableId("mc_forum_x_img"));
            } else {
                updateImage(picContentList.get(0).getBaseUrl()
                        + picContentList.get(0).getInfor(), convertView,
                        holder.getRightImg());
            }

        } else {
            holder.getRightImg().setVisibility(View.INVISIBLE);
        }

        // Listeners are set on every bind so each slot opens the model of the row shown now, not
        // the one the reused view showed before.
        initActions(recommendPicModel, holder);

        //广告布局
        AdExhibitionModel exhibitionModel = getExhibitionInfo(new Integer(context.getResources()
                .getString(mcResource.getStringId("recomm_pic_list_position"))), context.getResources()
                .getString(mcResource.getStringId("pic_list_style")), position, page, MCPicConstant.PAGE_SIZE_18);
        // The exhibition model is built from an integer parsed from the recomm_pic_list_position
        // string, which makes new Integer throw NumberFormatException for a non-numeric value.
        // context must be an Activity, or this cast throws ClassCastException.
        MCExhibitionManager.show2Ad((Activity) context, holder.getHeadBox(), holder.getBottomBox(), exhibitionModel);

        return convertView;
    }

    /**
     * Each listener starts PicInfoActivity with picIntentType set to PIC_INTENT_TYPE_MODEL and
     * passes its own slot's model as picInfoModel.
     */
    private void initActions(final RecommendPicModel recommendPicModel,
            RecommendPicAdapterHolder holder) {
        holder.getLeftImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicInfoActivity.class);
                intent.putExtra("picIntentType", MCPicConstant.PIC_INTENT_TYPE_MODEL);
                intent.putExtra("picInfoModel", recommendPicModel.getLeftModel());
                context.startActivity(intent);

            }
        });

        holder.getMiddleImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicInfoActivity.class);
                intent.putExtra("picIntentType", MCPicConstant.PIC_INTENT_TYPE_MODEL);
                intent.putExtra("picInfoModel", recommendPicModel.getMiddleModel());
                context.startActivity(intent);

            }
        });

        holder.getRightImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicInfoActivity.class);
                intent.putExtra("picIntentType", MCPicConstant.PIC_INTENT_TYPE_MODEL);
                intent.putExtra("picInfoModel", recommendPicModel.getRightModel());
                context.startActivity(intent);

            }
        });

    }

    /**
     * Shows the placeholder at once, then requests the URL formatted with 200x200. The tag set
     * here is what the callback compares against, so only the latest request for this ImageView
     * may paint it.
     */
    private void updateImage(String url, final View view,
            final ImageView picImg) {

        // 设置缺省头像
        picImg.setBackgroundResource(mcResource
                .getDrawableId("mc_forum_x_img"));
        url = AsyncTaskLoaderImage.formatUrl(url, "200x200");
        picImg.setTag(url);

        asyncTaskLoaderImage.loadAsync(url, new AsyncTaskLoaderImage.BitmapImageCallback() {

            @Override
            public void onImageLoaded(final Bitmap image, final String url) {

                if (image != null) {

                    // A null bitmap leaves the placeholder in place; a loaded one is applied only
                    // inside a Runnable posted to mHandler.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            // A recycled bitmap cannot be drawn, so it is checked again when the
                            // posted task runs; a recycled row may show another picture by now.
                            if (image != null && !image.isRecycled()
                                    && url.equals(picImg.getTag())) {
                                // Set as the background, like the placeholder, so the picture
                                // replaces the placeholder instead of drawing over it.
                                picImg
                                        .setBackgroundDrawable(new BitmapDrawable(
                                                image));
                            }

                        }
                    });
                }

            }
        });

    }

    /**
     * With no view given, inflates recommend_pic_item without a parent and attaches a new holder.
     * A reused view that has no tag gets a holder too, so getView can always read one.
     */
    private View getCurrentView(View convertView) {

        RecommendPicAdapterHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(
                    mcResource.getLayoutId("recommend_pic_item"), null);

            holder = new RecommendPicAdapterHolder();
            initHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecommendPicAdapterHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new RecommendPicAdapterHolder();
            initHolder(holder, convertView);
            convertView.setTag(holder);
        }

        return convertView;
    }

    /**
     * Runs once per new or untagged view; the holder then keeps these references for every later
     * bind of that view.
     */
    private void initHolder(RecommendPicAdapterHolder holder, View view) {
        holder.setLeftImg((ImageView) view.findViewById(mcResource
                .getViewId("recomm_pic_left")));
        holder.setMiddleImg((ImageView) view.findViewById(mcResource
                .getViewId("recomm_pic_middle")));
        holder.setRightImg((ImageView) view.findViewById(mcResource
                .getViewId("recomm_pic_right")));

        holder.setHeadBox((RelativeLayout) view.findViewById(mcResource
                .getViewId("mc_ad_header_box")));
        holder.setBottomBox((RelativeLayout) view.findViewById(mcResource
                .getViewId("mc_ad_box")));
    }

}
