/*
 * Fills a scrolling list of picture posts. Each row shows the sharer's avatar, time and name, an
 * optional title and location, a pager over the post's images with up to five indicator dots, a
 * favor line naming up to five users, and up to five comments, with ad boxes above and below.
 * getView picks a row layout by status, getNormalView reuses or builds a view holder,
 * updatePicView binds one PicModel into it, and picViewWidgetActions attaches handlers that
 * capture that row's position and model. Favor toggling runs in FavoriteAsyncTask and writes the
 * new flag back into the shared PicModel, so a later rebind shows it. The list, image loader and
 * handler are passed in by the caller and shared with it.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.ad.android.model.AdExhibitionModel;
import com.brasanix.ad.android.ui.activity.helper.MCAdHelper;
import com.brasanix.ad.android.ui.activity.helper.MCExhibitionManager;
import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.helper.MCForumLaunchShareHelper;
import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.base.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.base.forum.android.util.ClickSpan;
import com.brasanix.base.forum.android.util.MCFaceUtil;
import com.brasanix.base.forum.android.util.MCPhoneUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCStringBundleUtil;
import com.brasanix.forum.android.service.impl.FavoriteServiceImpl;
import com.brasanix.forum.android.service.impl.PostsServiceImpl;
import com.brasanix.forum.android.util.DateUtil;
import com.brasanix.forum.android.util.MCLibIOUtil;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.android.model.PicContentModel;
import com.brasanix.picture.android.model.PicModel;
import com.brasanix.picture.forum.android.constant.MCPicConstant;
import com.brasanix.picture.forum.android.ui.activity.CommentListActivity;
import com.brasanix.picture.forum.android.ui.activity.FavorersUserActivity;
import com.brasanix.picture.forum.android.ui.activity.adapter.holder.PicListAdapterHolder;
import com.brasanix.picture.forum.android.ui.widget.MCViewPager;
import com.brasanix.picture.forum.android.util.MCPicErrorUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ad placement comes from the BaseAdAdapter superclass through getExhibitionInfo; this class adds
 * the post binding and click handling.
 */
public class PicListAdapter extends BaseAdAdapter {

    /**
     * Screen density and minimum width for the middle pager-height case in updatePicView; density
     * must equal 1.5 exactly.
     */
    protected static final double Density_h = 1.5;
    protected static final int width_h = 540;
    /**
     * Screen density and width threshold for the tallest pager case; density must equal 2 exactly
     * and the width must strictly exceed 680.
     */
    private final double Density_xh = 2;
    private final int width_xh = 680;

    /**
     * Fixed image pager heights in pixels: 660 for the width_xh case and 495 for the width_h case.
     */
    private final int height_660 = 660;
    private final int height_495 = 495;

    /**
     * Separator placed between nickname, reply text and content in comment lines; getCommentView's
     * span offsets count it as one character.
     */
    private final String blank = " ";

    /**
     * Looks up layout, view, string, drawable and dimension ids by name, so every resource in this
     * class is resolved at runtime from a string.
     */
    private MCResource resource;
    private LayoutInflater inflater;
    private Context context;
    private List<PicModel> picList;
    /**
     * Shared loader that fetches avatars here and is also handed to each row's PicImgPagerAdapter.
     */
    private AsyncTaskLoaderImage asyncTaskLoaderImage;
    /**
     * Handler that avatar load callbacks post through before they touch an ImageView.
     */
    private Handler mHandler;
    /**
     * Optional receiver for comment icon clicks; when it is null those clicks do nothing.
     */
    private PicCommentListener picCommentListener;
    /**
     * Created lazily by the first FavoriteAsyncTask, then shared by all later ones.
     */
    private FavoriteServiceImpl favoriteService;
    /**
     * Passed to getExhibitionInfo for every row to choose how ads are placed.
     */
    private int adPosition;
    private String commentContent;

    public int getAdPosition() {

        return adPosition;
    }

    public void setAdPosition(int adPosition) {

        this.adPosition = adPosition;
    }

