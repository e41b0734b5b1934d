// Stand-in for Tencent X5 / TBS WebView (com.tencent.smtt.export.external.interfaces): request of a page resource, handed on from android.webkit.WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
