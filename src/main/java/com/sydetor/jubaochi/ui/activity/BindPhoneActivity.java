/*
 * Screen for entering a phone number, used both for binding and for changing a phone depending on
 * the flag extra, which also picks the hint text. On the next button the trimmed number must be
 * non-empty and exactly 11 characters long. With flag bind the screen moves on to
 * UpdatePhoneActivity, carrying title, phone and flag. With any other flag it submits the number
 * and the smsCode extra through BindPhonePresenterImpl. A success reaches onNext, which closes the
 * other activities and this one; a 401 error logs out and opens login.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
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
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.account.RequestCodes;
import com.sydetor.jubaochi.ui.b.bindphone.BindPhoneContract;
import com.sydetor.jubaochi.ui.b.bindphone.BindPhonePresenterImpl;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseCommonActivity implements BindPhoneContract.BindPhoneView {

    /**
     * 标题背景色
     */
    @BindColor(R.color.toolbar_color)
    int bgColor;

    /**
     * 标题字体色
     */
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    /**
     * 布局
     */
    @BindView(R.id.title_layout)
    View topView;

    /**
     * 手机号输入框
     */
    @BindView(R.id.etMessageCode)
    EditText etMessageCode;

    /**
     * 下一步
     */
    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;

    /**
     * 提示文字
     */
    @BindView(R.id.txt_phone_sms)
    TextView txtPhoneSms;

    /**
     * Title from the intent; it is shown in the bar and passed on to UpdatePhoneActivity.
     */
    private String title;
    /**
     * 复用页面标识
     * bind、update
     */
    private String flag;
    /**
     * 短信验证码
     */
    private String smsCode;

    private BindPhonePresenterImpl presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        // Extras are read before initTopBar and setTipText, which use title and flag. A flag other
        // than bind or update leaves the hint text as the layout sets it.
        title = getIntent().getStringExtra("title");
        flag = getIntent().getStringExtra("flag");
        smsCode = getIntent().getStringExtra("smsCode");
        initTopBar();
        setTipText();
        initListener();
    }

    /**
     * 头部标题
     */
    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle(title, topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    private void setTipText() {
        if ("bind".equals(flag)) {
            txtPhoneSms.setText("绑定手机号后，下次登录即可使用新绑定号登录");
        } else if ("update".equals(flag)) {
            txtPhoneSms.setText("更换手机号后，下次登录即可使用新手机号登录");
        }
    }

    protected void initListener() {

    }

    @Override
    public void initData() {

    }

    protected BindPhonePresenterImpl initPresenter() {
        presenter = new BindPhonePresenterImpl(this);
        return presenter;
    }

    @OnClick(R.id.txt_naxt_btn)
    public void nextBtnComit() {

        // After trimming, empty input and input not exactly 11 characters long are turned back
        // with a toast. For example, 10 digits gives the second message.
        String messageCode = etMessageCode.getText().toString().trim();
        if (ObjectUtils.isEmpty(messageCode)) {
            ToastUtils.show("请输入手机号");
        } else if (messageCode.length() != 11) {
            ToastUtils.show("请输入正确的手机号");
        } else {
            // With flag bind no request is made here; the number is handed to UpdatePhoneActivity.
            // Every other flag, including null, submits at once with the smsCode read from the
            // intent, which may itself be null.
            if ("bind".equals(flag)) {
//                跳转到更新手机号页面
                startActivity(new Intent(this, UpdatePhoneActivity.class)
                        .putExtra("title", title)
                        .putExtra("phone", messageCode)
                        .putExtra("flag", flag));
            } else {
                presenter.comitUpdateBindPhone(RequestCodes.statusCode304, messageCode, smsCode, flag, true);
            }
        }

    }

    @OnClick(R.id.txt_kefu)
    public void contactKefu(){
        // The dialog gets the fragment manager for its arguments and is then shown with it. Only
        // confirm places a call; cancel just defers to the default callback.
        new ContactCustomerDialog().setArguments(getSupportFragmentManager())
                .setOnCallback(new ContactCustomerDialog.ContactCustomerCallback() {
                    @Override
                    public void onClickConfirm() {
                        super.onClickConfirm();
                        PhoneUtils.callPhone("0000000000");
                    }

                    @Override
                    public void onClickCancle() {
                        super.onClickCancle();
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void showLoadingView() {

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
    public void onComplete(int requestCode) {

    }

    @Override
    public void onNext(int requestCode, String s) {
        // Any successful reply ends the flow; the response string is not read.
        goToMain();
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        // A JSON message with status 401 logs out and opens login, and an empty message shows a
        // toast; everything else is ignored here.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject json = JSON.parseObject(e.getMessage());
                    if (json != null) {
                        if (json.getString("status") != null) {
                            if ("401".equals(json.getString("status"))) {
                                AppData.getInstance().logout();
                                startActivity(new Intent(this, LoginNewActivity.class));
                            }
                        }
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    /**
     * 去主页
     */
    private void goToMain(){
        // Other activities are finished first through MainApplication, with MainActivity as the
        // argument, and then this one closes.
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stopDispose();
        presenter = null;
    }
}
