/*
 * Collects a payment password twice, checks it, and passes it to PayPresenterImpl, which reports
 * back through the PayContract.PayView callbacks this activity implements. Intent extras read in
 * initData steer the flow: origin picks the presenter call on submit and the branch taken on
 * success. On success nextConfirmPay either posts an update event or opens
 * PayPasswordConfirmActivity with the order extras, then finishes this screen. onError sends the
 * user to login on a JSON error with status 401. The presenter is built through createPresenter
 * and disposed in onDestroy.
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
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.event.EventBusPoster;
import com.sydetor.jubaochi.ui.pay2.PayPresenterImpl;
import com.sydetor.jubaochi.ui.pay2.PayContract;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

public class PayPasswordSetActivity extends BaseCommonActivity implements PayContract.PayView {
    /**
     * Intent extra. ModifyPwdCode and nextConfirmPay each test it against their own set of values.
     */
    private String origin;
    private String orderId;
    private String mobile;
    /**
     * tokenId is sent only with updatePayPwd. amount, like orderId and mobile, is only forwarded
     * to the confirm screen.
     */
    private String tokenId, amount;
    private String title;


    @BindView(R.id.edt_Pay_pwd)
    EditText edtPayPwd;
    @BindView(R.id.edt_Pay_pwd_confirm)
    EditText edtPayPwdConfirm;

    @BindView(R.id.txt_naxt_btn)
    TextView txt_naxt_btn;

    @BindView(R.id.title_layout)
    View topView;

    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;


    private PayPresenterImpl payPresenter;


    @Override
    protected BasePresenter2 createPresenter() {
        // initPresenter also stores the presenter in payPresenter, which the click handler and
        // onDestroy use.
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected int getLayoutId() {
        return R.layout.activity_pay_password_set;
    }

    @Override
    public void initView() {
        initTopBar();
        initEvent();
        initListener();
    }

    private void initEvent() {
    }

    /**
     * Sets a fixed default title. initData can overwrite it with a non-empty title extra.
     */
    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this,bgColor);
        TitleBarManager.getInstance().setTopTitle("设置支付密码",topColor);
        TitleBarManager.getInstance().setRightView(0,"",topColor,"");
    }

    protected void initListener() {
    }


    @Override
    public void initData() {
        // Any missing extra is null. A null origin fails every equals test below and takes the
        // else branches.
        origin = getIntent().getStringExtra("origin");
        orderId = getIntent().getStringExtra("orderId");
        mobile = getIntent().getStringExtra("mobile");
        amount = getIntent().getStringExtra("amount");
        tokenId = getIntent().getStringExtra("tokenId");
        title = getIntent().getStringExtra("title");
        if(ObjectUtils.isNotEmpty(title)){
            TitleBarManager.getInstance().setTopTitle(title,topColor);
        }
    }

    /**
     * Checks run in this order and stop at the first failure, showing one toast: empty password,
     * length not 6, empty confirmation, mismatch. Every check uses trimmed text.
     */
    @OnClick({R.id.txt_naxt_btn})
    public void ModifyPwdCode() {
        // Trimming happens before the length test, so " 123456 " counts as 6 characters.
        String edtPwdCode = edtPayPwd.getText().toString().trim();
        String edtPwdConfirm = edtPayPwdConfirm.getText().toString().trim();
        if (ObjectUtils.isEmpty(edtPwdCode)) {
            ToastUtils.show("请输入密码");
        } else if (edtPwdCode.length() != 6) {
            ToastUtils.show("请输入6位数字密码");
        } else if (ObjectUtils.isEmpty(edtPwdConfirm)) {
            ToastUtils.show("请输入确认密码");
        } else if (!edtPwdCode.equals(edtPwdConfirm)) {
            ToastUtils.show("两次输入的密码不一致");
        } else {
            // Equals is called on the literal, so a null origin is safe here. "modify" and
            // "update_modify" send an update with tokenId, and every other origin calls
            // nextConfirmPay.
            if ("modify".equals(origin) || "update_modify".equals(origin)) {
                payPresenter.updatePayPwd(edtPwdCode, edtPwdConfirm, tokenId, true);
            } else {
                payPresenter.nextConfirmPay(edtPwdCode, edtPwdConfirm, true);
            }

        }
    }

    protected PayPresenterImpl initPresenter() {
        payPresenter = new PayPresenterImpl(this);
        return payPresenter;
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
    public void nextConfirmPay(int id, String message) {
        ToastUtils.show(message);
        // This set differs from the one in ModifyPwdCode. For example, origin "update" submitted
        // through nextConfirmPay lands here, while "modify" submitted through updatePayPwd falls
        // to the else branch and opens the confirm screen.
        if ("update_modify".equals(origin) || "update".equals(origin)) {//修改支付密码
            EventBusPoster.postPayPwdUpdateEventBus(true);
        } else {
            // Runs before startActivity, so it can only close an earlier confirm screen, never the
            // one opened next. tokenId and title are not forwarded.
            MainApplication.getInstance().finishActivity(PayPasswordConfirmActivity.class);
            startActivity(new Intent(PayPasswordSetActivity.this, PayPasswordConfirmActivity.class)
                    .putExtra("origin", origin)
                    .putExtra("orderId", orderId)
                    .putExtra("mobile", mobile)
                    .putExtra("amount", amount)
            );
        }
        // Reached in both branches, so this screen always closes after a success callback.
        finish();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onComplete(int id) {

    }

    @Override
    public void onError(int id, @NonNull Throwable e) {
        // Only IllegalStateException is handled. Any other error type shows nothing.
        if (e instanceof IllegalStateException) {
            String errorInfo = e.getMessage();
            if (ObjectUtils.isNotEmpty(errorInfo)) {
                // A non-JSON message, or JSON without status 401, ends here silently. Only an
                // empty message falls to the generic failure toast.
                if (AppUtils.isJson(errorInfo)) {
                    JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if (jsonObject != null && jsonObject.getString("status") != null) {

                        if ("401".equals(jsonObject.getString("status"))) {
                            // Logout runs before the login screen is started, so the new screen
                            // sees the cleared account state.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending requests, so no callback reaches this activity after it
        // is gone.
        payPresenter.stopDispose();//取消订阅
        payPresenter = null;
    }


}
