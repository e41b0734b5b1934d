/*
 * Shows a web page in the Tencent X5 WebView under a title bar. The title bar's back area and the
 * hardware back key both step back through page history and close the screen only when no history
 * is left. initView reads the loadUrl and titleStr extras and sets up the title bar. It then
 * installs a chrome client that shows titleStr, or else the page's own title, exposes a
 * NewWebJsBridge bound to this activity to page scripts as ProcDetailJavaScript, and loads the
 * URL. Every link the page follows is reloaded in the same view.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.helper.NewWebJsBridge;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.superfileview.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * @describe X5内核webview
 */
public class WebViewNewActivity extends BaseActivity {

    /**
     * Taken from the launching intent in initView. A non-empty titleStr always wins over the title
     * the page reports.
     */
    private String loadUrl;
    private String titleStr;
    private View topView;
    private TextView topTitle;
    private X5WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_new);
    }

    /**
     * Finds the title bar views and makes the back area act like the back key. topTitle has to be
     * found here before the chrome client built in initView writes to it.
     */
    private void initTitleBar() {

        ImageView iconBack =  (ImageView)findViewById(R.id.icon_back);
        LinearLayout iconLinear =  (LinearLayout)findViewById(R.id.icon_linear);
        topTitle =  (TextView) findViewById(R.id.topTitle);
        iconBack.setBackgroundResource(R.drawable.icon_back);

        iconLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // webView is assigned after this method runs, but it is only read when the area is
                // clicked.
                if (webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        loadUrl = getIntent().getStringExtra("loadUrl");
        titleStr = getIntent().getStringExtra("titleStr");

        // Must run before the chrome client is installed, because onReceivedTitle writes to the
        // topTitle found here.
        initTitleBar();

        topView= (View)findViewById(R.id.title_layout);
        webView=(X5WebView)findViewById(R.id.web_view);
        TitleBarManager.getInstance().bindTopView(topView);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // Example: opened with titleStr "Help", every loaded page shows "Help". Opened
                // without it, each page's own title is shown.
                if(ObjectUtils.isNotEmpty(titleStr)){
                    topTitle.setText(titleStr);
                }else{
                    topTitle.setText(s);
                }
            }
        };
        TitleBarManager.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        TitleBarManager.getInstance().setRightView(0, "", getResources().getColor(R.color.toolbar_title_color), "");

        //设置webview,及js交互
        webView.setWebChromeClient(webChromeClient);
        // The bridge receives this activity, and page JavaScript reaches it under the name
        // ProcDetailJavaScript. That only works because JavaScript is enabled just below.
        jsBridge = new NewWebJsBridge();
        jsBridge.initial(WebViewNewActivity.this);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(jsBridge,"ProcDetailJavaScript");
        //页面可调用本地桥接，不允许访问文件
        webSetting.setAllowFileAccess(false);
        // Lets the page lay out to a wide viewport scaled to fit the screen.
        webView.getSettings().setUseWideViewPort(true);//缩放至屏幕的大小
        webView.loadUrl(loadUrl);

        initWebViewClient();
    }

    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each navigation inside this view,
                // so it lands in the history that back navigation walks.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String str) {
                super.onPageFinished(view, str);

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });
    }

    @Override
    public void initData() {

    }


    public  NewWebJsBridge jsBridge;

    /**
     * Stores the title and shows it in grey. topTitle must already be found, so this only works
     * after initView has run.
     */
    public void setTitle(String mtitle) {
        this.title = mtitle;
        topTitle.setText(title);
        topTitle.setTextColor(getResources().getColor(R.color.c_grey));
    }

    /**
     * Logs the URL and title, then opens a fresh instance of this same screen with them as its
     * loadUrl and titleStr extras.
     */
    public void startActivity(String mloadUrl, String mtitleStr) {

        LogUtil.error("---------------2",mloadUrl+"----------"+mtitleStr);
        this.startActivity(new Intent(this, WebViewNewActivity.class)
                .putExtra("loadUrl",mloadUrl)
                .putExtra("titleStr",mtitleStr)
        );
    }

    private String title;

    /**
     * Shows a confirm dialog whose text is the call prompt plus the number. Only confirming passes
     * the number to PhoneUtils.callPhone; cancelling does nothing more.
     */
    public void tellPhone(final String phone) {
        ContactCustomerDialog contactDialog = new ContactCustomerDialog();
        contactDialog.setArguments(getSupportFragmentManager(),
                "您将呼叫" + phone).setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
            @Override
            public void onClickConfirm() {
                super.onClickConfirm();
                PhoneUtils.callPhone(phone);
            }

            @Override
            public void onClickCancle() {
                super.onClickCancle();
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The first back press walks page history. When none is left the screen closes, and both
        // branches return true so the key counts as handled.
        if((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()){
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // The view is destroyed before super.onDestroy and the field is cleared afterwards. The
        // null check covers a view that was never assigned.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        webView = null;
        this.finish();
    }
}
