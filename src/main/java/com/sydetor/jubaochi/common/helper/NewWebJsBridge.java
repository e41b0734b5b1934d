/*
 * Bridges page JavaScript to a WebViewNewActivity. Each UI-facing method captures its arguments as
 * final locals and posts a Runnable with runOnUiThread, so the activity is touched only on the
 * main thread. getToken returns the AppData token directly. initial must bind a non-null activity
 * before script calls arrive.
 */
package com.sydetor.jubaochi.common.helper;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;

public class NewWebJsBridge {
    public WebViewNewActivity activity;

    /**
     * A null activity leaves the field unchanged.
     */
    public void initial(WebViewNewActivity activity) {
        if(activity!=null){
            this.activity = activity;
        }
    }

    @JavascriptInterface
    public void setLoading(boolean visiblity) {
        if( Thread.currentThread() == Looper.getMainLooper().getThread()  ){

        }else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Action and params go to the activity's own two-string startActivity overload.
     */
    @JavascriptInterface
    public void startActivity(final String action, final String params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(action, params);
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setTitle(title);
            }
        });

    }

    /**
     * The phone string is forwarded unchanged; the activity handles it.
     */
    @JavascriptInterface
    public void tellPhone(final String phone){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.tellPhone(phone);
            }
        });
    }

    private void empty() {

    }

    /**
     * The marker log line comes first, then the token is returned on the calling thread.
     */
    @JavascriptInterface
    public String getToken() {
        LogUtil.error("-----------------------", "---------------------");
        return AppData.getInstance().getToken();
    }



}
