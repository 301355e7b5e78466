/*
 * Hosts the share screen. onCreate gathers share content from the launching Intent, falling back
 * to manifest meta-data for the SMS URL and the app key, and hands it all to the status view. The
 * layout places the status view and a web view side by side in a box twice the screen width.
 * showBindSite and hideBindSite scroll between the two views, while mState records which one is
 * visible so the back key can act on it. onDestroy frees cached site images and syncs the site
 * list on a background thread.
 */
package com.brasanix.share.android.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import com.brasanix.android.model.MCShareSiteModel;
import com.brasanix.android.service.MCShareSyncSiteService;
import com.brasanix.android.service.impl.MCShareSyncSiteServiceImpl;
import com.brasanix.android.utils.MCSharePhoneUtil;
import com.brasanix.share.android.activity.utils.MCBitmapImageCache;
import com.brasanix.share.android.activity.utils.MCShareResourceUtil;
import com.brasanix.share.android.view.MCShareStatusView;
import com.brasanix.share.android.view.MCShareWebView;
import com.brasanix.share.android.widget.MCShareLinearLayout;

import java.util.ArrayList;

/**
 * 
 * 分享主activity
 * 
 */
public class MCShareAppActivity extends MCShareBaseActivity {

	/**
	 * Also passed as the cache key to MCBitmapImageCache.getInstance when bitmaps are cleared in
	 * onDestroy.
	 */
	public static String TAG = "MCShareApp";
	/**
	 * Bound to the looper of the thread that constructs the activity, which is the main thread,
	 * and handed out through getCurrentHandler.
	 */
	private Handler mHandler = new Handler();

	private MCShareStatusView mcShareStatus;

	private int screenWidth = 0;

	private MCShareLinearLayout mcShareBox;

	private MCShareWebView mcShareWeb;

	/**
	 * The two view states. mState holds one of them and starts on the share status page.
	 */
	private int SHOW_SHARE_STAUTS = 0;

	private int SHOW_BIND_WEB = 1;

	private int mState = SHOW_SHARE_STAUTS;

	private String shareImageFilePath;

	private String smsUrl;

	private String sharePic;

	private String appKey;

	private String lan;

	private String cty;

	private String shareAppContent;

