/*
 * Builds an app update prompt on top of BaseRxDialog. Every constructor passes its arguments to
 * the matching super constructor and then calls initView, which inflates the update layout, caches
 * its views and sets it as content. Because of this, every getter and setter works right after
 * construction. The setters write text or click listeners straight into the cached views, and
 * setTvContentUrl also decides whether the link line is shown and whether it can be clicked.
 */
package com.sydetor.jubaochi.ui.widget.dialog.rxdialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.rxtool.SpannableBuilder;
import com.sydetor.jubaochi.common.util.rxtool.UrlChecker;

/**
 * App update dialog with logo, title, content, optional link and sure/cancel buttons.
 */

public class UpdateApkDialog extends BaseRxDialog {
  private TextView titleView;
  private TextView contentView;
  private TextView tvContentTitle;
  private TextView tvContentUrl;
  private ImageView logoView;

  private TextView sureView;
  private TextView cancelView;

  public UpdateApkDialog(Context context, int themeResId) {
    super(context, themeResId);
    initView();
  }

  public UpdateApkDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    initView();
  }

  public UpdateApkDialog(Context context) {
    super(context);
    initView();
  }

  public UpdateApkDialog(Activity context) {
    super(context);
    initView();
  }

  public UpdateApkDialog(Context context, float dimAmount, int gravity) {
    super(context, dimAmount, gravity);
    initView();
  }

  public ImageView getLogoView() {
    return logoView;
  }

  /**
   * Writes into the cached title view; unlike the Dialog overload taking a CharSequence, this
   * takes a String.
   */
  public void setTitle(String messages) {
    this.titleView.setText(messages);
  }

  public TextView getTitleView() {
    return titleView;
  }

  public TextView getTvContentTitle() {
    return tvContentTitle;
  }

  public void setTvContentTitle(String tvContentTitle) {
    this.tvContentTitle.setText(tvContentTitle);
  }

  public void setContent(CharSequence content) {
    this.contentView.setText(content);
  }

  public TextView getContentView() {
    return contentView;
  }

  public TextView getTvContentUrl() {
    return tvContentUrl;
  }

  /**
   * If ObjectUtils.isNotEmpty fails, the line is hidden. If the text is not empty and
   * UrlChecker.isURL accepts it, it becomes a bold clickable link. Otherwise it is shown as plain
   * text.
   */
  public void setTvContentUrl(String url) {
    if (ObjectUtils.isNotEmpty(url)) {
      tvContentUrl.setVisibility(View.VISIBLE);
      if(UrlChecker.isURL(url)){
        // Without LinkMovementMethod the link span would be drawn but would not respond to taps.
        tvContentUrl.setMovementMethod(LinkMovementMethod.getInstance());
        // url is used both as the visible text and as the link target.
        tvContentUrl.setText(SpannableBuilder.getBuilder("").setBold().append(url).setUrl(url).create());
      }else {
        tvContentUrl.setText(url);
      }
    } else {
      tvContentUrl.setVisibility(View.GONE);
    }
  }

  /**
   * setSure and setCancel change only the button text; the click behavior comes from the listener
   * setters.
   */
  public void setSure(String text) {
    this.sureView.setText(text);
  }

  public TextView getSureView() {
    return sureView;
  }

  public void setCancel(String text) {
    this.cancelView.setText(text);
  }

  public TextView getCancelView() {
    return cancelView;
  }

  /**
   * This replaces any earlier listener, and nothing here dismisses the dialog on click, so the
   * listener has to dismiss it if needed.
   */
  public void setSureListener(View.OnClickListener sureListener) {
    this.sureView.setOnClickListener(sureListener);
  }

  public void setCancelListener(View.OnClickListener cancelListener) {
    this.cancelView.setOnClickListener(cancelListener);
  }

  private void initView() {
    // Inflating with a null parent drops the layout root's own layout params.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_apk, null);

    logoView = view.findViewById(R.id.iv_logo);
    titleView = view.findViewById(R.id.tv_title);
    tvContentTitle = view.findViewById(R.id.tv_content_title);
    contentView = view.findViewById(R.id.tv_content);
    tvContentUrl = view.findViewById(R.id.tv_content_url);
    // Lets the user select and copy the URL or text shown on this line.
    tvContentUrl.setTextIsSelectable(true);
    sureView = view.findViewById(R.id.tv_sure);
    cancelView = view.findViewById(R.id.tv_cancel);

    // The views are found before the content is set, so the fields point into the hierarchy the
    // dialog actually shows.
    setContentView(view);
  }

}
