/*
 * Exposes methods to page JavaScript through the WebView JavascriptInterface annotation, bound to
 * the activity given to initial. Script calls arrive on a WebView background thread, so UI work is
 * posted with runOnUiThread. initial must receive a non-null activity before any posting method is
 * called, because those methods dereference the field. getToken reads the AppData singleton on the
 * calling thread.
 */
package com.sydetor.jubaochi.common.helper;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.sydetor.jubaochi.common.account.AppData;

public class ActivityWebJsBridge {
    public Activity activity;

    /**
     * A null argument is ignored, so any activity set earlier stays in place.
     */
    public void initial(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    @JavascriptInterface
    public void setLoading(boolean visiblity) {
        // Compares the current thread with the main looper's thread to decide whether the work
        // must be posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @JavascriptInterface
    public void startActivity(final String action, final String params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        // Posted because an activity's title updates views, which must happen on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setTitle(title);
            }
        });

    }

    @JavascriptInterface
    public String getToken() {
        return AppData.getInstance().getToken();
    }
}
