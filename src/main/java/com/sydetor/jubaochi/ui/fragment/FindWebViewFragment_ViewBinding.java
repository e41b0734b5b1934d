/*
 * Wires FindWebViewFragment to its inflated layout: the constructor looks up the title bar, web
 * view, title text and close button by id and stores them in the fragment's fields, failing if a
 * required view is missing or of the wrong type. It also attaches a debounced click listener that
 * calls findProc. unbind reverses all of this once.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.ui.widget.superfileview.X5WebView;

public class FindWebViewFragment_ViewBinding implements Unbinder {
  private FindWebViewFragment target;

  private View findProcView;

  @UiThread
  public FindWebViewFragment_ViewBinding(final FindWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", X5WebView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    // Kept in a field so unbind can remove the listener; the debouncing listener drops a second
    // click that comes in before the first has been handled.
    view = Utils.findRequiredView(source, R.id.id_title_right, "method 'findProc'");
    findProcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findProc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindWebViewFragment target = this.target;
    // A second unbind fails, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.webView = null;
    target.topTitle = null;
    target.closeBtn = null;

    findProcView.setOnClickListener(null);
    findProcView = null;
  }
}
