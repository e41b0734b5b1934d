/*
 * Shows the fixed claim-guide page at ApiUrls.HOW_CLAIM_URL in a WebView under a titled bar.
 * onCreate only sets the layout and the status bar, and initView does the rest. The WebViewClient
 * is attached before loadUrl, so its onPageFinished callback, which dismisses the progress dialog,
 * also covers the first load.
 */
package com.sydetor.jubaochi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;

public class HowClaimActivity extends BaseActivity {

    private View titleLayout;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_howoperator_webview);
        StatusBarUtil2.bcak(this);
    }

    @Override
    public void initView() {
        titleLayout = findViewById(R.id.title_layout);
        TitleBarManager.getInstance().bindTopView(titleLayout);
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        TitleBarManager.getInstance().setTopTitle("如何理赔", getResources().getColor(R.color.toolbar_title_color));
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs for each finished page, including later navigations inside the WebView, so
                // dismissProgress can be called more than once.
                dismissProgress();
            }
        });
        webView.loadUrl(ApiUrls.HOW_CLAIM_URL);
    }

    @Override
    public void initData() {

    }
}
