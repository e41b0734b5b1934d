// Stand-in for Tencent X5 / TBS WebView (com.tencent.smtt.export.external.interfaces): load error of a page resource, handed on from android.webkit.WebResourceError.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {

    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
