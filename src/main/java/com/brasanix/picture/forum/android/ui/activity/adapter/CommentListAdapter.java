/*
 * Binds a list of picture comments to rows that show the author's nickname, avatar, time and text.
 * When a comment targets another user, the text gets a reply prefix, and the target's nickname
 * becomes a clickable span. Tapping the span opens that user's home screen after a login check.
 * Rows are recycled through a CommentAdapterHolder stored as the view tag. Avatars load
 * asynchronously and are applied on mHandler. Taps on a row's comment button go to the
 * CommentListener set by the caller, and taps on the avatar open the author's home screen.
 */
package com.brasanix.picture.forum.android.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.base.forum.android.util.ClickSpan;
import com.brasanix.base.forum.android.util.ImageCache;
import com.brasanix.base.forum.android.util.MCFaceUtil;
import com.brasanix.base.forum.android.util.MCResource;
import com.brasanix.base.forum.android.util.MCTouchUtil;
import com.brasanix.forum.android.util.DateUtil;
import com.brasanix.picture.android.model.CommentModel;
import com.brasanix.picture.forum.android.ui.activity.adapter.holder.CommentAdapterHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    
    private Context context;
    private List<CommentModel> commentList;
    private LayoutInflater inflater;
    private MCResource mcResource;
    /**
     * The caller supplies this handler, so loaded avatars are set on whichever thread owns its
     * looper.
     */
    private Handler mHandler;
    /**
     * Appended after the target nickname and after the comment text.
     */
    private final String blank = " ";
    private CommentListener commentListener;

    public CommentListAdapter(Context context, Handler mHandler, LayoutInflater inflater) {
        this.inflater = inflater;
        this.mcResource = MCResource.getInstance(context);
        this.commentList = new ArrayList<CommentModel>();
        this.mHandler = mHandler;
        this.context = context;
    }

    public List<CommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentModel> commentList) {
        // Replaces the list reference without notifying the view, so the list redraws only once
        // notifyDataSetChanged is called.
        this.commentList = commentList;
    }

    public int getCount() {
        return commentList.size();
    }

    public Object getItem(int position) {
        return commentList.get(position);
    }

    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with a comment when the list
        // changes.
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Makes sure the returned view carries a holder before the tag is cast below.
        convertView = getCurrentView(convertView);
        final CommentAdapterHolder holder = (CommentAdapterHolder) convertView.getTag();
        
        final CommentModel commentModel = commentList.get(position);

        // 评论人昵称
        holder.getNickNameText().setText(commentModel.getFormUser().getNickname());

        // LinkMovementMethod lets the click span inside the reply text receive taps.
        holder.getReplyText().setMovementMethod(LinkMovementMethod.getInstance());

        String content = "";
        
        // 回复人昵称
        if (commentModel.getToUser() != null) {
            // Reply text is the "comment_reply" string, then the target's nickname, a space, the
            // first content item's text and a space. Only content item 0 is shown; an empty content
            // list throws.
            content = context.getResources().getString(mcResource.getStringId("comment_reply"));
            content += commentModel.getToUser().getNickname() + blank;
            content += commentModel.getContent().get(0).getInfor() + blank;
            
            ClickSpan clickSpan = new ClickSpan();
            // The clickable span starts at character 3 and covers as many characters as the
            // nickname has. For a four-letter nickname it covers positions 3 to 7 of content.
            clickSpan.setStartPostion(3);
            clickSpan.setEndPostion(3 + commentModel.getToUser().getNickname().length());
            clickSpan.setColorName("mc_forum_text_hight_color");
            long userId = 0;
            if(commentModel.getToUser()!=null){
                userId = commentModel.getToUser().getUserId();
            }
            
            // Copied into a final local so the anonymous listener can capture it.
            final long id = userId;
            clickSpan.setClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    
                    HashMap<String, Serializable> param = new HashMap<String, Serializable>();
                    param.put("userId", id);
                    // The home screen is started here only when the interceptor returns true. The
                    // param map carries the target id along with the target activity class.
                    if (LoginInterceptor.doInterceptorByDialog(context, mcResource, UserHomeFragmentActivity.class, param)) {
                        Intent intent = new Intent(context, UserHomeFragmentActivity.class);
                        intent.putExtra("userId", id);
                        context.startActivity(intent);
                    }
                }
            });
            
            List<ClickSpan> clickSpanList = new ArrayList<ClickSpan>();
            clickSpanList.add(clickSpan);
            
            MCFaceUtil.setStrToFaceWithSpan(holder.getReplyText(), content, context, clickSpanList);
        }else{
            
            // With no target user, only content item 0 is shown, and no clickable span is added.
            content = commentModel.getContent().get(0).getInfor() + blank;
            MCFaceUtil.setStrToFace(holder.getReplyText(), content, context);
            
        }
        
        // 时间
        holder.getTimeText().setText(DateUtil.getFormatTimeByYear(commentModel.getTime()));

        // 头像
        updateUserIconImage(commentModel.getFormUser().getIcon(), convertView, holder.getIconImg());

        // Widens the comment button's touch area by 10 through a touch delegate, which is rebuilt
        // on every bind.
        MCTouchUtil.createTouchDelegate(holder.getCommentBtn(), 10);

        // Listeners are rebound on every call, so a recycled row acts on the comment at its
        // current position.
        initViewActions(holder, position, convertView, commentModel);

        return convertView;
    }
    
    private void initViewActions(final CommentAdapterHolder holder, final int position, final View convertView, final CommentModel commentModel){
        holder.getCommentBtn().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // If no listener is set, comment button taps do nothing.
                if(commentListener!=null){
                     commentListener.onClick(convertView, v, position, commentModel);
                }
            }
        });
        
        holder.getIconImg().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Unlike the reply span, tapping the avatar opens the author's home screen without
                // a login check.
                Intent intent = new Intent(context, UserHomeFragmentActivity.class);
                intent.putExtra("userId", commentModel.getFormUser().getUserId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Inflates a fresh row when none is given. A recycled view whose tag is null also gets a new
     * holder, so every returned view is tagged.
     */
    private View getCurrentView(View convertView) {
        CommentAdapterHolder commentAdapterHolder = null;

        if (convertView == null) {
            convertView = inflater.inflate(mcResource.getLayoutId("comment_list_item"), null);
            commentAdapterHolder = new CommentAdapterHolder();
            initViewHolder(commentAdapterHolder, convertView);
            convertView.setTag(commentAdapterHolder);
        } else {
            commentAdapterHolder = (CommentAdapterHolder) convertView.getTag();
        }

        if (commentAdapterHolder == null) {
            commentAdapterHolder = new CommentAdapterHolder();
            initViewHolder(commentAdapterHolder, convertView);
            convertView.setTag(commentAdapterHolder);
        }

        return convertView;
    }

    /**
     * Looks up the five row views once and keeps them in the holder, so later binds skip
     * findViewById.
     */
    private void initViewHolder(CommentAdapterHolder holder, View convertView) {
        holder.setIconImg((ImageView) convertView.findViewById(mcResource.getViewId("comment_icon")));
        holder.setNickNameText((TextView) convertView.findViewById(mcResource.getViewId("comment_nickname_text")));
        holder.setTimeText((TextView) convertView.findViewById(mcResource.getViewId("comment_time_text")));
        holder.setCommentBtn((Button) convertView.findViewById(mcResource.getViewId("comment_btn")));
        holder.setReplyText((TextView) convertView.findViewById(mcResource.getViewId("reply_text")));
    }

    private void updateUserIconImage(final String imgUrl, final View convertView,
            final ImageView userIconImg) {
        // 加载头像
        userIconImg.setImageResource(mcResource.getDrawableId("mc_forum_head"));
        // Requests the 100x100 variant of the avatar URL.
        final String url = ImageCache.formatUrl(imgUrl, "100x100");
        // The tag records which URL this ImageView is now waiting for. The load callback checks it
        // before setting the image.
        userIconImg.setTag(url);
        ImageCache.getInstance(this.context).loadAsync(url, new ImageCache.ImageCallback() {

            public void onImageLoaded(final Drawable image, String imageUrl) {
                // The drawable is set inside a runnable posted to mHandler, not in the load
                // callback itself.
                mHandler.post(new Runnable() {

                    public void run() {

                        // A failed load leaves the placeholder in place, and a recycled row may
                        // show another comment by now.
                        if (image != null && url.equals(userIconImg.getTag())) {
                            userIconImg.setImageDrawable(image);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the listener set through setCommentListener.
     */
    public CommentListener getPicCommentListener() {
        return commentListener;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Called when a comment button is tapped, with the row view, the tapped button, the row
     * position and that row's comment.
     */
    public interface CommentListener {
        
        public void onClick(View rootView, View view, int position, CommentModel commentModel);
        
    }

}
