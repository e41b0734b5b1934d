/*
 * Connects a LoginNewActivity to its layout. It looks up each view by resource id and stores it in
 * the activity's fields, attaches debounced click listeners that call the matching activity
 * methods, and loads colors and strings from resources. The two-argument constructor does all of
 * this, and the one-argument one passes it the window's decor view. unbind reverses the work by
 * nulling the activity's view fields and detaching the nine listeners. Because it clears target
 * first, unbind can run only once per binding.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null and uses that null to detect a second unbind
   * call.
   */
  private LoginNewActivity target;

  /**
   * Views that get click listeners are kept in these fields so unbind can remove the listeners
   * later; each holds the same object stored in the matching activity field.
   */
  private View iconBackView;

  private View loginPasswordView;

  private View verificationCodeLoginView;

  private View imageClearView;

  private View forgetPwdView;

  private View getSmsCodeView;

  private View btnLoginView;

  private View useStatementsView;

  private View weiChatLoginView;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    // Reused temporary that holds each clickable view through lookup, type check and listener
    // registration.
    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent, so a
    // layout missing any of these ids fails here instead of leaving a null field.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    // The view is looked up once and castView then checks its class, so a layout view of the wrong
    // type throws instead of being bound.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'iconBack'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    iconBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls iconBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iconBack();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.iconLinear = Utils.findRequiredViewAsType(source, R.id.icon_linear, "field 'iconLinear'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.idTitleCenter = Utils.findRequiredViewAsType(source, R.id.id_title_center, "field 'idTitleCenter'", RelativeLayout.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.remindButton = Utils.findRequiredViewAsType(source, R.id.remind_button, "field 'remindButton'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'loginPassword'");
    target.loginPassword = Utils.castView(view, R.id.login_password, "field 'loginPassword'", TextView.class);
    loginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginPassword();
      }
    });
    // Underlines are bound as plain View, so any view type in the layout is accepted.
    target.passwordUnderline = Utils.findRequiredView(source, R.id.password_underline, "field 'passwordUnderline'");
    view = Utils.findRequiredView(source, R.id.verification_code_login, "field 'verificationCodeLogin' and method 'verificationCodeLogin'");
    target.verificationCodeLogin = Utils.castView(view, R.id.verification_code_login, "field 'verificationCodeLogin'", TextView.class);
    verificationCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verificationCodeLogin();
      }
    });
    target.verificationUnderline = Utils.findRequiredView(source, R.id.verification_underline, "field 'verificationUnderline'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_clear, "field 'imageClear' and method 'imageClear'");
    target.imageClear = Utils.castView(view, R.id.image_clear, "field 'imageClear'", ImageView.class);
    imageClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageClear();
      }
    });
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", EditText.class);
    // The click method is forgetPwd while the field is tvForgetPwd. Handlers here follow the
    // activity's method names, not the field names, and the same holds for getSmsCode, login and
    // weiChatLogin below.
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'forgetPwd'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LinearLayout.class);
    target.userVerification = Utils.findRequiredViewAsType(source, R.id.user_verification, "field 'userVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verification, "field 'btnGetVerification' and method 'getSmsCode'");
    target.btnGetVerification = Utils.castView(view, R.id.btn_get_verification, "field 'btnGetVerification'", TextView.class);
    getSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSmsCode();
      }
    });
    target.btnVerification = Utils.findRequiredView(source, R.id.btn_verification, "field 'btnVerification'");
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_statements, "field 'useStatements' and method 'useStatements'");
    target.useStatements = Utils.castView(view, R.id.use_statements, "field 'useStatements'", LinearLayout.class);
    useStatementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useStatements();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weichat_login, "field 'llWeichatLogin' and method 'weiChatLogin'");
    target.llWeichatLogin = Utils.castView(view, R.id.ll_weichat_login, "field 'llWeichatLogin'", LinearLayout.class);
    weiChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weiChatLogin();
      }
    });

    // Colors and strings are resolved through the source view's context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.transparent);
    // rightColor comes from the picture library's R class rather than the app's own.
    target.rightColor = ContextCompat.getColor(context, com.luck.picture.lib.R.color.white);
    target.topColor = ContextCompat.getColor(context, R.color.toolbar_title_color);
    target.onKeyLogin = res.getString(R.string.onKeyLogin);
    target.login = res.getString(R.string.login);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any view is touched, so a second unbind
    // throws at the check.
    LoginNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; bgColor, rightColor, topColor, onKeyLogin and login stay set
    // on the activity.
    target.topView = null;
    target.iconBack = null;
    target.iconLinear = null;
    target.topTitle = null;
    target.idTitleCenter = null;
    target.rightButton = null;
    target.remindButton = null;
    target.closeBtn = null;
    target.loginPassword = null;
    target.passwordUnderline = null;
    target.verificationCodeLogin = null;
    target.verificationUnderline = null;
    target.userName = null;
    target.imageClear = null;
    target.userPassword = null;
    target.tvForgetPwd = null;
    target.password = null;
    target.userVerification = null;
    target.btnGetVerification = null;
    target.btnVerification = null;
    target.verification = null;
    target.btnLogin = null;
    target.useStatements = null;
    target.llWeichatLogin = null;

    // Each removed listener held the final target parameter, so detaching them stops these views
    // from keeping the activity reachable.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    loginPasswordView.setOnClickListener(null);
    loginPasswordView = null;
    verificationCodeLoginView.setOnClickListener(null);
    verificationCodeLoginView = null;
    imageClearView.setOnClickListener(null);
    imageClearView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    getSmsCodeView.setOnClickListener(null);
    getSmsCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    useStatementsView.setOnClickListener(null);
    useStatementsView = null;
    weiChatLoginView.setOnClickListener(null);
    weiChatLoginView = null;
  }
}
