/*
 * Serves as a JavaScript bridge for a WebView in any Activity, letting the page set the activity
 * title and read the current login token from AppDataService. Title changes go through
 * runOnUiThread, because bridge calls arrive off the main thread. initial must run with a non-null
 * activity first.
 */
package com.sydetor.jubaochi.common.helper;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.sydetor.jubaochi.common.config.AppDataService;

public class WebViewFindApi {

    /**
     * Typed as a plain Activity, so only Activity methods such as setTitle can be forwarded.
     */
    public Activity mActivity;

    public void initial(Activity activity) {
        if (activity != null) {
            this.mActivity = activity;
        }
    }

    /**
     * Web页面加载情况
     */
    @JavascriptInterface
    public void setLoading(boolean isLoading) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }
            });
        }
    }


    @JavascriptInterface
    public void startActivity(final String productId, final String proType) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because the title belongs to the activity's window.
                mActivity.setTitle(title);
            }
        });
    }
    /**
     * 向H5页面提供当前登录token
     */
    @JavascriptInterface
    public String getToken() {
        // Returns the token directly to the script, with no UI-thread hop.
        return AppDataService.getInstance().getToken();
    }
}
