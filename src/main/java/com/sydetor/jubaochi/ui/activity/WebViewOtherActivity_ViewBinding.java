/*
 * Connects WebViewOtherActivity's annotated fields to their views and disconnects them again. The
 * constructors look up five view IDs under a source view; the one-argument form uses the activity
 * window's decor view. Each lookup fails if the view is missing or of the wrong type. unbind
 * clears the activity's fields and this object's target, and a second call throws
 * IllegalStateException.
 */
package com.sydetor.jubaochi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class WebViewOtherActivity_ViewBinding implements Unbinder {
  private WebViewOtherActivity target;

  @UiThread
  public WebViewOtherActivity_ViewBinding(WebViewOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewOtherActivity_ViewBinding(WebViewOtherActivity target, View source) {
    this.target = target;

    // The quoted field name is used to describe the failure when the ID is absent from the source
    // view.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.iconLinear = Utils.findRequiredViewAsType(source, R.id.icon_linear, "field 'iconLinear'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.topTitle = null;
    target.iconBack = null;
    target.iconLinear = null;
    target.webView = null;
  }
}
