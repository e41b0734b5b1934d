/*
 * Serves as a JavaScript bridge for a WebView hosted by WebViewToInsureActivity, which can open
 * pages, set the title, pass product info, dial a phone number and read the login token. Every
 * forwarding method hops to the activity's UI thread with runOnUiThread, because the WebView calls
 * bridge methods off the main thread. initial must run with a non-null activity before the page
 * calls in, since every method except getToken dereferences mActivity.
 */
package com.sydetor.jubaochi.common.helper;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.ui.activity.WebViewToInsureActivity;

public class WebViewApi {

    /**
     * Set only by initial; a null argument there leaves the previous activity in place.
     */
    public WebViewToInsureActivity mActivity;

    public void initial(WebViewToInsureActivity activity) {
        if (activity != null) {
            this.mActivity = activity;
        }
    }

    /**
     * Web页面加载情况
     */
    @JavascriptInterface
    public void setLoading(boolean isLoading) {
        // The thread comparison detects a call arriving from the WebView's bridge thread rather
        // than the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }
            });
        }
    }

    @JavascriptInterface
    public void showEmptyView() {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void showWebView() {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void startActivity(final String url, final String title) {
        // The url and title are captured as finals and handed to the activity's own two-argument
        // startActivity on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.startActivity(url, title);
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.setTitle(title);
            }
        });
    }

    @JavascriptInterface
    public void setProductInfo(final String productInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The product info string is passed through unchanged; the activity decides how to
                // parse it.
                mActivity.setProductInfo(productInfo);
            }
        });
    }

    @JavascriptInterface
    public void tellPhone(final String phone) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dialing is done by the activity on the UI thread with the number the page
                // supplied.
                mActivity.tellPhone(phone);
            }
        });
    }

    /**
     * 向H5页面提供当前登录token
     */
    @JavascriptInterface
    public String getToken() {
        LogUtil.e("-----------------------", "---------------------");
        // Returns synchronously to the calling script, reading the token from AppDataService on
        // the bridge thread with no UI hop.
        return AppDataService.getInstance().getToken();
    }

    private void close() {

    }
}
