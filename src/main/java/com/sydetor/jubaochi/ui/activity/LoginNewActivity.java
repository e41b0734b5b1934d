/*
 * Drives a phone-number login screen with SMS-code login, password login and WeChat authorization,
 * sending each request through one of three presenters that report back through the view
 * interfaces this activity implements. Whichever of the SMS and password forms is visible decides
 * which request login() sends. A 60-second CountDownTimer with the isCounting flag limits code
 * requests and locks the number field while it runs. For function 19 with a role other than "0",
 * onLoginNext opens a code dialog whose password-modify request, on success, finishes login in
 * onModifyPwdNext with the bean kept in loginInfo.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.event.WXLoginEvent;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonThirdActivity;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.PreferenceUtil;
import com.sydetor.jubaochi.common.util.AnalyticsUtil;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.login2.LoginContract;
import com.sydetor.jubaochi.ui.login2.LoginPresenterImpl;
import com.sydetor.jubaochi.ui.modifypwd.PasswordContract;
import com.sydetor.jubaochi.ui.modifypwd.PasswordPresenterImpl;
import com.sydetor.jubaochi.ui.smscode.SmsCodeContract;
import com.sydetor.jubaochi.ui.smscode.SmsCodePresenter;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.LoginPhoneSmsDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.WXLoginBindPhoneDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the three view contracts so the login, SMS-code and password presenters can all
 * report loading, results and errors back to this one activity.
 */
