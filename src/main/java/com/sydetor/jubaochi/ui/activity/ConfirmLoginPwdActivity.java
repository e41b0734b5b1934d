/*
 * The screen reads its title and the SMS code from the intent, and the mobile number from the
 * signed-in user. On tap it validates the two password fields and hands mobile, code and password
 * to the presenter. The success callback shows the returned message, closes other screens except
 * MainActivity and finishes this one; an error with status 401 logs the user out. The presenter is
 * built through createModifyPresenterImpl, which keeps the typed reference used by nextBtnComit
 * and onDestroy.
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
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.ui.modifypwd.PasswordContract;
import com.sydetor.jubaochi.ui.modifypwd.PasswordPresenterImpl;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 修改登录密码第三步：输入新密码。The SMS code checked on UpdateLoginPwdActivity comes in the
 * "smsCode" extra and is sent with the new password to the reset request.
 */
public class ConfirmLoginPwdActivity extends BaseCommonActivity implements PasswordContract.PasswordView {

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.edt_login_pwd_confirm)
    EditText edtLoginPwdConfirm;
    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;

    /**
     * Taken from the intent in initView and passed straight to the title bar, so it is null if the
     * caller omits the extra.
     */
    private String title;
    private String flag;
    private String smsCode;
    private String mobile;

    private PasswordPresenterImpl modifyPresenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return createModifyPresenterImpl();
    }

    /**
     * Protected, so a subclass may override it. Whatever it returns must also be stored in
     * modifyPresenter, which nextBtnComit and onDestroy call directly.
     */
    protected PasswordPresenterImpl createModifyPresenterImpl() {
        modifyPresenter = new PasswordPresenterImpl(this);
        return modifyPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Protected, so a subclass can supply another layout, as long as it has the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.activity_confirm_login_pwd;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        flag = getIntent().getStringExtra("flag");
        smsCode = getIntent().getStringExtra("smsCode");
        // The reset is for the logged-in user's own number.
        mobile = AppData.getInstance().getUserBean().getMobile();
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle(title, topColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    @Override
    public void initData() {

    }

    /**
     * Checks stop at the first failure: empty password, empty confirmation, mismatch.
     */
    @OnClick(R.id.txt_naxt_btn)
    public void nextBtnComit() {
        // Both fields are trimmed, so surrounding spaces never reach the server, and " abc "
        // matches "abc".
        String pwd = edtLoginPwd.getText().toString().trim();
        String pwdConfirm = edtLoginPwdConfirm.getText().toString().trim();
        if (ObjectUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
        } else if (ObjectUtils.isEmpty(pwdConfirm)) {
            ToastUtils.show("请输入确认密码");
        } else if (!pwd.equals(pwdConfirm)) {
            ToastUtils.show("两次输入的密码不一致");
        } else {
            // The first argument, 9, is the tag echoed back to onModifyPwdNext and onError.
            modifyPresenter.onModifyPwdNext(9, mobile, smsCode, pwd, true);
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

    /**
     * Shows the server's message and goes back to the main screen.
     */
    @Override
    public void onModifyPwdNext(int tag, String info) {
        ToastUtils.show(info);
        // Every other screen closes except MainActivity, and finish closes this one as well, so
        // the user lands on the main screen.
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    public void onError(int tag, @NonNull Throwable e) {
        // Only IllegalStateException is handled. An empty message shows the toast, while a
        // non-JSON message, or JSON without status 401, shows nothing.
        if (e instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(e.getMessage())) {
                if (AppUtils.isJson(e.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    // 状态 401：登录失效，退出登录并跳转登录页
                    if (jsonObject != null && "401".equals(jsonObject.getString("status"))) {
                        AppData.getInstance().logout();
                        startActivity(new Intent(this, LoginNewActivity.class));
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    public void onComplete(int tag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        modifyPresenter.stopDispose();
        // Nulled after stopDispose, so this screen keeps no reference to the stopped presenter.
        modifyPresenter = null;
    }
}
