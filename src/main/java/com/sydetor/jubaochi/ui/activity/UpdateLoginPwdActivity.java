/*
 * Masks the signed-in phone number, sends an SMS code with a 60-second resend countdown, and on
 * submit either changes the password in place or hands off to ConfirmLoginPwdActivity. The base
 * class receives two presenters: SmsCodePresenter as the first and PasswordPresenterImpl as the
 * second. Both are also kept in fields so the click handlers can call them. initData masks the
 * mobile that initView loads from AppData, so it depends on initView having run. onDestroy removes
 * the pending countdown and disposes both presenters.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonSecondActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.modifypwd.PasswordContract;
import com.sydetor.jubaochi.ui.modifypwd.PasswordPresenterImpl;
import com.sydetor.jubaochi.ui.smscode.SmsCodeContract;
import com.sydetor.jubaochi.ui.smscode.SmsCodePresenter;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 修改登录密码第二步
 */
public class UpdateLoginPwdActivity extends BaseCommonSecondActivity implements SmsCodeContract.SmsCodeView, PasswordContract.PasswordView {

    /**
     * Set in createUpdatePresenterImpl and used by getSmsCode. onDestroy disposes it and sets it
     * to null.
     */
    private SmsCodePresenter updatePresenter;



    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etMessageCode)
    TextView etMessageCode;
    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;
    @BindView(R.id.txt_phone_sms)
    TextView txtPhoneSms;

    /**
     * flag, title and pwd are read from the starting Intent in initView; flag "bind" selects the
     * in-place path in nextBtnComit. smsCode holds the last trimmed code that was submitted.
     */
    private String flag;
    private String title;
    private String pwd;
    private String smsCode;
    private String mobile;


    protected int getLayoutId() {
        return R.layout.activity_update_login_pwd;
    }

    @Override
    protected BasePresenter2 createSecondPresenter() {
        return createModifyPresenterImpl();
    }

    protected void initExtra() {

    }

    @Override
    protected BasePresenter2 createFirstPresenter() {
        return createUpdatePresenterImpl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Static, so all instances share one Handler. It uses the Looper of the thread that first
     * loads the class.
     */
    private static Handler handler = new Handler();
    /**
     * Seconds left before the resend button is enabled again. getSmsCode resets it to 60, and
     * countdownTask lowers it by one per tick.
     */
    private int countdown = 60;


    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        pwd = getIntent().getStringExtra("pwd");
        flag = getIntent().getStringExtra("flag");
        // The phone number comes from the signed-in user's data, not from the Intent.
        mobile = AppData.getInstance().getUserBean().getMobile();
        setupTopBar();
        initExtra();

    }

    private void setupTopBar() {
        StatusBarUtil2.bcak(UpdateLoginPwdActivity.this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle(title, topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {
        // 手机号中间四位以 * 遮挡
        String phone = ObjectUtils.isNotEmpty(mobile) ? mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()) : "";
        txtPhoneSms.setText("请输入" + phone + "收到的短信验证码");
    }

    protected SmsCodePresenter createUpdatePresenterImpl() {
        updatePresenter = new SmsCodePresenter(this);
        return updatePresenter;
    }

    protected PasswordPresenterImpl createModifyPresenterImpl() {
        modifyPresenter = new PasswordPresenterImpl(this);
        return modifyPresenter;
    }


    @OnClick(R.id.txt_naxt_btn)
    public void nextBtnComit() {
        // Trimmed before the empty check, so a code made only of spaces is rejected.
        smsCode = etMessageCode.getText().toString().trim();
        if (ObjectUtils.isNotEmpty(smsCode)) {
            if("bind".equals(flag)){//绑定
                // Sends mobile, the code and the pwd from the Intent directly; the result comes
                // back through onModifyPwdNext.
                modifyPresenter.onModifyPwdNext(9, mobile, smsCode, pwd, true);
            }else {
                // Any other flag moves on to ConfirmLoginPwdActivity with title, flag and the
                // code; pwd is not passed on.
                startActivity(new Intent(this, ConfirmLoginPwdActivity.class).putExtra("title", title).putExtra("flag", flag).putExtra("smsCode", smsCode));
            }
        } else {
            ToastUtils.showToast("请输入验证码");
        }
    }

    private PasswordPresenterImpl modifyPresenter;
    // 每秒递减一次倒计时，归零时恢复重发按钮
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Trace after getSmsCode sets 60: the first run, 10 ms after the tap, drops it to 59,
            // shows "59秒后重发" and disables the button. Each later run comes 1000 ms after the last.
            // The sixtieth run reaches 0, restores the text, enables the button and stops
            // reposting.
            countdown--;
            if (countdown > 0) {
                tvGetCode.setText( countdown + "秒后重发");
                tvGetCode.setEnabled(false);
            } else if (countdown == 0) {
                tvGetCode.setText("重发验证码");
                tvGetCode.setEnabled(true);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };


    @OnClick(R.id.txt_contact_kefu)
    public void contactKefu() {
        // On confirm, the dialog dials the number passed to PhoneUtils.callPhone; cancel only runs
        // the callback's default handling.
        new ContactCustomerDialog().setArguments(getSupportFragmentManager())
                .setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        PhoneUtils.callPhone("4000000000");
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }
                }).show(getSupportFragmentManager());
    }


    //获取验证码
    @OnClick(R.id.tvGetCode)
    public void getSmsCode() {
        // The counter is reset before the first tick is posted. The tick is queued before the
        // request is sent, so the button locks whatever the request's outcome.
        countdown = 60;
        handler.postDelayed(countdownTask, 10);
        updatePresenter.onSmsCodeNext(73, mobile, "U01TX1RFTVBMQVRFX0pCQ19TTVNMT0dJTg==", true);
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
    public void onSmsCodeNext(int flag) {

    }


    @Override
    public void onModifyPwdNext(int flag, String desc) {
        // Shows the presenter's message before closing through finishToMain.
        ToastUtils.show(desc);
        finishToMain();
    }

    @Override
    public void onError(int flag, @NonNull Throwable e) {
        // Only IllegalStateException is acted on. A JSON message with status "401" signs out and
        // opens LoginNewActivity, and an empty message shows "请求失败". Anything else is dropped.
        if(e instanceof java.lang.IllegalStateException){
            if(ObjectUtils.isNotEmpty(e.getMessage())){
                if(AppUtils.isJson(e.getMessage())){
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    // 状态 401：登录失效，退出登录并跳转登录页
                    if(jsonObject != null && jsonObject.getString("status") != null && "401".equals(jsonObject.getString("status"))){
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            }else {
                ToastUtils.show("请求失败");
            }
        }

    }

    @Override
    public void onComplete(int flag) {

    }

    private void finishToMain() {
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }


    @Override
    public void showLoadingView() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static handler would otherwise keep running countdownTask, which touches this
        // activity's tvGetCode, after destruction. Both presenters must be non-null here, so both
        // create methods must have run.
        handler.removeCallbacks(countdownTask);
        updatePresenter.stopDispose();
        updatePresenter = null;
        modifyPresenter.stopDispose();
        modifyPresenter = null;
    }


}
