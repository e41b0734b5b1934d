/*
 * Shows the claim help page in a WebView under a titled top bar and clears the progress indicator
 * once the page has loaded; initData has no work to do.
 */
package com.fenvofen.hiyees.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.util.IconBack;

//如何理赔
public class HowClaimActivity extends BaseActivity {
    private WebView claim_help;
    private View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howoperator_webview);
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setTopTitle("如何理赔", getResources().getColor(R.color.toolbar_title_color));
        claim_help = (WebView) findViewById(R.id.webView);
        claim_help.loadUrl("http://www.insurance-app.example/api/common/claimHelp");
        // dismissProgress runs on every finished page load, including pages opened from links,
        // since a WebViewClient keeps navigation inside this view.
        claim_help.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgress();
            }

        });
    }

    @Override
    public void initData() {

    }
}
