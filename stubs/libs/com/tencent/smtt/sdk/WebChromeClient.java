// Stand-in for Tencent X5 / TBS WebView (com.tencent.smtt.sdk): browser-UI callbacks with the X5 WebView type; com.tencent.smtt.sdk.WebView hands the android.webkit.WebChromeClient callbacks on to it.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