    public String getCommentContent() {

        return commentContent;
    }

    public void setCommentContent(String commentContent) {

        this.commentContent = commentContent;
    }

    /**
     * The caller keeps ownership of picList. It is read directly by getCount, getItem and
     * getItemId, not copied.
     */
    public PicListAdapter(Context cxt, List<PicModel> picList,
            AsyncTaskLoaderImage asyncTaskLoaderImage,
            Handler mHandler, LayoutInflater inflater, MCAdHelper mcAdHelper) {
        super(cxt, inflater, mcAdHelper);
        this.context = cxt;
        this.picList = picList;
        this.asyncTaskLoaderImage = asyncTaskLoaderImage;
        this.mHandler = mHandler;
        this.inflater = inflater;
        // Resolved once here. Every inflate, findViewById and drawable lookup below depends on it.
        resource = MCResource.getInstance(cxt);
    }

    @Override
    public int getCount() {

        return picList.size();
    }

    @Override
    public PicModel getItem(int position) {

        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Row id is the post id, so an id stays with its post even when rows shift position.
        return picList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PicModel picModel = getItem(position);
        // Status 1 marks a live post. Any other value renders the deleted placeholder, which holds
        // no holder or handlers.
        if (picModel.getStatus() == 1) {
            return getNormalView(position, convertView, parent);
        } else {
            return getDeletedView(position, convertView, parent);
        }
    }

    /**
     * Inflates a new view on every call and ignores convertView. The view it returns has no tag,
     * so getNormalView later treats it as non-reusable.
     */
    public View getDeletedView(int position, View convertView, ViewGroup parent) {
        return inflater.inflate(
                resource.getLayoutId("picture_deleted_item"), null);
    }

