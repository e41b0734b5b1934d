/*
 * Fragment dialog that shows a web page at full screen width with a close button. Callers chain
 * setArguments and setOnCallback before showing it. onCreateView inflates and binds the views,
 * sets the window animation and calls initWebView, which loads url and installs a client that
 * sends each page navigation to WebViewNewActivity instead of loading it in place. Touches on
 * rlSetingRate dismiss the dialog, and touches on llDialog are consumed. The close button notifies
 * the callback and then dismisses.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.dialog.BaseFragmentDialog;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;

public class WebViewDialog extends BaseFragmentDialog {

    private FragmentManager fragmentManager;
    /**
     * Must be set through a setArguments overload that takes a url before the view is created,
     * because initWebView loads it then.
     */
    private String url;
    /**
     * Its onClickCancle is called when the close image is clicked; a null callback is skipped.
     */
    public Callback callback;
    /**
     * Used only as the Intent context for opened links; if null, the WebView's own context is
     * used.
     */
    private Context context;

    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.ll_webview)
    WebView llWebview;
    @BindView(R.id.rl_seting_rate)
    RelativeLayout rlSetingRate;

    /**
     * Each overload returns this for chaining; this one leaves url and context as they were.
     */
    public WebViewDialog setArguments(final FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }
    public WebViewDialog setArguments(final FragmentManager fragmentManager, final String url) {
        this.fragmentManager = fragmentManager;
        this.url=url;
        return this;
    }
    public WebViewDialog setArguments(final FragmentManager fragmentManager, final Context context , final String url) {
        this.fragmentManager = fragmentManager;
        this.context=context;
        this.url=url;
        return this;
    }

    public WebViewDialog setOnCallback(final Callback callback) {
        this.callback = callback;
        return this;
    }
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initWebView, which uses the bound views.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_web_view, null);
        ButterKnife.bind(this, rootView);
        setClickListenerById(R.id.image_close);
        setCancelable(true);
        // The animation style is set on the existing window attributes before the dialog is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogOther;

        initWebView();
        return rootView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        llWebview.loadUrl(url);
        WebSettings webSettings = llWebview.getSettings();
        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript,否则页面显示不一样
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // 加载需要显示的网页
        llWebview.loadUrl(url);

        initWebViewClient();

        // Any touch event, including the first down event, dismisses the dialog; returning false
        // leaves the event unconsumed.
        rlSetingRate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        // Returning true consumes every touch on llDialog.
        llDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }
    private void initWebViewClient() {
        llWebview.setWebViewClient(new WebViewClient() {

            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // The target URL is passed under the key "loadUrl", and returning true stops the
                // WebView from loading it itself.
                startActivity(new Intent(context != null ? context : view.getContext(), WebViewNewActivity.class)
                        .putExtra("loadUrl",url));
                return true;
            }

            /**
             * 开始加载网页时要做的工作
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 加载完成时要做的工作
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * 加载错误时要做的工作
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the display width in pixels; height keeps whatever the window attributes
        // already hold.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(final View view) {
        // Clicks on other views are ignored; the callback runs before the dialog is dismissed.
        if (view.getId() == R.id.image_close) {
            if (callback != null) {
                callback.onClickCancle();
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the WebView, then clears the reference once the dialog is destroyed.
        if (llWebview != null) {
            llWebview.stopLoading();
            llWebview.destroy();
        }
        llWebview=null;
    }

    /**
     * The methods have empty bodies, so callers override only the ones they need.
     */
    public static class Callback {
        public void onClickConfirm() {

        }
        public void onClickCancle() {

        }
    }

}
