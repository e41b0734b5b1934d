/*
 * Connects a UserUpdateNewActivity instance to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, attaches click handlers that forward to the
 * activity's methods, and reads two colours from resources. The clickable views are also kept in
 * private fields so that unbind can later detach their listeners. The layout must be in place
 * before construction. unbind may run only once per binding, because it clears the shared target
 * reference and fails on a second call.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.treasurepool.R;

/**
 * Holds the activity and the clickable views between binding and unbind; a non-null target also
 * means the binding is still live.
 */
public class UserUpdateNewActivity_ViewBinding implements Unbinder {
  private UserUpdateNewActivity target;

  /**
   * Each of these seven fields keeps a view that received a click listener, so unbind can reset
   * that listener; text fields bound without handlers need no such reference.
   */
  private View userNameView;

  private View bindPhoneView;

  private View bindWechatView;

  private View loginPwdView;

  private View payPwdView;

  private View contactView;

  private View userHeadsView;

  @UiThread
  public UserUpdateNewActivity_ViewBinding(UserUpdateNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdateNewActivity_ViewBinding(final UserUpdateNewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with the quoted field
    // description in its message, so the layout and the field set must match.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.thread = Utils.findRequiredView(source, R.id.thread, "field 'thread'");
    view = Utils.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName' and method 'setNickName'");
    // castView checks that the found view is a RelativeLayout. The same untyped view is then
    // reused for the listener, so one lookup serves both the field and the click.
    target.rlUserName = Utils.castView(view, R.id.rl_user_name, "field 'rlUserName'", RelativeLayout.class);
    userNameView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap calls setNickName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'setPhone'");
    target.rlBindPhone = Utils.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'", RelativeLayout.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wechat, "field 'rlBindWechat' and method 'setWechat'");
    target.rlBindWechat = Utils.castView(view, R.id.rl_bind_wechat, "field 'rlBindWechat'", RelativeLayout.class);
    bindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_pwd, "field 'rlLoginPwd' and method 'setloginPwd'");
    target.rlLoginPwd = Utils.castView(view, R.id.rl_login_pwd, "field 'rlLoginPwd'", RelativeLayout.class);
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setloginPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_pwd, "field 'rlPayPwd' and method 'setPayPwd'");
    target.rlPayPwd = Utils.castView(view, R.id.rl_pay_pwd, "field 'rlPayPwd'", RelativeLayout.class);
    payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPayPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'setContact'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_heads, "field 'userHeads' and method 'setUserHead'");
    // Unlike the other clickable views, this one is cast to ImageView.
    target.userHeads = Utils.castView(view, R.id.user_heads, "field 'userHeads'", ImageView.class);
    userHeadsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUserHead();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
    target.txtPhoneNum = Utils.findRequiredViewAsType(source, R.id.txt_phone_num, "field 'txtPhoneNum'", TextView.class);
    target.txtWechat = Utils.findRequiredViewAsType(source, R.id.txt_wechat, "field 'txtWechat'", TextView.class);
    target.txtLoginPwd = Utils.findRequiredViewAsType(source, R.id.txt_login_pwd, "field 'txtLoginPwd'", TextView.class);
    target.txtPayPwd = Utils.findRequiredViewAsType(source, R.id.txt_pay_pwd, "field 'txtPayPwd'", TextView.class);

    // Colours are resolved through the source view's context, which for the one-argument
    // constructor belongs to the activity's own window.
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.toolbar_color);
    target.topColor = ContextCompat.getColor(context, R.color.c_grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdateNewActivity target = this.target;
    // A null target means unbind already ran; failing here stops a second call from reaching the
    // views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity keeps no references into a torn-down
    // layout; the colour ints keep their values.
    target.topView = null;
    target.thread = null;
    target.rlUserName = null;
    target.rlBindPhone = null;
    target.rlBindWechat = null;
    target.rlLoginPwd = null;
    target.rlPayPwd = null;
    target.rlContact = null;
    target.userHeads = null;
    target.etName = null;
    target.txtPhoneNum = null;
    target.txtWechat = null;
    target.txtLoginPwd = null;
    target.txtPayPwd = null;

    // Detaching each listener drops the anonymous class's hold on the activity, which it keeps
    // through the final target parameter.
    userNameView.setOnClickListener(null);
    userNameView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    userHeadsView.setOnClickListener(null);
    userHeadsView = null;
  }
}
