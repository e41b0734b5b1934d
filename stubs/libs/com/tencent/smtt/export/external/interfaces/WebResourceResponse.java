// Stand-in for Tencent X5 / TBS WebView (com.tencent.smtt.export.external.interfaces): response of a page resource, handed on from android.webkit.WebResourceResponse.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;
import java.util.Map;

/**
 * Unlike the X5 class, which can be built from a MIME type, an encoding and a data stream and has
 * setters, this stub can only wrap a system response and read it.
 */
public class WebResourceResponse {

    private final android.webkit.WebResourceResponse response;

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this.response = response;
    }

    public String getMimeType() {
        return response.getMimeType();
    }

    public String getEncoding() {
        return response.getEncoding();
    }

    public int getStatusCode() {
        return response.getStatusCode();
    }

    public String getReasonPhrase() {
        return response.getReasonPhrase();
    }

    public Map<String, String> getResponseHeaders() {
        return response.getResponseHeaders();
    }

    public InputStream getData() {
        return response.getData();
    }
}
