/*
 * Holds a site's bind page in a web view inside the share screen. showBindPage loads the address
 * and asks the activity to slide this pane in. The back button runs closeWebView, which ends the
 * page, slides back and has the status pane fetch its sites again.
 */
package com.brasanix.share.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.share.android.activity.utils.MCShareResourceUtil;

/**
 * The bind pane of the share screen: the site's bind page in a web view. Closing it slides back
 * to the status pane, whose sites are then fetched again, as the bind may have changed.
 */
public class MCShareWebView extends LinearLayout {

    private WebView webView;

    public MCShareWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                MCShareResourceUtil.getR(context, "layout", "mc_share_web_view"), this, true);
        // Exposes the web view to other classes through getWebView.
        webView = (WebView) findViewById(MCShareResourceUtil.getR(context, "id", "mcShareWebView"));
        // The bind page's own links stay in this pane.
        webView.setWebViewClient(new WebViewClient());
        findViewById(MCShareResourceUtil.getR(context, "id", "mcShareWebBackBtn"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeWebView();
                    }
                });
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Opens the bind page and slides the pane in.
     */
    public void showBindPage(String bindUrl) {
        // Loading starts before the pane slides in, so the page can load during the slide.
        webView.loadUrl(bindUrl);
        ((MCShareAppActivity) getContext()).showBindSite();
    }

    public void closeWebView() {
        // Stops any load and drops the page history, so the next bind page cannot go back to this
        // one. The status pane's refreshSites then picks up a bind made on the page.
        webView.stopLoading();
        webView.clearHistory();
        MCShareAppActivity activity = (MCShareAppActivity) getContext();
        activity.hideBindSite();
        activity.getMcShareStatus().refreshSites();
    }
}