public class LoginNewActivity extends BaseCommonThirdActivity implements SmsCodeContract.SmsCodeView,
        LoginContract.LoginView, PasswordContract.PasswordView {
    private static final String TAG = "LoginNewActivity";
    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_title_color)
    int topColor;
    @BindColor(com.luck.picture.lib.R.color.white)
    int rightColor;
    @BindColor(R.color.transparent)
    int bgColor;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.id_title_center)
    RelativeLayout idTitleCenter;
    @BindView(R.id.image_clear)
    ImageView imageClear;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_password)
    EditText userPassword;
    @BindView(R.id.user_verification)
    EditText userVerification;
    @BindView(R.id.verification_underline)
    View verificationUnderline;
    @BindView(R.id.btn_get_verification)
    TextView btnGetVerification;
    @BindView(R.id.verification_code_login)
    TextView verificationCodeLogin;
    @BindView(R.id.login_password)
    TextView loginPassword;
    @BindView(R.id.password_underline)
    View passwordUnderline;
    @BindView(R.id.verification)
    LinearLayout verification;
    @BindView(R.id.password)
    LinearLayout password;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_verification)
    View btnVerification;
    @BindView(R.id.remind_button)
    TextView remindButton;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_weichat_login)
    LinearLayout llWeichatLogin;
    @BindView(R.id.use_statements)
    LinearLayout useStatements;
    @BindView(R.id.icon_linear)
    LinearLayout iconLinear;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.right_button)
    TextView rightButton;
    @BindString(R.string.onKeyLogin)
    String onKeyLogin;
    @BindString(R.string.login)
    String login;
    /**
     * These presenter fields are assigned only in the init methods below and are used by the click
     * handlers and dialog callbacks; onDestroy stops and nulls each one.
     */
    private SmsCodePresenter smsPresenter;
    private LoginPresenterImpl loginPresenter;
    private PasswordPresenterImpl modifyPwdPresenter;
    /**
     * Starts as the stored login bean and is overwritten by every onLoginNext call, so
     * onModifyPwdNext can finish login with the bean from the login result that opened the code
     * dialog.
     */
    private LoginNewInfoBean loginInfo;
    /**
     * True only between the countdown's onTick and onFinish; getSmsCode checks it so a second code
     * request is not sent while the timer is running.
     */
    private boolean isCounting = false;

    /**
     * Base-class hook; besides returning the presenter, the init call stores it in loginPresenter
     * for the handlers below.
     */
    @Override
    protected BasePresenter2 createFirstPresenter() {
        return initLoginPresenter();
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return initSmsPresenter();
    }

    @Override
    protected BasePresenter2 createThirdPresenter() {
        return initModifyPwdPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must stay paired with the unregister in onDestroy, or the bus would keep delivering
        // WXLoginEvent to a destroyed activity and hold a reference to it.
        EventBusPoster.register(this);//注册微信登录广播
        // Turned off here and switched back on with setUpdate(true) at the end of onDestroy, so it
        // stays off only while this screen exists.
        setUpdate(false);
    }

    protected LoginPresenterImpl initLoginPresenter() {
        this.loginPresenter = new LoginPresenterImpl(this);
        return loginPresenter;
    }

    protected SmsCodePresenter initSmsPresenter() {
        this.smsPresenter = new SmsCodePresenter(this);
        return smsPresenter;
    }

    protected PasswordPresenterImpl initModifyPwdPresenter() {
        this.modifyPwdPresenter = new PasswordPresenterImpl(this);
        return modifyPwdPresenter;
    }

    @Override
    public void initView() {
        initTopBar();
        initEditViews();
        initTextWatchers();
    }

    private void initTopBar() {
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("", topColor);
        TitleBarManager.getInstance().setRightView(0, "", rightColor, "");
        TitleBarManager.getInstance().setBgView(this, bgColor);
        StatusBarUtil.bcak(this);
    }

    private void initEditViews() {
        setEditTextHint(userName, R.string.account_prompt, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(userPassword, R.string.password_hint, getResources().getColor(R.color.fontHint), 14);
        setEditTextHint(userVerification, R.string.verification_hint, getResources().getColor(R.color.fontHint), 14);
        iconBack.setBackgroundResource(R.drawable.icon_back);
        // The screen opens in SMS mode: the password form is GONE, and login() reads that
        // visibility to choose the SMS request.
        passwordUnderline.setVisibility(View.INVISIBLE);
        password.setVisibility(View.GONE);
        // Both buttons stay disabled until the first edit of the number field, when the watcher
        // below enables them.
        btnLogin.setEnabled(false);
        btnGetVerification.setEnabled(false);
        userName.setInputType(InputType.TYPE_CLASS_PHONE);
        userVerification.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    private void initTextWatchers() {
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only when the field holds at least one character.
                if (!(s == null || s.toString().length() <= 0)) {
                    imageClear.setVisibility(View.VISIBLE);
                } else {
                    imageClear.setVisibility(View.GONE);
                }
                // Runs on every change, including one that empties the field, so after the first
                // edit both buttons stay enabled; getSmsCode still rejects an empty or
                // wrong-length number.
                btnLogin.setBackgroundResource(R.drawable.shape_radius25_color_change_orange);
                btnLogin.setEnabled(true);
                btnGetVerification.setEnabled(true);
                btnGetVerification.setTextColor(getResources().getColor(R.color.subject_color));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // Prefills the number field with the business name from the stored login bean.
        loginInfo = AppData.getInstance().getLoginBean();
        userName.setText(loginInfo.getBusinessName());
    }

    @OnClick(R.id.icon_back)
    public void iconBack() {
        finishActivity();
    }

    /**
     * Switches to password mode; making the password layout VISIBLE is what makes login() send
     * loginPwd instead of loginSms.
     */
    @OnClick(R.id.login_password)
    public void loginPassword() {
        AnalyticsLogger.postPwdLoginSelectLog();
        verificationCodeLogin.setTextColor(getResources().getColor(R.color.forget_password));
        loginPassword.setTextColor(getResources().getColor(R.color.subject_color));
        btnLogin.setText(login);
        passwordUnderline.setVisibility(View.VISIBLE);
        verificationUnderline.setVisibility(View.INVISIBLE);
        password.setVisibility(View.VISIBLE);
        verification.setVisibility(View.GONE);
    }

    /**
     * Restores SMS mode, the mirror of loginPassword(), and sets the button text to onKeyLogin.
     */
    @OnClick(R.id.verification_code_login)
    public void verificationCodeLogin() {
        AnalyticsLogger.postSmsLoginSelectLog();
        verificationCodeLogin.setTextColor(getResources().getColor(R.color.subject_color));
        loginPassword.setTextColor(getResources().getColor(R.color.forget_password));
        btnLogin.setText(onKeyLogin);
        passwordUnderline.setVisibility(View.INVISIBLE);
        verificationUnderline.setVisibility(View.VISIBLE);
        password.setVisibility(View.GONE);
        verification.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_weichat_login)
    public void weiChatLogin() {
        AnalyticsLogger.postWechatLoginLog();
        // Without the WeChat client no auth request can be sent, so it shows a toast and stops.
        if (!MainApplication.getInstance().wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        // The auth result is not returned here; it comes back later as a WXLoginEvent, which
        // setWXLoginEvent handles.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "sydetor_wx_login";
        MainApplication.getInstance().wxApi.sendReq(req);
    }

    @OnClick(R.id.image_clear)
    public void imageClear() {
        userName.setText("");
        imageClear.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvForgetPwd)
    public void forgetPwd() {
        AnalyticsLogger.postForgetPwdLog();
        AnalyticsUtil.onEvent(this, "tvForgetPwd", "忘记密码");
        // Stores the current number under the "businessName" key before opening the
        // modify-password screen with type "忘记密码".
        PreferenceUtil.setPrefString(this, "businessName", userName.getText().toString());
        Intent intent = new Intent(LoginNewActivity.this, ModifyPwdNewActivity.class);
        intent.putExtra("type", "忘记密码");
        startActivity(intent);
    }

    @OnClick(R.id.btn_get_verification)
    public void getSmsCode() {
        AnalyticsLogger.postSmsCodeLog();
        // The checks use the trimmed text: "" gives the enter-number toast, "1380000000" (10
        // digits) gives the wrong-number toast, and an 11-digit number goes on to the countdown
        // check.
        if (userName.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入手机号");
        } else if (userName.getText().toString().trim().length() != 11) {
            ToastUtils.show("手机号不正确，请重新输入");
        } else if (!isCounting) {
            // The countdown starts before the request; if function 73 fails, onError cancels it
            // and resets the button.
            countDownTimer.start();
            smsPresenter.onSmsCodeNext(73, userName.getText().toString(), "U01TX1RFTVBMQVRFX0pCQ19TTVNMT0dJTg==", true);
        }

    }

    @OnClick(R.id.btn_login)
    public void login() {
        // The password layout's visibility is the mode flag set by loginPassword() and
        // verificationCodeLogin().
        if (password.getVisibility() == View.VISIBLE) {//账号密码登录
            AnalyticsLogger.postPwdLoginLog();
            if (ObjectUtils.isEmpty(userPassword.getText().toString().trim())) {
                ToastUtils.show("请输入密码");
            } else {
                // Sends the trimmed number and password; the "6", empty strings and true are
                // passed through to the presenter unchanged.
                loginPresenter.loginPwd(userName.getText().toString().trim(), userPassword.getText().toString().trim(), "6", "", "", true);
            }
        } else {
            AnalyticsLogger.postSmsLoginLog();
            if (ObjectUtils.isEmpty(userVerification.getText().toString().trim())) {
                ToastUtils.show("请输入验证码");
            } else {
                loginPresenter.loginSms(userName.getText().toString().trim(), userVerification.getText().toString().trim(), "6", true);
            }
        }
    }

    @OnClick(R.id.use_statements)
    public void useStatements() {
        AnalyticsLogger.postUserStatementLog();
        startActivity(new Intent(LoginNewActivity.this, WebViewNewActivity.class)
                .putExtra("fromType", "xieyi")
                .putExtra("loadUrl", "file:///android_asset/agreement.html")
                .putExtra("titleStr", "使用申明"));
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onSmsCodeNext(int function) {

    }

    @Override
    public void onComplete(int function) {

    }

    @Override
    public void onError(int function, @NonNull Throwable e) {
        // CountDownTimer.cancel() does not call onFinish, so it is called directly to clear
        // isCounting, show "重新发送" and make the number field focusable again.
        if (function == 73) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void showLoadingView() {

    }

    /**
     * Function 256 always stores the bean and opens MainActivity. Function 19 does the same only
     * for role "0"; any other role goes through the SMS dialog. Any other function code only
     * updates loginInfo.
     */
    @Override
    public void onLoginNext(int function, LoginNewInfoBean bean) {
        // Saved before the switch because the dialog path finishes login later, in
        // onModifyPwdNext, using this field.
        loginInfo = bean;
        switch (function) {
            case 256:
                AnalyticsLogger.analyticsProfilesSignIn(bean.getRole());//注册用户登录标识
                AppData.getInstance().setLoginBean(bean);
                startActivity(new Intent(LoginNewActivity.this, MainActivity.class));
                finishActivity();
                break;
            case 19:
                // Role "0" skips the extra code check and logs in directly, the same steps as case
                // 256.
                if ("0".equals(bean.getRole())) {//非代理登录直接进入首页
                    AnalyticsLogger.analyticsProfilesSignIn(bean.getRole());//注册用户登录标识
                    AppData.getInstance().setLoginBean(bean);
                    startActivity(new Intent(LoginNewActivity.this, MainActivity.class));
                    finishActivity();
                } else {//代理登录
                    // Requests the code as soon as the dialog opens; unlike getSmsCode, this does
                    // not start the countdown.
                    smsPresenter.onSmsCodeNext(73, userName.getText().toString(), "U01TX1RFTVBMQVRFX0pCQ19TTVNMT0dJTg==", true);//代理登录获取手机号验证码
                    new LoginPhoneSmsDialog().setArguments(getSupportFragmentManager()).setOnCallback(new LoginPhoneSmsDialog.LoginPhoneSmsCallback() {
                        @Override
                        public void onClickConfirm(EditText editText) {
                            super.onClickConfirm(editText);
                            // A non-empty code is sent to the modify-password request together
                            // with the number and the typed password; success arrives in
                            // onModifyPwdNext.
                            if (ObjectUtils.isNotEmpty(editText.getText().toString().trim())) {
                                //提交手机验证码并修改密码
                                modifyPwdPresenter.onModifyPwdNext(9, userName.getText().toString(), editText.getText().toString(), userPassword.getText().toString(), true);
                            } else {
                                ToastUtils.show("请输入验证码");
                            }
                        }

                        @Override
                        public void onClickCode() {
                            super.onClickCode();
                            // Lets the user ask for another code from inside the dialog, again
                            // without the countdown.
                            smsPresenter.onSmsCodeNext(73, userName.getText().toString(), "U01TX1RFTVBMQVRFX0pCQ19TTVNMT0dJTg==", true);//再次获取手机号验证码
                        }

                        @Override
                        public void onClickContact() {
                            super.onClickContact();
                            // Opens a second dialog on top; only its confirm button dials the
                            // support number.
                            new ContactCustomerDialog().setArguments(getSupportFragmentManager()).setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
                                @Override
                                public void onClickConfirm() {
                                    super.onClickConfirm();
                                    PhoneUtils.callPhone("4001234567");
                                }

                                @Override
                                public void onClickCancle() {
                                    super.onClickCancle();
                                }
                            }).show(getSupportFragmentManager());
                        }

                        @Override
                        public void onClickCancle() {
                            super.onClickCancle();
                            // Cancelling the code dialog logs out through AppData, so the login
                            // bean from this attempt is not kept.
                            AppData.getInstance().logout();
                        }
                    }).show(getSupportFragmentManager());
                }

                break;
        }

    }

    /**
     * Ignores function and msg; any successful password change completes the pending login with
     * loginInfo and opens MainActivity.
     */
    @Override
    public void onModifyPwdNext(int function, String msg) {
        AnalyticsLogger.analyticsProfilesSignIn(loginInfo.getRole());//注册用户登录标识
        AppData.getInstance().setLoginBean(loginInfo);
        startActivity(new Intent(LoginNewActivity.this, MainActivity.class));
        finishActivity();
    }

    /**
     * 60500 ms with 1000 ms ticks: the first tick shows 60500 / 1000 = "60秒", and the extra 500 ms
     * helps the display start at 60 rather than 59.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCounting = true;
            // Integer division truncates, so 59999 ms remaining shows "59秒".
            btnGetVerification.setText((millisUntilFinished / 1000) + "秒");
            // On Android, setFocusable(false) also clears focusable-in-touch-mode, which is why
            // onFinish restores both flags.
            userName.setFocusable(false);
        }

        @Override
        public void onFinish() {
            isCounting = false;
            btnGetVerification.setText("重新发送");
            userName.setFocusable(true);
            userName.setFocusableInTouchMode(true);
        }
    };

    /**
     * Delivered on the main thread because the handler shows dialogs and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWXLoginEvent(WXLoginEvent loginEvent) {
        if (loginEvent.isLogin()) {
            LogUtil.e("-----------LoginBean", "key=" + loginEvent.getLoginBean().getKey());
            // A key of "0" means the WeChat account still needs a phone number, so login is not
            // stored yet and the user is offered the bind-phone screen.
            if ("0".equals(loginEvent.getLoginBean().getKey())) {//代表需要绑定手机号
                new WXLoginBindPhoneDialog().setArguments(getSupportFragmentManager()).setOnCallback(new WXLoginBindPhoneDialog.Callback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        startActivity(new Intent(LoginNewActivity.this, BindPhoneActivity.class).putExtra("title", "绑定手机号").putExtra("flag", "bind"));
                    }
                }).show(getSupportFragmentManager());
                //跳转到绑定手机号页面
            } else {
                // Any other key stores the bean from the event and closes the screen without
                // opening MainActivity here.
                AppData.getInstance().setLoginBean(loginEvent.getLoginBean());
                finishActivity();
            }
        }
    }

    /**
     * Calls finishOtherActivity with MainActivity.class before finishing this activity; every
     * login success path ends here.
     */
    public void finishActivity() {
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusPoster.unregister(this);//注销微信登录广播
        // Each presenter is stopped before its field is nulled; a callback still in flight after
        // this would find the field null.
        loginPresenter.stopDispose();
        loginPresenter = null;
        smsPresenter.stopDispose();
        smsPresenter = null;
        modifyPwdPresenter.stopDispose();
        modifyPwdPresenter = null;
        setUpdate(true);
        // Cancels pending ticks so the timer no longer updates views of the destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
