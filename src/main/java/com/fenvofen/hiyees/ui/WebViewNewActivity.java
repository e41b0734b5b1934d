/*
 * Shows the page given by the "loadUrl" extra in an in-app browser and uses each page's own title
 * as the title bar text. Links always open inside the same WebView. Both the title bar back button
 * and the hardware back key step back through the WebView history first and close the screen only
 * when no history is left. The WebView is destroyed in onDestroy.
 */
package com.fenvofen.hiyees.ui;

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

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;

public class WebViewNewActivity extends BaseActivity {

    private WebView webView;
    private String loadUrl;
    private View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_new);
        initTitle();
    }

    /**
     * Called from onCreate; the click handler reads webView only when it is clicked, so initView
     * must have set webView by then.
     */
    private void initTitle() {
        ImageView icon_back = (ImageView) findViewById(R.id.icon_back);
        LinearLayout layout = (LinearLayout) findViewById(R.id.icon_linear);
        icon_back.setBackgroundResource(R.drawable.icon_back);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        webView = (WebView) findViewById(R.id.web_view);

        loadUrl = getIntent().getStringExtra("loadUrl");
        AppUI.getInstance().bindTopView(topView);
        // The title bar text follows each page: every title the page reports replaces the current
        // one.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AppUI.getInstance().setTopTitle(title, getResources().getColor(R.color.toolbar_title_color));
            }
        };
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
        AppUI.getInstance().setRightView(0, "", getResources().getColor(R.color.toolbar_title_color), "");
        webView.setWebChromeClient(wvcc);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File access is enabled along with JavaScript, so pages loaded here may read file URLs.
        webSettings.setAllowFileAccess(true);

        webView.loadUrl(loadUrl);
        setListener();
    }

    private void setListener() {
        // Every navigation is loaded back into this same WebView, and returning true stops the
        // system from opening it elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean flag;
        // With history, back moves one page back and the key counts as consumed; without history,
        // it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            flag = false;
        } else {
            // Keys other than back are left to the default handling.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, the field is set to null so that nothing uses the destroyed WebView.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        finish();
    }
}
