/*
 * Shows a web page in the platform android.webkit WebView with file access on and no JavaScript
 * bridge. Its views are annotation-bound fields. initView reads the loadUrl and titleStr extras
 * and makes the back area step through history. It also installs a chrome client that prefers
 * titleStr over the page title, loads the URL, and then installs a client that keeps every link in
 * this view. The back key likewise goes back in history before closing the screen.
 */
package com.sydetor.jubaochi.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.activity.BaseActivity;
import com.sydetor.jubaochi.common.util.ObjectUtils;

public class WebViewOtherActivity extends BaseActivity {

    /**
     * Filled by WebViewOtherActivity_ViewBinding using these IDs, so the fields are
     * package-private and must be bound before initView reads them.
     */
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.icon_linear)
    LinearLayout iconLinear;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.web_view)
    WebView webView;

    private String loadUrl;
    private String titleStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the protected getLayoutId, so a subclass can supply another layout
        // as long as it holds the same view IDs.
        setContentView(getLayoutId());
    }
    private void initTitleBar() {

        iconBack.setBackgroundResource(R.drawable.icon_back);

        iconLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        initTitleBar();
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                // A non-empty titleStr extra fixes the title for every page. Otherwise each page's
                // reported title is shown.
                if(ObjectUtils.isNotEmpty(titleStr)){
                    topTitle.setText(titleStr);
                }else{
                    topTitle.setText(s);
                }
            }
        };
        //设置webview
        webView.setWebChromeClient(webChromeClient);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSetting.setAllowFileAccess(true);
        webView.loadUrl(loadUrl);

        initWebViewClient();
    }

    /**
     * Protected so a subclass can replace it. Each link URL is loaded back into this same view,
     * and returning true stops the view from handling it again.
     */
    protected void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back walks history first. With none left the screen closes, and this returns false
        // rather than consuming the key.
        if((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()){
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected int getLayoutId() {
        return R.layout.activity_web_view_other;
    }

    @Override
    protected void onDestroy() {
        // Destroys the view before super.onDestroy and then clears the field.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        webView = null;
        this.finish();
    }
}
