/*
 * Links the fragment's fields to the views found under the given root and sends taps on the share
 * and feedback images to the fragment's matching methods; unbind undoes every link.
 */
package com.sydetor.jubaochi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainHomeNewFragment_ViewBinding implements Unbinder {
  private MainHomeNewFragment target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View shareView;
  private View feedbackView;

  @UiThread
  public MainHomeNewFragment_ViewBinding(final MainHomeNewFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout, and the message names
    // the field or method that needed it.
    target.thread = Utils.findRequiredView(source, R.id.thread, "field 'thread'");
    target.imageTopTitle = Utils.findRequiredViewAsType(source, R.id.image_topTitle, "field 'imageTopTitle'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_share, "field 'imageShare' and method 'imageShare'");
    target.imageShare = Utils.castView(view, R.id.image_share, "field 'imageShare'", ImageView.class);
    shareView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap cannot open two
    // share screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_feedback, "field 'imageFeedback' and method 'imageFeedback'");
    target.imageFeedback = Utils.castView(view, R.id.image_feedback, "field 'imageFeedback'", ImageView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageFeedback();
      }
    });
    target.txtLocal = Utils.findRequiredViewAsType(source, R.id.txt_local, "field 'txtLocal'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rl_local = Utils.findRequiredViewAsType(source, R.id.rl_local, "field 'rl_local'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is already null. Clearing the fields stops the fragment
   * holding views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainHomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thread = null;
    target.imageTopTitle = null;
    target.imageShare = null;
    target.imageFeedback = null;
    target.txtLocal = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.rl_local = null;

    shareView.setOnClickListener(null);
    shareView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
