/*
 * Butter Knife binding for WebViewDialog. The constructor looks up four required views in source
 * by id and assigns them to the dialog's fields, throwing if any is missing or has the wrong type.
 * unbind clears the target reference first and then nulls each field, so a second call throws
 * IllegalStateException.
 */
package com.sydetor.jubaochi.ui.widget.dialog.customerdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class WebViewDialog_ViewBinding implements Unbinder {
  private WebViewDialog target;

  @UiThread
  public WebViewDialog_ViewBinding(WebViewDialog target, View source) {
    this.target = target;

    // The lookups happen in the constructor, so the fields are already set when WebViewDialog goes
    // on to use them in initWebView.
    target.rlSetingRate = Utils.findRequiredViewAsType(source, R.id.rl_seting_rate, "field 'rlSetingRate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSetingRate = null;
    target.llDialog = null;
    target.imageClose = null;
    target.llWebview = null;
  }
}
