/*
 * Shows a web page whose address comes from the "loadUrl" extra, under a "如何投保" title bar, with a
 * customer-service button. All wiring happens in initView: the title bar first, then the page
 * load, then the button listener. Each tap on the button records an analytics event, and opens the
 * login screen only when no user is logged in; for a logged-in user the shown code does nothing
 * further.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.util.PreferenceUtil;
import com.sydetor.jubaochi.common.util.AnalyticsUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;

public class HowPolicyActivity extends BaseActivity {

    private WebView webView;
    private View titleLayout;
    private String loadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_webview);
        StatusBarUtil2.bcak(this);
    }

    @Override
    public void initView() {
        titleLayout = findViewById(R.id.title_layout);
        webView = findViewById(R.id.webView);
        // A missing extra yields null here, which is passed straight to loadUrl below.
        loadUrl = getIntent().getStringExtra("loadUrl");
        TitleBarManager.getInstance().bindTopView(titleLayout);
        TitleBarManager.getInstance().setTopTitle("如何投保",getResources().getColor(R.color.toolbar_title_color));
        TitleBarManager.getInstance().setBgView(this,getResources().getColor(R.color.toolbar_color));
        // The right view gets empty text and no click listener here.
        TitleBarManager.getInstance().setRightView(0, "",getResources().getColor(R.color.toolbar_title_color),"");
        webView.loadUrl(loadUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        String businessName = PreferenceUtil.getPrefString(HowPolicyActivity.this,"businessName","");
        String businessPwd = PreferenceUtil.getPrefString(HowPolicyActivity.this,"businessPwd","");
        serviceButton = findViewById(R.id.main_kf);
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged on every tap, before the login check.
                AnalyticsUtil.onEvent(HowPolicyActivity.this, "main_kf", "在线客服");
                if(!AppData.getInstance().isLogin()){
                    startActivity(new Intent(HowPolicyActivity.this,LoginNewActivity.class));
                }
            }
        });
    }

    private ImageButton serviceButton;



    @Override
    public void initData() {

    }
}
