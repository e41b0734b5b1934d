/*
 * Shows the signed-in user's profile (avatar, name, masked phone, WeChat binding, login and
 * payment password state) and lets the user change each item. refreshUserInfo fills every label
 * from the cached user in AppData, and the row taps open a confirm dialog or another screen. The
 * WeChat, login-password and payment-password rows require a bound mobile number first. Three
 * presenters come from the base-class hooks: one reloads the user, one uploads an avatar, and one
 * sends the WeChat unbind; their results return through the View2 callbacks. EventBus events are
 * only received between registration in onCreate and unregistration in onDestroy, and PhotoPicker
 * only works because activity and permission results are forwarded to it.
 */
package com.sydetor.jubaochi.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.event.WXBindPhoneEvent;
import com.sydetor.jubaochi.event.PayPwdUpdateEvent;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonThirdActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PhotoPicker;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.common.util.glide.ImageLoader2;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.login.LoginContract;
import com.sydetor.jubaochi.ui.login.LoginPresenter;
import com.sydetor.jubaochi.ui.updatenick.UserUpdateContract;
import com.sydetor.jubaochi.ui.updatenick.UserUpdatePresenter;
import com.sydetor.jubaochi.ui.userinfo.UserInfoContract;
import com.sydetor.jubaochi.ui.userinfo.UserInfoPresenter;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.UpdateSureCancelDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.UpdateUserPhotolDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//用户信息
public class UserUpdateNewActivity extends BaseCommonThirdActivity implements UserInfoContract.View2, UserUpdateContract.View2, LoginContract.View2 {
    /**
     * Reloads the user after a payment-password change (see setPayPwdUpdateEvent); its result
     * arrives in onUserInfoNext, which redraws the screen.
     */
    private UserInfoPresenter userInfoPresenter;//个人信息
    /**
     * Uploads the picked avatar; onDestroy stops it and clears this field.
     */
    private UserUpdatePresenter photoPresenter;//更新头像

    /**
     * Created anew each time the camera or album permission is granted, replacing any earlier
     * picker; while it is still null, activity and permission results are not forwarded.
     */
    private PhotoPicker photoPicker;