    /**
     * Reuses convertView only when its tag is a PicListAdapterHolder; otherwise it inflates
     * picture_item and builds a new holder. It then binds the post at position.
     */
    public View getNormalView(int position, View convertView, ViewGroup parent) {

        PicListAdapterHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    resource.getLayoutId("picture_item"), null);
            holder = new PicListAdapterHolder();
            initPicListAdapterHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            // A recycled view may carry a tag of another type, and the failed cast lands in the
            // catch, which builds a new row instead.
            try {
                holder = (PicListAdapterHolder) convertView.getTag();
            } catch (Exception ex) {
                convertView = inflater.inflate(resource.getLayoutId("picture_item"), null);
                holder = new PicListAdapterHolder();
                initPicListAdapterHolder(convertView, holder);
                convertView.setTag(holder);
            }
        }
        // A recycled deleted-item view has no tag, so getTag yields null; this branch replaces
        // such a view with a full picture_item row.
        if (holder == null) {
            convertView = inflater.inflate(
                    resource.getLayoutId("picture_item"), null);
            holder = new PicListAdapterHolder();
            initPicListAdapterHolder(convertView, holder);
            convertView.setTag(holder);
        }

        PicModel picModel = getItem(position);
        updatePicView(position, convertView, holder, picModel);
        return convertView;
    }

    /**
     * Looks up every child view once and stores it in the holder, so rebinding a recycled row
     * needs no further findViewById calls.
     */
    private void initPicListAdapterHolder(View convertView,
            PicListAdapterHolder holder) {

        holder.setPicUserIconImg((ImageView) convertView.findViewById(resource
                .getViewId("pic_user_icon_img")));
        holder.setPicTimeText((TextView) convertView.findViewById(resource
                .getViewId("pic_time_text")));
        holder.setPicUserNameText((TextView) convertView.findViewById(resource
                .getViewId("pic_user_name_text")));
        holder.setPicTitleText((TextView) convertView.findViewById(resource
                .getViewId("pic_title_text")));

        holder.setPicImgPager((ViewPager) convertView.findViewById(resource
                .getViewId("pic_img_pager")));
        holder.setImgIndicateBar((LinearLayout) convertView.findViewById(resource
                .getViewId("img_indicate_bar")));
        holder.setSelect1((ImageView) convertView.findViewById(resource
                .getViewId("select1")));
        holder.setSelect2((ImageView) convertView.findViewById(resource
                .getViewId("select2")));
        holder.setSelect3((ImageView) convertView.findViewById(resource
                .getViewId("select3")));
        holder.setSelect4((ImageView) convertView.findViewById(resource
                .getViewId("select4")));
        holder.setSelect5((ImageView) convertView.findViewById(resource
                .getViewId("select5")));

        holder.setPicLocationBox((LinearLayout) convertView.findViewById(resource
                .getViewId("pic_location_box")));
        holder.setPicLocationText((TextView) convertView.findViewById(resource
                .getViewId("pic_location_text")));

        holder.setPicFavorImg((ImageView) convertView.findViewById(resource
                .getViewId("pic_favor_img")));
        holder.setPicShareImg((ImageView) convertView.findViewById(resource
                .getViewId("pic_share_img")));
        holder.setPicCommentImg((ImageView) convertView.findViewById(resource
                .getViewId("pic_comment_img")));

        holder.setPicFavorUsersText((TextView) convertView.findViewById(resource
                .getViewId("pic_favor_users_text")));
        holder.setPicCommentLayout((LinearLayout) convertView
                .findViewById(resource.getViewId("pic_comment_layout")));
        
        holder.setAdViewHeaderBox((RelativeLayout)convertView
                .findViewById(resource.getViewId("mc_ad_header_box")));
        holder.setAdViewBottomBox((RelativeLayout)convertView
                .findViewById(resource.getViewId("mc_ad_box")));
    }

    /**
     * Binds one post into a holder in a fixed order: ads, header fields, favor icon, pager size
     * and adapter, indicator dots, favor text, comments, and last the click handlers. Every field
     * is set or reset on each call, because the views may still show an earlier post.
     */
    private void updatePicView(final int position, View convertView,
            PicListAdapterHolder holder, final PicModel picModel) {
        // The ad decision uses the configured pic_list_style string, this row's position, the
        // post's page number and a page size of 10.
        AdExhibitionModel adExhibitionModel = getExhibitionInfo(getAdPosition(), context.getResources().getString(
                resource.getStringId("pic_list_style")), position, picModel.getPage(), MCPicConstant.PAGE_SIZE_10);
        MCExhibitionManager.show2Ad((Activity)context, holder.getAdViewHeaderBox(), holder.getAdViewBottomBox(), adExhibitionModel);

        // Avatar address is the sharer's icon base URL joined with the icon name.
        updateUserIconImage(picModel.getSharer().getIconUrl()
                + picModel.getSharer().getIcon(), holder.getPicUserIconImg());
        holder.getPicTimeText().setText(
                DateUtil.getFormatTimeByYear(picModel.getCreatedTime()));
        holder.getPicUserNameText().setText(picModel.getSharer().getNickname());
        // Title and location are hidden when empty, so a recycled row never shows the previous
        // post's text.
        if (!StringUtil.isEmpty(picModel.getTitle())) {
            holder.getPicTitleText().setVisibility(View.VISIBLE);
            holder.getPicTitleText().setText(picModel.getTitle());
        } else {
            holder.getPicTitleText().setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(picModel.getLocation())) {
            holder.getPicLocationBox().setVisibility(View.VISIBLE);
            holder.getPicLocationText().setText(picModel.getLocation());
        } else {
            holder.getPicLocationBox().setVisibility(View.GONE);
        }

        // Favor flag 1 shows the favored icon; any other value shows the unfavored one.
        // FavoriteAsyncTask uses the same pair of icons.
        if (picModel.getFavor() == 1) {
            holder.getPicFavorImg().setBackgroundResource(
                    resource.getDrawableId("mc_forum_small_icon2"));
        } else {
            holder.getPicFavorImg().setBackgroundResource(
                    resource.getDrawableId("mc_forum_small_icon3"));
        }
        final MCViewPager imgPager = (MCViewPager) holder.getPicImgPager();

        // Pager height rule, for example: density 2.0 and width 720 gives 660; density 1.5 and
        // width 540 gives 495; density 3.0 falls through to the pic_item_height dimension.
        if (MCPhoneUtil.getDisplayDensity((Activity) context) == Density_xh
                && MCPhoneUtil.getDisplayWidth((Activity) context) > width_xh) {
            imgPager.getLayoutParams().height = height_660;
        } else if (MCPhoneUtil.getDisplayDensity((Activity) context) == Density_h
                && MCPhoneUtil.getDisplayWidth((Activity) context) >= width_h) {
            imgPager.getLayoutParams().height = height_495;
        } else {
            imgPager.getLayoutParams().height = (int) context.getResources()
                    .getDimension(resource.getDimenId("pic_item_height"));
        }

        imgPager.setPageMargin((int) context.getResources().getDimension(
                resource.getDimenId("image_pager_margin")));
        // Forces a new layout pass so the changed height takes effect on a recycled row.
        imgPager.requestLayout();

        final LinearLayout imgIndicateBar = holder.getImgIndicateBar();
        final ImageView[] selects = { holder.getSelect1(), holder.getSelect2(),
                holder.getSelect3(), holder.getSelect4(), holder.getSelect5() };
        // One image or none needs no indicator, so the dot bar is hidden.
        if (picModel.getContent().size() <= 1) {
            imgIndicateBar.setVisibility(View.GONE);
        } else {
            imgIndicateBar.setVisibility(View.VISIBLE);
        }
        // Each bind creates a new pager adapter for this post's content list, replacing the one
        // left from the row's previous post.
        PicImgPagerAdapter picImgAdapter = new PicImgPagerAdapter(this.context,
                imgPager, picModel.getContent(), asyncTaskLoaderImage, mHandler);
        imgPager.setAdapter(picImgAdapter);
        // Every dot is hidden first so dots left visible by an earlier post do not stay shown.
        for (int i = 0; i < selects.length; i++) {
            selects[i].setVisibility(View.GONE);
        }

        // Shows one dot per image, up to five. For example, 3 images show dots 1 to 3 and 8 images
        // show all five.
        if (picModel.getContent().size() <= selects.length) {
            for (int i = 0; i < picModel.getContent().size(); i++) {
                selects[i].setVisibility(View.VISIBLE);
                selects[i].setImageDrawable(this.context.getResources()
                        .getDrawable(
                                resource.getDrawableId("mc_forum_select2_1")));
            }
        } else {
            for (int i = 0; i < selects.length; i++) {
                selects[i].setVisibility(View.VISIBLE);
                selects[i].setImageDrawable(this.context.getResources()
                        .getDrawable(
                                resource.getDrawableId("mc_forum_select2_1")));
            }
        }
        // Page 0 is shown after a new adapter is set, so the first dot starts highlighted.
        selects[0].setImageDrawable(this.context.getResources().getDrawable(
                resource.getDrawableId("mc_forum_select2_2")));

        // Get favor user and favor num
        String favorText = new String();
        // Names at most five favoring users, joined by commas with none after the last. For
        // example, favorsNum 7 with seven favors gives "7", then the like string, a space, and
        // "a,b,c,d,e".
        int fs = 0;
        if (picModel.getFavors() != null) {
            fs = picModel.getFavors().size();
        }
        if (fs > 5) {
            fs = 5;
        }
        for (int i = 0; i < fs; i++) {
            if (i == fs - 1) {
                favorText += picModel.getFavors().get(i).getNickname();
            } else {
                favorText += picModel.getFavors().get(i).getNickname() + ",";
            }
        }

        // The count shown is favorsNum from the model, which can differ from the number of names
        // listed.
        favorText = picModel.getFavorsNum()
                + context.getString(resource.getStringId("like")) + " "
                + favorText;
        holder.getPicFavorUsersText().setText(favorText);

        // Get comment user and comment num
        holder.getPicCommentLayout().removeAllViews();
        // The layout was just cleared, so comment rows from a recycled post do not pile up.
        updatePicComentLayout(holder.getPicCommentLayout(),
                picModel.getComments(), picModel.getCommentNum(), picModel);

        // Handlers are reattached on every bind so they capture this row's position and model, not
        // the previous one's.
        picViewWidgetActions(position, convertView, holder, picModel, selects);
    }

    /**
     * Each handler closes over the row's final position, holder and model.
     */
    private void picViewWidgetActions(final int position, final View convertView,
            final PicListAdapterHolder holder, final PicModel picModel,
            final ImageView[] selects) {

        final ViewPager imgPager = holder.getPicImgPager();

        // Returning true consumes each touch that reaches this listener, so ViewPager's own
        // onTouchEvent does not run for it.
        imgPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

        // Keeps the dots in step with the page. Only the dot whose index equals the selected page
        // is highlighted, and only the five dots can be highlighted.
        imgPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int selectedPage) {

                for (int i = 0; i < selects.length; i++) {
                    if (i == selectedPage) {
                        selects[i].setImageDrawable(context
                                .getResources().getDrawable(
                                        resource.getDrawableId("mc_forum_select2_2")));
                    } else {
                        selects[i].setImageDrawable(context
                                .getResources().getDrawable(
                                        resource.getDrawableId("mc_forum_select2_1")));
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // 喜欢
        holder.getPicFavorImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The interceptor decides whether the favor request may go ahead; only a true
                // result starts it.
                if (LoginInterceptor.doInterceptor(context, null, null)) {
                    // The request uses the post id as the topic and -1 as the board.
                    new FavoriteAsyncTask(picModel, holder.getPicFavorImg())
                            .execute(picModel.getId(), -1l);
                }
            }
        });

        // 分享
        holder.getPicShareImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Shares the image on the pager's current page, not always the first one.
                int position = imgPager.getCurrentItem();
                final PicContentModel picContentModel = picModel.getContent().get(
                        position);
                // The original-size image URL is hashed to name a file in the image cache
                // directory, and that path is passed to the share helper.
                String imgUrl = AsyncTaskLoaderImage.formatUrl(
                        (picContentModel.getBaseUrl() + picContentModel.getInfor()),
                        "original");

                String imagePath = MCLibIOUtil.getImageCachePath(context)
                        + AsyncTaskLoaderImage.getHash(imgUrl);

                String shareText = "";

                // Share text choice: if title and description are both empty, the default text
                // with the app's label is used. If both are present, the share_title string is
                // filled with the title and the description is appended. If only one is present,
                // that one is used alone.
                if (StringUtil.isEmpty(picModel.getTitle())
                        && StringUtil.isEmpty(picContentModel.getDesc())) {

                    String appName = context.getApplicationInfo().loadLabel(
                            context.getPackageManager()).toString();

                    shareText = MCStringBundleUtil.resolveString(
                            resource.getStringId("default_share_img_text"), appName,
                            context);
                } else {

                    String title = "";
                    if (!StringUtil.isEmpty(picModel.getTitle())) {
                        title = picModel.getTitle();
                    }

                    String desc = "";
                    if (!StringUtil.isEmpty(picContentModel.getDesc())) {
                        desc = picContentModel.getDesc();
                    }

                    if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(desc)) {
                        shareText = MCStringBundleUtil.resolveString(
                                resource.getStringId("share_title"), title, context);
                        shareText += desc;
                    } else if (!StringUtil.isEmpty(title)
                            && StringUtil.isEmpty(desc)) {
                        shareText = title;
                    } else if (StringUtil.isEmpty(title)
                            && !StringUtil.isEmpty(desc)) {
                        shareText = desc;
                    }
                }
                // The download link comes from the mc_share_download_url string resource.
                String shareURL = context.getString(
                        resource.getStringId("mc_share_download_url"));
                MCForumLaunchShareHelper.shareContentWithImageFileAndUrl(shareText,
                        imagePath, imgUrl, shareURL, "", context);

                // The share is reported on a plain background thread, separate from the share UI,
                // and its result is not checked.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        new PostsServiceImpl(context).shareTopic(0, picModel
                                .getId());
                    }
                }).start();

            }
        });

        // 评论
        holder.getPicCommentImg().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The click passes the row view, the clicked icon, the position and the model to
                // the listener.
                if (picCommentListener != null) {
                    picCommentListener.onClick(convertView, v, position,
                            picModel);
                }
            }
        });

        // 喜欢的用户列表
        holder.getPicFavorUsersText().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        Intent intent = new Intent(context,
                                FavorersUserActivity.class);
                        // The favor list is passed as a serializable ArrayList, and the cast
                        // assumes the model's list is an ArrayList. The id and count go with it.
                        intent.putExtra("Favors",
                                (ArrayList) picModel.getFavors());
                        intent.putExtra("picId", picModel.getId());
                        intent.putExtra("favorsNum", picModel.getFavorsNum());
                        context.startActivity(intent);
                    }
                });

        holder.getPicUserIconImg().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The same userId is placed in the param map for the interceptor dialog
                        // and in the intent extra used when it returns true.
                        HashMap<String, Serializable> param = new HashMap<String, Serializable>();
                        param.put("userId",
                                picModel.getSharer().getUserId());

                        if (LoginInterceptor
                                .doInterceptorByDialog(
                                        context,
                                        resource,
                                        UserHomeFragmentActivity.class,
                                        param)) {

                            Intent intent = new Intent(context,
                                    UserHomeFragmentActivity.class);
                            intent.putExtra("userId",
                                    picModel.getSharer().getUserId());
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Adds nothing unless the list is non-null and non-empty and the count is above zero.
     * Otherwise it adds a bold "all comments" header with the count, which opens
     * CommentListActivity, then rows for at most the first five comments.
     */
    private void updatePicComentLayout(LinearLayout picCommentLayout,
            List<CommentModel> comentList, final int comentNum,
            final PicModel picModel) {

        if (comentList != null && !comentList.isEmpty() && comentNum > 0) {

            View commentAllView = inflater.inflate(
                    resource.getLayoutId("picture_comment_item"),
                    null);
            final TextView commentAllText = (TextView) commentAllView
                    .findViewById(resource.getViewId("comment_text"));
            // The header text comes from the all_comment string filled with the total comment
            // number as text, for example 12 becomes "12".
            commentAllText.setText(MCStringBundleUtil.resolveString(
                    resource.getStringId("all_comment"),
                    comentNum + "", context));
            commentAllText.getPaint().setFakeBoldText(true);
            picCommentLayout.addView(commentAllView);
            commentAllText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent intent = new Intent(context, CommentListActivity.class);
                    intent.putExtra("pageFrom", MCPicConstant.COMMENT_PAGE_FROM_FEED);
                    intent.putExtra("commentNum", comentNum);
                    // The comment list goes to CommentListActivity as a serializable ArrayList,
                    // along with the post id, the total count and the feed-origin marker.
                    intent.putExtra("commentList",
                            (ArrayList) picModel.getComments());
                    intent.putExtra("picId", picModel.getId());
                    context.startActivity(intent);
                }
            });

            int cs = comentList.size();
            if (cs > 5) {
                cs = 5;
            }
            for (int i = 0; i < cs; i++) {
                CommentModel comment = comentList.get(i);
                picCommentLayout.addView(getCommentView(comment));
            }

        }
    }

    /**
     * Builds one comment line with each nickname made clickable through ClickSpan ranges.
     * MCFaceUtil applies those ranges to the text it renders.
     */
    private View getCommentView(final CommentModel comment) {
        View commentView = inflater.inflate(
                resource.getLayoutId("picture_comment_item"), null);
        TextView commentText = (TextView) commentView
                .findViewById(resource.getViewId("comment_text"));
        // Clickable spans only get click events when the TextView has LinkMovementMethod set.
        commentText.setMovementMethod(LinkMovementMethod.getInstance());

        String s;

        // A reply reads: sender, blank, the comment_reply text, target, blank, first content part.
        // A plain comment reads: sender, blank, content.
        if (comment.getToUser() != null) {

            String content = "";

            // Only the first content part's text is shown. A null or empty content list leaves the
            // text after the nicknames empty.
            if (comment.getContent() != null && !comment.getContent().isEmpty()) {
                content = comment.getContent().get(0).getInfor();
            }

            s = comment.getFormUser().getNickname()
                    + blank
                    + context.getResources().getString(
                            resource.getStringId("comment_reply"))
                    + comment.getToUser().getNickname() + blank + content;

            // The target span starts at the sender name's length plus 4, which is the blank plus a
            // three-character comment_reply string. For example, sender "Ann" and target "Bob"
            // give spans [0,3) and [7,10).
            int[] startPostion = new int[] { 0,
                    comment.getFormUser().getNickname().length() + 4 };
            int[] endPostion = new int[] {
                    comment.getFormUser().getNickname().length(),
                    comment.getFormUser().getNickname().length() + 4
                            + comment.getToUser().getNickname().length() };
            String[] colorName = new String[] { "mc_forum_text_hight_color",
                    "mc_forum_text_hight_color" };
            List<ClickSpan> clickSpanList = new ArrayList<ClickSpan>();
            // Index 0 links the sender's user id and index 1 the target's. Each listener keeps its
            // own copy of the id in the final variable.
            for (int i = 0; i < 2; i++) {
                long userId = 0;
                if (i == 0) {
                    userId = comment.getFormUser().getUserId();
                } else if (i == 1) {
                    userId = comment.getToUser().getUserId();
                }
                final long id = userId;
                ClickSpan clickSpan = new ClickSpan();
                clickSpan.setStartPostion(startPostion[i]);
                clickSpan.setEndPostion(endPostion[i]);
                clickSpan.setColorName(colorName[i]);
                clickSpan.setClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        HashMap<String, Serializable> param = new HashMap<String, Serializable>();
                        param.put("userId", id);

                        if (LoginInterceptor
                                .doInterceptorByDialog(
                                        context,
                                        resource,
                                        UserHomeFragmentActivity.class,
                                        param)) {
                            Intent intent = new Intent(context,
                                    UserHomeFragmentActivity.class);
                            intent.putExtra("userId", id);
                            context.startActivity(intent);
                        }
                    }
                });
                clickSpanList.add(clickSpan);
            }
            // Draws the text, converting faces, and applies both nickname spans.
            MCFaceUtil.setStrToFaceWithSpan(commentText, s, context,
                    clickSpanList);

        } else {

            String content = "";

            if (comment.getContent() != null && !comment.getContent().isEmpty()) {
                content = comment.getContent().get(0).getInfor();
            }

            s = comment.getFormUser().getNickname() + blank + content;

            ClickSpan clickSpan = new ClickSpan();
            clickSpan.setStartPostion(0);
            // The single span covers exactly the sender's nickname at the start of the line.
            clickSpan.setEndPostion(comment.getFormUser().getNickname().length());
            clickSpan.setColorName("mc_forum_text_hight_color");
            clickSpan.setClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    HashMap<String, Serializable> param = new HashMap<String, Serializable>();
                    param.put("userId", comment.getFormUser().getUserId());

                    if (LoginInterceptor.doInterceptorByDialog(context,
                            resource, UserHomeFragmentActivity.class, param)) {
                        Intent intent = new Intent(context,
                                UserHomeFragmentActivity.class);
                        intent.putExtra("userId", comment.getFormUser()
                                .getUserId());
                        context.startActivity(intent);
                    }
                }
            });
            List<ClickSpan> list = new ArrayList<ClickSpan>();
            list.add(clickSpan);
            MCFaceUtil.setStrToFaceWithSpan(commentText, s, context, list);
        }
        return commentView;
    }

    /**
     * Shows the default head drawable first, so a recycled row never keeps the previous user's
     * avatar, then loads a 100x100 variant of the URL through the shared loader.
     */
    private void updateUserIconImage(String imgUrl, final ImageView userIconImg) {
        userIconImg.setBackgroundResource(resource.getDrawableId("mc_forum_head"));
        asyncTaskLoaderImage.loadAsync(AsyncTaskLoaderImage.formatUrl(imgUrl,
                "100x100"), new AsyncTaskLoaderImage.BitmapImageCallback() {

            @Override
            public void onImageLoaded(final Bitmap image, String url) {
                // A failed load (null bitmap) leaves the default head in place. A loaded one is
                // posted through mHandler so the ImageView is changed on that handler's thread.
                if (image != null) {

                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            if (image != null) {
                                userIconImg.setBackgroundDrawable(new BitmapDrawable(
                                        image));
                            }
                        }
                    });
                }
            }
        });
    }

    /*
     * getter and setter
     */

    public List<PicModel> getPicList() {

        return picList;
    }

    public void setPicList(List<PicModel> picList) {

        // Replaces the list that getCount and getItem read. Rows change only after the adapter is
        // notified.
        this.picList = picList;
    }

    public PicCommentListener getPicCommentListener() {

        return picCommentListener;
    }

    public void setPicCommentListener(PicCommentListener picCommentListener) {

        this.picCommentListener = picCommentListener;
    }

    /**
     * 圖片評論事件監聽器
     * 
     */
    public static interface PicCommentListener {

        /**
         * Called with the row view, the clicked comment icon, the row position and that row's
         * post.
         */
        public void onClick(View convertView, View v, int position, PicModel picModel);

    }

    /**
     * Toggles the favorite state of one post: it disables the button, calls the favorite service
     * in the background, then shows a toast and updates the model and the icon.
     */
    private class FavoriteAsyncTask extends AsyncTask<Long, Void, String> {

        private ImageView favorBtn;
        private PicModel picModel;
        /**
         * The favor flag is read once when the task is created, so the toggle direction is fixed
         * at click time even if the model changes later.
         */
        private int isFavor;

        public FavoriteAsyncTask(PicModel picModel, ImageView favorBtn) {

            this.favorBtn = favorBtn;
            this.picModel = picModel;
            this.isFavor = picModel.getFavor();
            // Creates the adapter-wide favorite service on first use.
            if (favoriteService == null) {
                favoriteService = new FavoriteServiceImpl(context);
            }
        }

        @Override
        protected void onPreExecute() {

            // Disabling the button blocks a second request until onPostExecute turns it back on.
            favorBtn.setEnabled(false);
        }

        @Override
        protected String doInBackground(Long... params) {

            // params must hold two values: the topic id, then the board id.
            long topicId = params[0];
            long boardId = params[1];

            // Flag 1 removes the favorite; any other value adds it.
            if (isFavor == 1) {
                return favoriteService.delFavoriteTopic(topicId, boardId);
            } else {
                return favoriteService.addFavoriteTopic(topicId, boardId);
            }
        }

        @Override
        protected void onPostExecute(String result) {

            // The button is turned back on before the result is checked, so it works again after
            // both success and error.
            favorBtn.setEnabled(true);

            // A non-null result is an error code, turned into a message by MCPicErrorUtil. null
            // means success.
            if (result != null) {
                Toast.makeText(
                        context,
                        MCPicErrorUtil
                                .convertErrorCode(context, result),
                        Toast.LENGTH_SHORT).show();
            } else {

                if (picModel != null) {
                    // On success the model's flag and the icon are flipped together, so rebinding
                    // the row shows the same state.
                    if (isFavor == 1) {
                        picModel.setFavor(0);
                        Toast.makeText(
                                context,
                                resource.getStringId("cancel_favorit_succ"),
                                Toast.LENGTH_SHORT).show();
                        favorBtn.setBackgroundResource(resource
                                .getDrawableId("mc_forum_small_icon3"));
                    } else {
                        Toast.makeText(
                                context,
                                resource.getStringId("add_favorit_succ"),
                                Toast.LENGTH_SHORT).show();
                        picModel.setFavor(1);
                        favorBtn.setBackgroundResource(resource
                                .getDrawableId("mc_forum_small_icon2"));
                    }
                }
            }
        }
    }
}
