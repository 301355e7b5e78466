/*
 * Shows three message tabs, for replies, mentions and private messages, in a TabHost linked to a
 * ViewPager through MessageTabsAdapter. initData reads the starting tab from the "messageTap"
 * extra and initViews applies it. onNewIntent applies a new value and refreshes that tab's
 * fragment. The adapter keeps the first fragment of each class in fields and gives the reply and
 * mention fragments picNoticeClickListener and an ad position from resources. The listener opens
 * the picture page, the comment list, or a user's home page after a login check.
 */
package com.brasanix.picture.forum.android.ui.activity.fragmentactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.brasanix.base.android.ui.activity.adapter.TabsAdapter;
import com.brasanix.base.android.ui.activity.fragment.MsgUserListFragment;
import com.brasanix.base.android.ui.activity.fragmentActivity.UserHomeFragmentActivity;
import com.brasanix.base.android.ui.activity.service.LoginInterceptor;
import com.brasanix.picture.android.model.PicNoticeModel;
import com.brasanix.picture.forum.android.constant.MCPicConstant;
import com.brasanix.picture.forum.android.ui.activity.CommentListActivity;
import com.brasanix.picture.forum.android.ui.activity.PicInfoActivity;
import com.brasanix.picture.forum.android.ui.activity.adapter.PicNoticeListAdapter;
import com.brasanix.picture.forum.android.ui.fragment.AtReplyMessageFragment;
import com.brasanix.picture.forum.android.ui.fragment.ReplyMessageFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MessageFragmentActivity extends BaseNavFragmentActivity { 

    private TabHost mTabHost;
	private ViewPager mViewPager;
    private MessageTabsAdapter mTabsAdapter;
	/**
	 * Holds REPLY_NOTICE_ID, AT_NOTICE_ID or MSG_NOTICE_ID; any other value selects the reply tab.
	 */
	private int defaultTab = 0;
	private Button backBtn;
	
	/**
	 * Localized labels, used both as tab indicator text and as tab tags, so setCurrentTabByTag
	 * looks tabs up by these strings.
	 */
	private String reply, atReply, msg;
	
    private LayoutInflater inflater;
    
    /**
     * These ids match the order of the addTab calls in initViews (reply 0, mention 1, message 2);
     * onReplyNoticeClick compares getCurrentTab against AT_NOTICE_ID and relies on that order.
     */
    public static final int REPLY_NOTICE_ID = 0;
    public static final int AT_NOTICE_ID = 1;
    public static final int MSG_NOTICE_ID = 2;
    
    /**
     * Null until the adapter's getItem creates that page; onNewIntent calls refresh on them.
     */
    private ReplyMessageFragment replyFragment = null;
    private AtReplyMessageFragment atReplyFragment = null;
    private MsgUserListFragment msgFragment = null;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragments are not restored: the pager makes its pages again through
        // MessageTabsAdapter.getItem, which keeps them in the fields and gives them their click
        // listener and ad position.
        super.onCreate(null);
        
        if (savedInstanceState != null) {
            // mTabHost exists here because super.onCreate already ran initViews.
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }
    
     
    protected void initData() {
    	// Builds the photo paths and folder from BasePhotoFragmentActivity before reading the
    	// extra.
    	super.initData();
    	inflater = LayoutInflater.from(this);
    	
		Intent intent = getIntent();
		// Falls back to the reply tab when the extra is absent.
		defaultTab = intent.getIntExtra("messageTap", REPLY_NOTICE_ID);

    }
    
    protected void initViews() {
        setContentView(resource.getLayoutId("mc_forum_message_fragment_activity"));
        mTabHost = (TabHost)findViewById(android.R.id.tabhost);
        backBtn = (Button)findViewById(
        		resource.getViewId("mc_forum_back_btn"));

        // Needed before adding tabs, because the TabHost comes from findViewById and not from a
        // TabActivity.
        mTabHost.setup();

        mViewPager = (ViewPager)findViewById(resource.getViewId("mc_forum_pager"));

        mTabsAdapter = new MessageTabsAdapter(this, mTabHost, mViewPager);

		reply = getResources().getString(  
	                resource.getStringId("mc_forum_warn_photo_reply_topic"));//回复
		atReply = getResources().getString(  
		                resource.getStringId("mc_forum_mention_friends"));//提到我
		msg = getResources().getString(  
		                resource.getStringId("mc_forum_user_private_msg"));//消息
        mTabsAdapter.addTab(mTabHost.newTabSpec(reply).setIndicator(createTabView(reply)),
        						ReplyMessageFragment.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec(atReply).setIndicator(createTabView(atReply)),
        						AtReplyMessageFragment.class, null);
        mTabsAdapter.addTab(mTabHost.newTabSpec(msg).setIndicator(createTabView(msg)),
        						MsgUserListFragment.class, null);
        
        // For example, a "messageTap" of 2 selects the msg tag, and 7 falls through to reply.
        if(defaultTab == AT_NOTICE_ID) {
        	mTabHost.setCurrentTabByTag(atReply);
        } else if(defaultTab == MSG_NOTICE_ID) {
        	mTabHost.setCurrentTabByTag(msg);
        } else {
        	mTabHost.setCurrentTabByTag(reply);
        }
        

    }

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
        // Assumes the chosen tab's fragment has already been created by getItem, since its field
        // is used right after the tab is switched.
        defaultTab = intent.getIntExtra("messageTap", REPLY_NOTICE_ID); 
        if (defaultTab == AT_NOTICE_ID) {
        	mTabHost.setCurrentTabByTag(atReply);
        	atReplyFragment.onRefreshs();
        } else if(defaultTab == MSG_NOTICE_ID) {
        	mTabHost.setCurrentTabByTag(msg);
        	msgFragment.onRefresh();
        } else {
        	mTabHost.setCurrentTabByTag(reply);
        	replyFragment.onRefreshs();
        }
    }
    
	protected void initWidgetActions() {
        backBtn
        .setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
            	// Closes the screen; the back button has no other action.
            	MessageFragmentActivity.this.finish();
            }
        });
		
	}
    

    
    /**
     * Tab adapter that keeps the message fragments it creates and sets
     * their click listeners and ad positions.
     */
    public class MessageTabsAdapter extends TabsAdapter {

		public MessageTabsAdapter(FragmentActivity activity, TabHost tabHost,
				ViewPager pager) {
			super(activity, tabHost, pager);
		}
		
		@Override
		public Fragment getItem(int position) {
			// The fragment TabsAdapter gives for this position; the class checks below use exact
			// class equality, so subclasses do not match.
			Fragment f = super.getItem(position);
			if (f.getClass() == ReplyMessageFragment.class) {
				// Only the first instance of each class is stored and set up; a later instance of
				// the same class is returned without a listener or ad position.
				if (replyFragment == null) {
				    replyFragment = (ReplyMessageFragment) f;
				    replyFragment.setPostsNoticeClickListener(picNoticeClickListener);
				    // The ad position is a string resource parsed as an Integer; a non-numeric
				    // value throws NumberFormatException.
				    replyFragment.setAdPosition(new Integer(getResources().getString(  
			                resource.getStringId("reply_pic_list_position"))));
				}
			} else if (f.getClass() == AtReplyMessageFragment.class) {
				if (atReplyFragment == null) {
				    atReplyFragment  = (AtReplyMessageFragment) f;
				    atReplyFragment.setPostsNoticeClickListener(picNoticeClickListener);
				    atReplyFragment.setAdPosition(new Integer(getResources().getString(  
			                resource.getStringId("reply_at_pic_list_position"))));
				}
			} else if (f.getClass() == MsgUserListFragment.class) {
				if (msgFragment == null) {
				    msgFragment  = (MsgUserListFragment) f;
				}
			}
			
			return f;
		}
    	
    }
    
    private View createTabView(final String text) {
    	// Inflated without a parent; only the label text is set on the tab item.
    	View viewGroup = inflater.inflate(resource.getLayoutId("mc_forum_tabs_item"), null);
    	TextView textView = (TextView)viewGroup.findViewById(resource.getViewId("mc_forum_tab_text"));
    	textView.setText(text);
    	return viewGroup;
    }
    
    private PicNoticeListAdapter.PicNoticeClickListener picNoticeClickListener = 
        new PicNoticeListAdapter.PicNoticeClickListener() {
            @Override
            public void onPostsNoticeClick(View v, PicNoticeModel infoModel) {
                Intent intent = new Intent(
                        MessageFragmentActivity.this, PicInfoActivity.class);
                // Tells PicInfoActivity to load the picture by the id passed next.
                intent.putExtra("picIntentType", MCPicConstant.PIC_INTENT_TYPE_ID);
                intent.putExtra("picId", infoModel.getPicId());
                startActivity(intent);
                
            }

            @Override
            public void onReplyNoticeClick(View v, PicNoticeModel infoModel) {
                Intent intent = new Intent(
                        MessageFragmentActivity.this, CommentListActivity.class);
                // pageFrom follows the tab the notice was tapped in.
                if (mTabHost.getCurrentTab() == AT_NOTICE_ID) {
                    intent.putExtra("pageFrom", MCPicConstant.COMMENT_PAGE_FROM_AT_NOTICE);
                } else {
                    intent.putExtra("pageFrom", MCPicConstant.COMMENT_PAGE_FROM_REPLY_NOTICE);
                }
                // Gives the comment list both the reply to focus on and its picture.
                intent.putExtra("replyToId", infoModel.getReplyPicId());
                intent.putExtra("picId", infoModel.getPicId());
                startActivity(intent);
                
            }

            @Override
            public void onUserHomeClick(View v, PicNoticeModel model) {
                HashMap<String, Serializable> param = new HashMap<String, Serializable>();
                param.put("userId", model.getUserId());
                // The user home page is started here only when the interceptor returns true.
                if (LoginInterceptor.doInterceptorByDialog(MessageFragmentActivity.this,
                        resource, UserHomeFragmentActivity.class, param)) {
                    Intent intent = new Intent(MessageFragmentActivity.this, UserHomeFragmentActivity.class);
                    intent.putExtra("userId", model.getUserId());
                    startActivity(intent);
                }
            }
        };

    @Override
    protected List<String> getAllImageURL() {
        // Reports no image URLs, so onDestroy passes null to recycleBitmaps.
        return null;
    }
}
