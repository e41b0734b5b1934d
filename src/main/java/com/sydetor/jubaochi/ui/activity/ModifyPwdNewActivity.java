/*
 * Resets a password by phone number. getSmsCode checks the number, starts a 60-second countdown
 * and asks smsPresenter for a code under request id 73. sureModify validates every field before
 * modifyPresenter submits the change under id 9. isCounting, set by the timer, blocks new code
 * requests until the countdown finishes or a failed code request ends it early. On success the
 * number is saved back to preferences and the screen closes.
 */
package com.sydetor.jubaochi.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PreferenceUtil;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.modifypwd.PasswordContract;
import com.sydetor.jubaochi.ui.modifypwd.PasswordPresenterImpl;
import com.sydetor.jubaochi.ui.mvp.ModifyPwd.view.ModifyPwdView;
import com.sydetor.jubaochi.ui.smscode.SmsCodeContract;
import com.sydetor.jubaochi.ui.smscode.SmsCodePresenter;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 忘记密码：手机号 + 短信验证码 + 新密码。The phone field starts with the number the login screen
 * saved under "businessName"; the title comes from the "type" extra.
 */
public class ModifyPwdNewActivity extends BaseCommonSecondActivity implements SmsCodeContract.SmsCodeView,
        PasswordContract.PasswordView, ModifyPwdView {

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    @BindView(R.id.etBusinessName)
    EditText etBusinessName;
    @BindView(R.id.etMessageCode)
    EditText etMessageCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etBusinessPwd)
    EditText etBusinessPwd;
    @BindView(R.id.etNew2Pwd)
    EditText etNew2Pwd;
    @BindView(R.id.btSure)
    TextView btSure;

    /**
     * Both presenters are created through the base class hooks below; the fields keep typed
     * handles for requests and disposal.
     */
    private SmsCodePresenter smsPresenter;
    private PasswordPresenterImpl modifyPresenter;
    /**
     * True from the first tick until onFinish, and checked by getSmsCode so a running countdown is
     * not restarted.
     */
    private boolean isCounting = false;

    @Override
    protected BasePresenter2 createFirstPresenter() {
        smsPresenter = new SmsCodePresenter(this);
        return smsPresenter;
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        modifyPresenter = new PasswordPresenterImpl(this);
        return modifyPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd_new);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("type");
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle(ObjectUtils.isNotEmpty(title) ? title : "忘记密码", topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
        etBusinessName.setText(PreferenceUtil.getPrefString(this, "businessName", ""));
    }

    @OnClick(R.id.tvGetCode)
    public void getSmsCode() {
        String phone = etBusinessName.getText().toString().trim();
        // Length is the only phone check after trimming, so any 11 characters pass.
        if (phone.length() == 0) {
            ToastUtils.show("请输入手机号");
        } else if (phone.length() != 11) {
            ToastUtils.show("手机号不正确，请重新输入");
        } else if (!isCounting) {
            // The countdown starts before the request is sent; onError cancels it if the request
            // fails.
            countDownTimer.start();
            // 73 is the id onError checks. The encoded string argument is passed on as is.
            smsPresenter.onSmsCodeNext(73, phone, "U01TX1RFTVBMQVRFX0pCQ19TTVNMT0dJTg==", true);
        }
    }

    /**
     * Checks stop at the first failure: phone, code, password, confirmation, mismatch.
     */
    @OnClick(R.id.btSure)
    public void sureModify() {
        String phone = etBusinessName.getText().toString().trim();
        String code = etMessageCode.getText().toString().trim();
        // Every field is trimmed, so passwords that differ only by surrounding spaces count as
        // equal and are sent trimmed.
        String pwd = etBusinessPwd.getText().toString().trim();
        String pwdConfirm = etNew2Pwd.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtils.show("请输入手机号");
        } else if (phone.length() != 11) {
            ToastUtils.show("手机号不正确，请重新输入");
        } else if (ObjectUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
        } else if (ObjectUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
        } else if (ObjectUtils.isEmpty(pwdConfirm)) {
            ToastUtils.show("请输入确认密码");
        } else if (!pwd.equals(pwdConfirm)) {
            ToastUtils.show("两次输入的密码不一致");
        } else {
            modifyPresenter.onModifyPwdNext(9, phone, code, pwd, true);
        }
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
    public void showLoadingView() {

    }

    @Override
    public void onSmsCodeNext(int function) {

    }

    /**
     * The new password is set: the number is kept for the login screen, which this screen returns
     * to.
     */
    @Override
    public void onModifyPwdNext(int tag, String info) {
        ToastUtils.show(info);
        // Stores the trimmed number as currently typed, so a number edited on this screen carries
        // over to the next login.
        PreferenceUtil.setPrefString(this, "businessName", etBusinessName.getText().toString().trim());
        finish();
    }

    @Override
    public void onError(int function, @NonNull Throwable e) {
        // A failed code request ends the countdown so the user can retry at once.
        if (function == 73) {
            countDownTimer.cancel();
            // cancel stops further ticks but does not run onFinish, so it is called by hand to
            // reset isCounting, the button text and the phone field's focus.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onComplete(int function) {

    }

    /**
     * 60500 ms with 1000 ms ticks. The extra half second makes the first tick read 60 (60499 /
     * 1000), then 59 and so on down to 1.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCounting = true;
            tvGetCode.setText((millisUntilFinished / 1000) + "秒");
            // Locks the phone field while counting, so the number the code was sent to cannot
            // change.
            etBusinessName.setFocusable(false);
        }

        @Override
        public void onFinish() {
            isCounting = false;
            tvGetCode.setText("重新发送");
            etBusinessName.setFocusable(true);
            etBusinessName.setFocusableInTouchMode(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the views of a destroyed screen.
        countDownTimer.cancel();
        smsPresenter.stopDispose();
        smsPresenter = null;
        modifyPresenter.stopDispose();
        modifyPresenter = null;
    }
}
