/*
 * Binds reply and @-mention notices to list rows, each row showing the replier's nickname, time,
 * comment with faces, avatar, a post thumbnail, a read/reply status badge and header/footer ad
 * boxes. getView reuses rows through a PostsNoticeAdapterHolder kept in the view tag, fills them
 * in updateView, and, only when the owning fragment is a ReplyMessageFragment or
 * AtReplyMessageFragment, asks the inherited ad logic for this position's exhibition and shows it.
 * Images load through the shared ImageCache and are applied via mHandler, with each ImageView's
 * tag holding the URL it currently expects so late results for recycled rows are skipped. Clicks
 * go to a PicNoticeClickListener set by the caller.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasanix.ad.android.model.AdExhibitionModel;
import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.activity.helper.MCAdHelper;
import com.brasanix.ad.android.ui.activity.helper.MCExhibitionManager;
import com.brasanix.base.android.constant.MCConstant;
import com.brasanix.base.forum.android.util.ImageCache;
import com.brasanix.base.forum.android.util.ImageUtil;
import com.brasanix.base.forum.android.util.MCFaceUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.forum.android.service.impl.ForumServiceImpl;
import com.brasanix.forum.android.util.DateUtil;
import com.brasanix.forum.android.util.StringUtil;
import com.brasanix.picture.android.model.PicNoticeModel;
import com.brasanix.picture.forum.android.constant.MCPicConstant;
import com.brasanix.picture.forum.android.ui.activity.adapter.holder.PostsNoticeAdapterHolder;
import com.brasanix.picture.forum.android.ui.fragment.AtReplyMessageFragment;
import com.brasanix.picture.forum.android.ui.fragment.ReplyMessageFragment;

import java.util.HashMap;
import java.util.List;

public class PicNoticeListAdapter extends BaseAdAdapter implements MCConstant {
    private List<PicNoticeModel> noticeList;
    private Context context;
    private Handler mHandler;
    private PicNoticeClickListener picNoticeClickListener;
    /**
     * Set in getView to 1 for reply-message pages and 2 for @-mention pages.
     */
    private long pageFrom;
    private MCResource resource;
    /**
     * Passed as the first argument to getExhibitionInfo for every row; it stays 0 until
     * setAdPosition is called.
     */
    private int adPosition;
    private HashMap<Integer, List<AdModel>> adHashMap;
    private Fragment fragment;


    public int getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public PicNoticeClickListener getPostsNoticeClickListener() {
        return picNoticeClickListener;
    }

    public void setPostsNoticeClickListener(
            PicNoticeClickListener postsNoticeClickListener) {
        this.picNoticeClickListener = postsNoticeClickListener;
    }

    public PicNoticeListAdapter(Context context,
            List<PicNoticeModel> noticeList, Handler mHandler,
            MCAdHelper mcAdHelper, LayoutInflater inflater, int pageSize, Fragment fragment) {
        super(context, inflater, mcAdHelper);
        this.context = context;
        this.noticeList = noticeList;
        resource = MCResource.getInstance(context);
        this.mHandler = mHandler;
        // appKey is a field inherited from BaseAdAdapter; it is filled here with the forum key
        // read for this context.
        appKey = new ForumServiceImpl().getForumKey(context);
        // Starts empty; setAdHashMap replaces the whole map rather than merging into it.
        adHashMap = new HashMap<Integer, List<AdModel>>();
        this.fragment = fragment;
    }

    public HashMap<Integer, List<AdModel>> getAdHashMap() {
        return adHashMap;
    }

    public void setAdHashMap(HashMap<Integer, List<AdModel>> adHashMap) {
        this.adHashMap = adHashMap;
    }

    @Override
    public int getCount() {
        return noticeList.size();
    }

    @Override
    public PicNoticeModel getItem(int position) {
        return noticeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are identified by their reply-remind id rather than by position.
        return noticeList.get(position).getReplyRemindId();
    }

    public List<PicNoticeModel> getNoticeList() {
        return noticeList;
    }

    /**
     * Swaps the backing list reference; the ListView only redraws after notifyDataSetChanged is
     * called on this adapter.
     */
    public void setNoticeList(List<PicNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostsNoticeAdapterHolder holder;
        // A new row gets its holder built and stored in the tag; a recycled row reads its holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    resource.getLayoutId("notice_item"), null);
            holder = new PostsNoticeAdapterHolder();
            initPostsNoticeAdapterHolder(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (PostsNoticeAdapterHolder) convertView.getTag();
        }
        // A recycled view with no holder in its tag is discarded and a fresh row inflated, so the
        // rest of getView always works on a filled holder.
        if (holder == null) {
            convertView = inflater.inflate(
                    resource.getLayoutId("notice_item"), null);
            holder = new PostsNoticeAdapterHolder();
            initPostsNoticeAdapterHolder(convertView, holder);
            convertView.setTag(holder);
        }
        PicNoticeModel noticeModel = getItem(position);
        updateView(noticeModel, convertView, holder);

        // Ads are looked up only for the two message fragment types; for any other fragment the ad
        // boxes are left untouched.
        if (fragment instanceof ReplyMessageFragment) {
            pageFrom = 1;
            getAd(position, noticeModel,holder);
        } else if (fragment instanceof AtReplyMessageFragment) {
            pageFrom = 2;
            getAd(position, noticeModel,holder);
        }
        return convertView;
    }

    private void getAd (int position, PicNoticeModel noticeModel, PostsNoticeAdapterHolder holder) {
        // The exhibition is chosen from adPosition, the list style string resource, the row
        // position and the notice's page, with PAGE_SIZE_10 as the page size.
        AdExhibitionModel adExhibitionModel = getExhibitionInfo(adPosition, context.getResources()
                .getString(resource.getStringId("pic_list_style")), position, noticeModel.getPage(),
                MCPicConstant.PAGE_SIZE_10);
        // Both ad boxes of this row are handed over together; the Context must be an Activity
        // because of the cast.
        MCExhibitionManager.show2Ad((Activity)context, holder.getHeaderAdViewBox(),holder.getFooterAdViewBox(), adExhibitionModel);
    }
    
    /**
     * Looks up every child view once per inflated row, so later binds only read the holder.
     */
    private void initPostsNoticeAdapterHolder(View convertView,
            PostsNoticeAdapterHolder holder) {
        holder.setIconImg((ImageView) convertView
                .findViewById(resource.getViewId("mc_forum_user_icon_img")));
        holder.setNoticeUserText((TextView) convertView.findViewById(resource
                .getViewId("mc_forum_notice_user_text")));
        holder.setNoticeTimeText((TextView) convertView.findViewById(resource
                .getViewId("mc_forum_notice_time_text")));
        holder.setNoticeContentText((TextView) convertView
                .findViewById(resource
                        .getViewId("mc_forum_notice_content_text")));
        holder.setNoticeReplyBtn1((ImageButton) convertView
                .findViewById(resource.getViewId("mc_forum_notice_reply_btn1")));
        holder.setNoticeMsgNew((TextView) convertView.findViewById(resource
                .getViewId("mc_forum_notice_msg_new")));
        holder.setNoticeMsgUnreply((TextView) convertView.findViewById(resource
                .getViewId("mc_forum_notice_msg_unreply")));
        holder.setNoticeMsgReplyed((TextView) convertView.findViewById(resource
                .getViewId("mc_forum_notice_msg_replyed")));
        holder.setReplytext((TextView) convertView.findViewById(resource
                .getViewId("mc_forum_posts_notice_some_reply_text")));
        holder.setNoticeImg((ImageView) convertView
                .findViewById(resource.getViewId("notice_img")));
        holder.setFooterAdViewBox((RelativeLayout) convertView.findViewById(resource
                .getViewId("mc_ad_box")));
        holder.setHeaderAdViewBox((RelativeLayout) convertView.findViewById(resource
                .getViewId("mc_ad_header_box")));
    }

    private void updateView(final PicNoticeModel model, View convertView,
            PostsNoticeAdapterHolder holder) {
        holder.getNoticeUserText().setText(model.getReplyNickName());
        holder.getNoticeTimeText().setText(
                DateUtil.getFormatTime(model.getReplyDate()));
        // Only the @-mention fragment overrides this label; in other fragments the layout's own
        // text stays.
        if (fragment instanceof AtReplyMessageFragment) {
            holder.getReplytext().setText(resource.getStringId("mc_forum_posts_at_notice_some_reply"));
        }
        holder.getNoticeContentText().setVisibility(View.VISIBLE);
        MCFaceUtil.setStrToFace(holder.getNoticeContentText(),
                model.getComment(), context);

        // The avatar is always made visible; its image comes from the icon URL when there is one,
        // and from the default head drawable otherwise.
        holder.getIconImg().setVisibility(View.VISIBLE);
        updatePostNoticeImageView(holder.getNoticeImg(), model.getPicPath(),
                resource.getDrawableId("mc_forum_x_img"));

        if (!StringUtil.isEmpty(model.getIcon())) {
            updatePostUserImageView(holder.getIconImg(), model.getIcon(),
                    resource.getDrawableId("mc_forum_head"));
        } else {
            // Clearing the tag makes any avatar load still pending for this recycled row fail its
            // tag check, so an earlier user's picture cannot replace the default.
            holder.getIconImg().setTag(null);
            holder.getIconImg()
                    .setBackgroundDrawable(
                            context.getResources().getDrawable(
                                    resource.getDrawableId("mc_forum_head")));
        }

        // Exactly one badge shows: unread gives the new badge, read and unreplied gives the
        // unreply badge, read and replied gives the replied badge. For example, is_read 1 and
        // is_reply 0 shows only the unreply badge.
        if (model.getIs_read() == 0) {
            holder.getNoticeMsgNew().setVisibility(View.VISIBLE);
            holder.getNoticeMsgUnreply().setVisibility(View.GONE);
            holder.getNoticeMsgReplyed().setVisibility(View.GONE);
        } else {
            if (model.getIs_reply() == 0) {
                holder.getNoticeMsgUnreply().setVisibility(View.VISIBLE);
                holder.getNoticeMsgNew().setVisibility(View.GONE);
                holder.getNoticeMsgReplyed().setVisibility(View.GONE);
            } else {
                holder.getNoticeMsgReplyed().setVisibility(View.VISIBLE);
                holder.getNoticeMsgNew().setVisibility(View.GONE);
                holder.getNoticeMsgUnreply().setVisibility(View.GONE);
            }
        }

        // Listeners are reattached on every bind so they capture the model now in this row. The
        // thumbnail and the whole row call the listener without a null check, so a listener must
        // be set before these can be tapped; the avatar checks first.
        holder.getNoticeImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picNoticeClickListener.onPostsNoticeClick(v, model);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picNoticeClickListener.onReplyNoticeClick(v, model);
            }
        });

        holder.getIconImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPostsNoticeClickListener() != null) {
                    picNoticeClickListener.onUserHomeClick(v, model);
                }
            }
        });
    }

    /**
     * Shows the default drawable, then loads the 200x200 variant and halves it with zoomDrawable
     * before showing it as the background. When the callback gives null, nothing is posted and
     * the default stays; a result for a notice the row no longer shows is dropped.
     */
    private void updatePostNoticeImageView(final ImageView noticeImg,
            String imgUrl, final int id) {
        final String url = ImageCache.formatUrl(imgUrl, "200x200");
        // The tag is set before loading and compared again inside the posted runnable, which is
        // how a recycled row ignores a result from an older request.
        noticeImg.setTag(url);
        noticeImg.setBackgroundDrawable(context.getResources().getDrawable(id));
        ImageCache.getInstance(context).loadAsync(
                url,
                new ImageCache.ImageCallback() {
                    @Override
                    public void onImageLoaded(Drawable image, String imageUrl) {
                        if (image != null) {
                            // Scaling to half size happens in the callback, before the post; if
                            // zoomDrawable returns null, the default drawable is shown again.
                            final Drawable zoomedImage = ImageUtil
                                    .zoomDrawable(image, 0.5f);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!url.equals(noticeImg.getTag())) {
                                        return;
                                    }
                                    if (zoomedImage != null) {
                                        noticeImg.setBackgroundDrawable(zoomedImage);
                                    } else {
                                        noticeImg.setBackgroundDrawable(context
                                                .getResources().getDrawable(id));
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Loads the 100x100 variant. Unlike the notice image, a null result still posts and falls back
     * to the given default drawable; a result for a notice the row no longer shows is dropped.
     */
    private void updatePostUserImageView(final ImageView userImg,
            String imgUrl, final int id) {
        final String url = ImageCache.formatUrl(imgUrl, "100x100");
        // Same tag mechanism as the notice thumbnail: url is compared with the current tag inside
        // the posted runnable.
        userImg.setTag(url);
        userImg.setBackgroundDrawable(context.getResources().getDrawable(id));
        ImageCache.getInstance(context).loadAsync(
                url,
                new ImageCache.ImageCallback() {
                    @Override
                    public void onImageLoaded(final Drawable image,
                            String imageUrl) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!url.equals(userImg.getTag())) {
                                    return;
                                }
                                if (image != null) {
                                    userImg.setBackgroundDrawable(image);
                                } else {
                                    userImg.setBackgroundDrawable(context
                                            .getResources().getDrawable(id));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Callbacks the host supplies through setPostsNoticeClickListener, one each for a thumbnail
     * tap, a row tap and an avatar tap, each given the clicked view and the row's notice.
     */
    public interface PicNoticeClickListener {
        public void onPostsNoticeClick(View v, PicNoticeModel noticeModel);

        public void onReplyNoticeClick(View v, PicNoticeModel noticeModel);
        
        public void onUserHomeClick(View v, PicNoticeModel model);
    }

}