	private String shareUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MCShareResourceUtil.getR(this, "layout",
				"mc_share_share_status"));
		
		ApplicationInfo ai = null;
		Bundle bundle = null;
		try {
			ai = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			bundle = ai.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Missing extras become empty strings, so none of these five values reaches initData as
		// null. Only the image path is trimmed.
		shareAppContent = getIntent().getStringExtra("shareContent") == null ? ""
				: getIntent().getStringExtra("shareContent");
		sharePic = getIntent().getStringExtra("sharePic") == null ? ""
				: getIntent().getStringExtra("sharePic");
		shareUrl = getIntent().getStringExtra("shareUrl") == null ? ""
				: getIntent().getStringExtra("shareUrl");
		smsUrl = getIntent().getStringExtra("smsUrl") == null ? ""
				: getIntent().getStringExtra("smsUrl");
		shareImageFilePath = getIntent().getStringExtra("shareImageFilePath") == null ? ""
				: getIntent().getStringExtra("shareImageFilePath").trim();
		// An empty SMS URL from the Intent is replaced by the mc_share_sms_mail_url meta-data
		// entry, but only when the meta-data bundle was read. Any exception while reading the
		// entry resets the URL to empty.
		if (smsUrl == null || smsUrl.equals("")) {
			if (bundle != null) {
				try {
				 smsUrl = ai.metaData.getString("mc_share_sms_mail_url");
				} catch (Exception e) {
					smsUrl = "";
				}
				 
			}
		}
		// 获取传入的appKey，如果没有，就去读取AndroidManifest.xml中的appKey
		String appKeyIn = getIntent().getStringExtra("appKey");
		// If neither the Intent nor the meta-data supplies a key, appKey stays null and is passed
		// on as null to initData and addOrUpdateSite.
		if (appKeyIn == null || "".equals(appKeyIn)) {
			if (bundle != null) {
				appKey = ai.metaData.getString("mc_share_app_key");
			}
		} else {
			appKey = appKeyIn;
		}

		// The language and country codes of the current locale go both to the status view and to
		// the site sync in onDestroy.
		lan = getResources().getConfiguration().locale.getLanguage();
		cty = getResources().getConfiguration().locale.getCountry();
		// Must run after the reads above, because initData receives appKey, lan, cty and the
		// Intent values.
		initWidgets();
	}

	private void initWidgets() {
		screenWidth = MCSharePhoneUtil.getDisplayWidth(this);
		mcShareBox = (MCShareLinearLayout) findViewById(MCShareResourceUtil
				.getR(this, "id", "mcShareBox"));
		// The box is twice the screen width, so the status view and the web view, each one screen
		// wide, sit side by side and scrolling left or right reveals one of them.
		mcShareBox.getLayoutParams().width = screenWidth * 2;
		mcShareStatus = (MCShareStatusView) findViewById(MCShareResourceUtil
				.getR(this, "id", "mcShareStatus"));
		mcShareWeb = (MCShareWebView) findViewById(MCShareResourceUtil.getR(
				this, "id", "mcShareWeb"));
		mcShareStatus.getLayoutParams().width = screenWidth;
		mcShareWeb.getLayoutParams().width = screenWidth;

		mcShareStatus.initData(appKey, lan, cty, shareUrl, smsUrl,
				shareAppContent, sharePic, shareImageFilePath);

	}

	@Override
	public Handler getCurrentHandler() {
		return mHandler;
	}

	public MCShareStatusView getMcShareStatus() {
		return mcShareStatus;
	}

	public void setMcShareStatus(MCShareStatusView mcShareStatus) {
		this.mcShareStatus = mcShareStatus;
	}

	public String getAppKey() {
		return appKey;
	}

	/**
	 * Scrolls the box to reveal the web view and records that state, so the back key navigates the
	 * web view instead of finishing the activity.
	 */
	public void showBindSite() {
		mState = SHOW_BIND_WEB;
		mcShareBox.scrollerToRight();

	}

	public void hideBindSite() {
		mState = SHOW_SHARE_STAUTS;
		mcShareBox.scrollerToLeft();
	}

	public MCShareWebView getMcShareWeb() {
		return mcShareWeb;
	}

	public void setMcShareWeb(MCShareWebView mcShareWeb) {
		this.mcShareWeb = mcShareWeb;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press is handled, so holding the key does not repeat the
		// action. Returning true consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// On the web page, back steps through the WebView history and closes the web view once
			// there is no history left or when no WebView exists. On the status page, back
			// finishes the activity.
			if (mState == SHOW_BIND_WEB) {
				if (mcShareWeb.getWebView() != null) {
					if (mcShareWeb.getWebView().canGoBack()) {
						mcShareWeb.getWebView().goBack();
					} else {
						mcShareWeb.closeWebView();
					}
				} else {
					mcShareWeb.closeWebView();
				}
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup runs on a new thread started after super.onDestroy, so it stays off the UI
		// thread and reads mcShareStatus and appKey after the activity has been destroyed.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ArrayList<String> urls = new ArrayList<String>();

				// Collects each site's image URL, so that only those bitmaps are dropped from the
				// cache named by TAG.
				if (mcShareStatus.getSites() != null) {
					for (int i = 0, j = mcShareStatus.getSites().size(); i < j; i++) {
						MCShareSiteModel siteModel = mcShareStatus
								.getSites().get(i);
						urls.add(siteModel.getSiteImage());

					}
				}

				MCBitmapImageCache.getInstance(getApplicationContext(), TAG)
						.clearBitmap(urls);

				mcShareStatus.recycleBitmap();

				MCShareSyncSiteService syncSiteService = new MCShareSyncSiteServiceImpl(
						MCShareAppActivity.this);

				// Sends the app key, the mc_share_domain_url string and the locale codes to the
				// sync service.
				syncSiteService.addOrUpdateSite(appKey, getResources()
						.getString(
								MCShareResourceUtil.getR(
										MCShareAppActivity.this, "string",
										"mc_share_domain_url")), lan, cty);
			}
		}).start();

	}
}