    /**
     * Background colour that setupTitleBar gives the title bar.
     */
    @BindColor(R.color.toolbar_color)
    int bgColor;
    /**
     * Colour that setupTitleBar gives the title text.
     */
    @BindColor(R.color.c_grey)
    int topColor;

    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.user_heads)
    ImageView userHeads;

    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.txt_phone_num)
    TextView txtPhoneNum;
    @BindView(R.id.txt_wechat)
    TextView txtWechat;
    @BindView(R.id.txt_login_pwd)
    TextView txtLoginPwd;

    @BindView(R.id.rl_bind_wechat)
    RelativeLayout rlBindWechat;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.rl_login_pwd)
    RelativeLayout rlLoginPwd;

    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.rl_user_name)
    RelativeLayout rlUserName;

    @BindView(R.id.thread)
    View thread;

    @BindView(R.id.rl_pay_pwd)
    RelativeLayout rlPayPwd;
    @BindView(R.id.txt_pay_pwd)
    TextView txtPayPwd;

    /**
     * Used here only for the WeChat unbind request in setWechat.
     */
    private LoginPresenter bindPresenter;

    /**
     * Each presenter hook builds its presenter, stores it in a field and returns it, so these
     * fields stay null until the base class calls the hooks.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return initUserInfoPresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return initPhotoPresenter();
    }

    @Override
    protected BasePresenter2 createThirdPresenter() {
        return initBindPresenter();
    }

    private void onInitLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration follows the layout so that pay-password and WeChat events can
        // later update the bound labels.
        setContentView(R.layout.activity_update_user);
        //注册EventBus
        EventBusPoster.register(this);

    }

    protected UserInfoPresenter initUserInfoPresenter() {
        userInfoPresenter = new UserInfoPresenter(this);
        return userInfoPresenter;
    }

    protected UserUpdatePresenter initPhotoPresenter() {
        photoPresenter = new UserUpdatePresenter(this);
        return photoPresenter;
    }

    protected LoginPresenter initBindPresenter() {
        bindPresenter = new LoginPresenter(this);
        return bindPresenter;
    }

    @Override
    public void onComplete(int tag) {

    }

    @Override
    public void initView() {
        // The title bar is set up before the options and layout steps, which are currently empty.
        setupTitleBar();
        onInitOptions();
        onInitLayout();
    }

    private void setupTitleBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("个人信息", topColor);
        TitleBarManager.getInstance().setBgView(this, bgColor);
    }

    //修改昵称
    @OnClick(R.id.rl_user_name)
    public void setNickName() {
        // The analytics event is posted before navigating, so it is logged even if the next screen
        // fails to open.
        AnalyticsLogger.postUserInfoUserNameLog();
        startActivity(new Intent(this, UpdateNickNameActivity.class));
    }

    //绑定、更改手机号
    @OnClick(R.id.rl_bind_phone)
    public void setPhone() {
        // Both branches show the same dialog shape. A bound number opens UpdatePhoneActivity with
        // flag "update"; otherwise BindPhoneActivity opens with flag "bind". Cancel posts the
        // unbind-phone event in both cases.
        if (AppData.getInstance().getUserBean().isBindMobile()) {
            new UpdateSureCancelDialog().setArguments(getSupportFragmentManager(), "修改手机号", "取消").setOnCallback(new UpdateSureCancelDialog.Callback() {
                @Override
                public void onClickConfirm() {
                    super.onClickConfirm();
                    AnalyticsLogger.postUserInfoBindPhoneLog();
                    startActivity(new Intent(UserUpdateNewActivity.this, UpdatePhoneActivity.class).putExtra("title", "修改手机号").putExtra("flag", "update"));
                }

                @Override
                public void onClickCancle() {
                    super.onClickCancle();
                    AnalyticsLogger.postUserInfoUnBindPhoneLog();
                }
            }).show(getSupportFragmentManager());
        } else {
            new UpdateSureCancelDialog().setArguments(getSupportFragmentManager(), "绑定手机号", "取消").setOnCallback(new UpdateSureCancelDialog.Callback() {
                @Override
                public void onClickConfirm() {
                    super.onClickConfirm();
                    AnalyticsLogger.postUserInfoBindPhoneLog();
                    startActivity(new Intent(UserUpdateNewActivity.this, BindPhoneActivity.class).putExtra("title", "绑定手机号").putExtra("flag", "bind"));
                }

                @Override
                public void onClickCancle() {
                    super.onClickCancle();
                    AnalyticsLogger.postUserInfoUnBindPhoneLog();
                }
            }).show(getSupportFragmentManager());
        }

    }

    //绑定、解绑微信
    @OnClick(R.id.rl_bind_wechat)
    public void setWechat() {
        // Both binding and unbinding WeChat are refused with a toast until a mobile number is
        // bound; the cached isBindOtherLogin flag then selects the unbind or the bind dialog.
        if (AppData.getInstance().getUserBean().isBindMobile()) {
            if (AppData.getInstance().getUserBean().isBindOtherLogin()) {
                new UpdateSureCancelDialog().setArguments(getSupportFragmentManager(), "解绑微信", "取消").setOnCallback(new UpdateSureCancelDialog.Callback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        // The unbind goes through bindPresenter.loginPwd with the cached mobile,
                        // "", "0" and false; on success onLoginNext clears the cached flag and the
                        // label.
                        AnalyticsLogger.postUserInfoBindWechatLog();
                        //解绑微信
                        bindPresenter.loginPwd(AppData.getInstance().getUserBean().getMobile(), "", "0", false);
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                        AnalyticsLogger.postUserInfoUnBindWechatLog();
                    }
                }).show(getSupportFragmentManager());
            } else {
                new UpdateSureCancelDialog().setArguments(getSupportFragmentManager(), "绑定微信", "取消").setOnCallback(new UpdateSureCancelDialog.Callback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        AnalyticsLogger.postUserInfoBindWechatLog();
                        // Without the WeChat app no request is sent; the dialog has already been
                        // confirmed, so only the toast remains.
                        if (!MainApplication.getInstance().wxApi.isWXAppInstalled()) {
                            ToastUtils.showToast("您还未安装微信客户端");
                            return;
                        }
                        // The authorization request only leaves the app here; this screen updates
                        // its WeChat label only when a WXBindPhoneEvent arrives later.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "sydetor_wx_login";
                        MainApplication.getInstance().wxApi.sendReq(req);
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                        AnalyticsLogger.postUserInfoUnBindWechatLog();
                    }
                }).show(getSupportFragmentManager());
            }
        } else {
            ToastUtils.show("暂无绑定手机号，请先绑定手机号！");
        }

    }

    //设置、修改登录密码
    @OnClick(R.id.rl_login_pwd)
    public void setloginPwd() {
        // The title is chosen from isBindPassword and is used as both the dialog text and the next
        // screen's "title" extra, while "flag" is "update" in both cases; the analytics event is
        // logged on tap, before the dialog appears.
        if (AppData.getInstance().getUserBean().isBindMobile()) {
            final String title;
            if (AppData.getInstance().getUserBean().isBindPassword()) {
                AnalyticsLogger.postUserInfoLoginPwdUpdateLog();
                title = "修改密码";
            } else {
                AnalyticsLogger.postUserInfoLoginPwdSetLog();
                title = "设置密码";
            }
            new UpdateSureCancelDialog().setArguments(getSupportFragmentManager(), title, "取消").setOnCallback(new UpdateSureCancelDialog.Callback() {
                @Override
                public void onClickConfirm() {
                    super.onClickConfirm();
                    startActivity(new Intent(UserUpdateNewActivity.this, UpdateLoginPwdActivity.class).putExtra("title", title).putExtra("flag", "update"));
                }

                @Override
                public void onClickCancle() {
                    super.onClickCancle();
                }
            }).show(getSupportFragmentManager());
        } else {
            ToastUtils.show("暂无绑定手机号，请先绑定手机号！");
        }
    }

    //设置、修改支付密码
    @OnClick(R.id.rl_pay_pwd)
    public void setPayPwd() {
        // Works like setloginPwd but keys on isBindPayPwd and opens PayPasswordModifyActivity with
        // origin "update", the title and the cached mobile number.
        if (AppData.getInstance().getUserBean().isBindMobile()) {
            final String title;
            if (AppData.getInstance().getUserBean().isBindPayPwd()) {
                AnalyticsLogger.postUserInfoPayPwdUpdateLog();
                title = "修改支付密码";
            } else {
                AnalyticsLogger.postUserInfoPayPwdSetLog();
                title = "设置支付密码";
            }
            new UpdateSureCancelDialog().setArguments(getSupportFragmentManager(), title, "取消").setOnCallback(new UpdateSureCancelDialog.Callback() {
                @Override
                public void onClickConfirm() {
                    super.onClickConfirm();
                    // The mobile number is read from AppData when the user confirms, not when the
                    // dialog opens.
                    startActivity(new Intent(UserUpdateNewActivity.this, PayPasswordModifyActivity.class).putExtra("origin", "update").putExtra("title", title).putExtra("mobile", AppData.getInstance().getUserBean().getMobile()));
                }

                @Override
                public void onClickCancle() {
                    super.onClickCancle();
                }
            }).show(getSupportFragmentManager());
        } else {
            ToastUtils.show("暂无绑定手机号，请先绑定手机号！");
        }
    }

    // 保单联系人
    @OnClick(R.id.rl_contact)
    public void setContact() {
        // The contact row has no bound-mobile check, unlike the account rows.
        AnalyticsLogger.postUserInfoByPolicyHolderLog();
        startActivity(new Intent(this, MyPolicyContactActivity.class));
    }


    @Override
    public void initData() {
        // The first draw uses only the cached user; no request is made here.
        refreshUserInfo();
    }

    private void onInitOptions() {
    }

    /**
     * Redraws every label from AppData's cached user; it is called from initData, from
     * onUserInfoNext and, after a failed avatar upload, from onError.
     */
    private void refreshUserInfo() {
        ImageLoader2.setNetCircleImageView(userHeads, AppData.getInstance().getUserBean().getHeadImage(), R.drawable.ic_user_head_image);

        etName.setText(AppData.getInstance().getUserBean().getUserName());

        String phoneNum = AppData.getInstance().getUserBean().getMobile();
        if (AppData.getInstance().getUserBean().isBindMobile()) {
            // Keeps the first three characters and everything from index 7 on, e.g. "13812345678"
            // becomes "138****5678"; a bound mobile is assumed to be at least 7 characters, or
            // substring throws.
            phoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
            txtPhoneNum.setText(phoneNum);
        } else {
            txtPhoneNum.setText("未绑定");
        }

        //绑定登录方式
        if (!AppData.getInstance().getUserBean().isBindOtherLogin()) {
            txtWechat.setText("未绑定");
        } else {
            txtWechat.setText("已绑定");
        }

        //登录密码设置
        if (!AppData.getInstance().getUserBean().isBindPassword())
            txtLoginPwd.setText("未设置");
        else
            txtLoginPwd.setText("已设置");

        //支付密码设置
        if (!AppData.getInstance().getUserBean().isBindPayPwd())
            txtPayPwd.setText("未设置");
        else
            txtPayPwd.setText("已设置");
    }

    /**
     * The dialog's camera and album choices lead to camera() and album(); cancel only logs.
     */
    @OnClick(R.id.user_heads)
    public void setUserHead() {
        AnalyticsLogger.postUserInfoHeadLog();
        new UpdateUserPhotolDialog().setArguments(getSupportFragmentManager()).setOnCallback(new UpdateUserPhotolDialog.Callback() {
            @Override
            public void onClickCamera() {
                super.onClickCamera();
                camera();
                AnalyticsLogger.postUserInfoCameraLog();
            }

            @Override
            public void onClickAlbum() {
                super.onClickAlbum();
                album();
                AnalyticsLogger.postUserInfoAlbumLog();
            }

            @Override
            public void onClickCancle() {
                super.onClickCancle();
                AnalyticsLogger.postUserInfoCloseLog();
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Asks for camera and storage together; only on a grant is a new picker built, with
     * setTailor(1, 1, 350, 350), and started. A denial does nothing. On success the cropped file
     * is shown at once as the avatar and then uploaded. If the upload fails, onError with tag 85
     * restores the cached avatar.
     */
    public void camera() {

        AndPermission.with(this).runtime().permission(Permission.CAMERA, Permission.STORAGE).onGranted((List<String> permissions) -> {
            photoPicker = new PhotoPicker(UserUpdateNewActivity.this);
            photoPicker.setTailor(1, 1, 350, 350);
            photoPicker.startTakeWayByCarema();
            photoPicker.setTakePictureCallBackListener(new PhotoPicker.TakePictureCallBackListener() {
                @Override
                public void successful(boolean isTailor, File file, Uri fileurl) {
                    ImageLoader2.setFileCircleImageView(userHeads, file, R.drawable.ic_side_bar_about);
                    uploadHeadPhoto(file);
                }

                @Override
                public void failed(int errorCode, List<String> deniedPermissions) {
                    LogUtil.e("==w", deniedPermissions.toString());
                }
            });
        }).onDenied((List<String> permissions) -> {

        }).start();
    }

    /**
     * Same permission pair, picker setup and success path as camera(), but the image comes from
     * the album and picker failures are ignored silently.
     */
    public void album() {
        AndPermission.with(this).runtime().permission(Permission.CAMERA, Permission.STORAGE).onGranted((List<String> permissions) -> {
            photoPicker = new PhotoPicker(UserUpdateNewActivity.this);
            photoPicker.setTailor(1, 1, 350, 350);
            photoPicker.startTakeWayByAlbum();
            photoPicker.setTakePictureCallBackListener(new PhotoPicker.TakePictureCallBackListener() {

                @Override
                public void successful(boolean isTailor, File file, Uri fileurl) {
                    ImageLoader2.setFileCircleImageView(userHeads, file, R.drawable.ic_side_bar_about);
                    uploadHeadPhoto(file);
                }

                @Override
                public void failed(int errorCode, List<String> deniedPermissions) {

                }
            });
        }).onDenied((List<String> permissions) -> {

        }).start();
    }

    /**
     * The loading callbacks map onto the base activity's progress dialog.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Left empty; presenters calling it have no visible effect here.
     */
    @Override
    public void showLoadingView() {
    }

    /**
     * The only request sent through bindPresenter here is the WeChat unbind in setWechat. So the
     * cached user is marked unbound, and the label is always reset to 未绑定.
     */
    @Override
    public void onLoginNext(int tag, Boolean flag) {
        AppData.getInstance().getUserBean().setBindOtherLogin(false);
        txtWechat.setText("未绑定");
    }

    /**
     * The data argument is not read; the screen is redrawn from AppData's cached user instead.
     */
    @Override
    public void onUserInfoNext(int tag, UserNewInfoBean data) {
        refreshUserInfo();
    }

    /**
     * A failed avatar upload (tag 85) first redraws from the cached user, so the picked photo does
     * not stay on screen as if it were saved.
     * Only an IllegalStateException is handled. If its message is JSON with status "401", the user
     * is logged out and sent to login. If the message is empty, a generic toast is shown. Any
     * other non-empty, non-JSON message is dropped without feedback.
     */
    @Override
    public void onError(int tag, @NonNull Throwable t) {
        if (tag == 85) {
            refreshUserInfo();
        }
        if (t instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(t.getMessage())) {
                if (AppUtils.isJson(t.getMessage())) {
                    JSONObject jsonStr = JSON.parseObject(t.getMessage());
                    if (jsonStr != null && jsonStr.getString("status") != null) {
                        String status = jsonStr.getString("status");
                        if ("401".equals(status)) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(this, LoginNewActivity.class));
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    /**
     * A successful avatar upload needs no work here because the picked image is already shown.
     */
    @Override
    public void onUserUpdateNext(int tag, String data) {

    }

    /**
     * Always uploads with the second argument true; the result reaches onUserUpdateNext, or
     * onError on failure.
     */
    private void uploadHeadPhoto(File img) {
        photoPresenter.upLoadPhoto(img, true);
    }

    /**
     * 设置hint
     *
     * @param para 需要设置的 EditText
     * @param id   hint的值
     */
    @Override
    @TargetApi(5)
    public void setEditTextHint(EditText para, int id, int color, int size) {
        // Both spans cover the whole string with SPAN_EXCLUSIVE_EXCLUSIVE. The size span's true
        // flag makes size a dip value, so 14 gives 14dp text, not 14px.
        SpannableString ss = new SpannableString(getString(id));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ss.setSpan(foregroundColorSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        para.setHint(ss);
    }


    /**
     * Camera, album and crop results come back here and must be passed to the current picker, or
     * its success callback never fires.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPicker != null) {
            photoPicker.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    /**
     * The picker may request its own permissions, so the grant results are forwarded to it too;
     * before any pick there is nothing to forward to.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoPicker != null) {
            photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only a successful payment-password change triggers a reload with false; the reply goes to
     * onUserInfoNext, which redraws the "已设置"/"未设置" label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPayPwdUpdateEvent(PayPwdUpdateEvent event) {
        if (event.isSuccess()) {
            userInfoPresenter.getUserInfo(false);
        }
    }

    /**
     * Events with isBindPhone false are ignored. When true, the cached bean's bindOtherLogin flag
     * is set, the bean is stored back through setUserBean and the WeChat label shows "已绑定" without
     * a network reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWXBindPhoneEvent(WXBindPhoneEvent event) {
        if (event.isBindPhone()) {
            LogUtil.e("-----------isBindPhone", "" + event.isBindPhone());
            UserNewInfoBean bean = AppData.getInstance().getUserBean();
            bean.setBindOtherLogin(event.isBindPhone());
            AppData.getInstance().setUserBean(bean);
            txtWechat.setText("已绑定");
        }
    }

    /**
     * Unregistering stops events from reaching a destroyed activity. The upload presenter is
     * stopped and cleared, but the other two presenters are not touched here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBusPoster.unregister(this);
        photoPresenter.stopDispose();
        photoPresenter = null;
    }
}
