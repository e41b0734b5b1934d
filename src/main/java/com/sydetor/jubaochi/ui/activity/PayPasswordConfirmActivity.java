/*
 * Collects the pay password and hands it to payPresenter, whose reply arrives in nextConfirmPay
 * with a request id. The order id, mobile and amount come from the intent in initView and are only
 * shown or forwarded. A reply with id 115 also opens MyPolicyNewActivity and calls
 * finishOtherActivity with MainActivity. Every reply toasts its message and closes this screen,
 * and errors go to PayScreenHelper.onError.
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

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.paypwd.confirm.PayPwdContract;
import com.sydetor.jubaochi.ui.paypwd.confirm.PayPwdPresenter;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 输入支付密码：with an "orderId" the order is paid from the wallet (115); without one the
 * password is only checked (117). "忘记支付密码" resets it through PayPasswordModifyActivity, which
 * comes back here with the same order.
 */
public class PayPasswordConfirmActivity extends BaseCommonActivity implements PayPwdContract.View2 {

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    @BindView(R.id.txt_pay_amount)
    TextView txtPayAmount;
    @BindView(R.id.edt_pay_pwd)
    EditText edtPayPwd;
    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;

    private String origin;
    private String orderId;
    /**
     * Not shown on this screen; it is only passed on to the reset screen.
     */
    private String mobile;
    private String amount;

    private PayPwdPresenter payPresenter;

    @Override
    protected BasePresenter2 createPresenter() {
        payPresenter = new PayPwdPresenter(this);
        return payPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_confirm);
    }

    @Override
    public void initView() {
        origin = getIntent().getStringExtra("origin");
        orderId = getIntent().getStringExtra("orderId");
        mobile = getIntent().getStringExtra("mobile");
        amount = getIntent().getStringExtra("amount");
        PayScreenHelper.bindTitle(this, topView, bgColor, "输入支付密码", topColor);
    }

    @Override
    public void initData() {
        if (ObjectUtils.isNotEmpty(amount)) {
            // The amount is shown exactly as received. For example, "12.50" gives 支付金额：12.50 元.
            // Without an amount, the layout's own text stays.
            txtPayAmount.setText("支付金额：" + amount + " 元");
        }
    }

    /**
     * Checks: empty password, then length not 6.
     */
    @OnClick(R.id.txt_naxt_btn)
    public void confirmPay() {
        String pwd = edtPayPwd.getText().toString().trim();
        if (ObjectUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入密码");
        } else if (pwd.length() != 6) {
            ToastUtils.show("请输入6位数字密码");
        } else if (ObjectUtils.isNotEmpty(orderId)) {
            payPresenter.nextConfirmPay(orderId, pwd, true);
        } else {
            payPresenter.modifyPayPwd(pwd, true);
        }
    }

    @OnClick(R.id.txt_forget_pay_pwd)
    public void forgetPayPwd() {
        // Forwards orderId, mobile and amount so the reset screen can return here with the same
        // order. Any of them may be null.
        startActivity(new Intent(this, PayPasswordModifyActivity.class)
                .putExtra("origin", "modify")
                .putExtra("title", "找回支付密码")
                .putExtra("orderId", orderId)
                .putExtra("mobile", mobile)
                .putExtra("amount", amount));
    }

    @Override
    public void nextConfirmPay(int requestId, String info) {
        ToastUtils.show(info);
        if (requestId == 115) {
            // Paid: the policies open with the main screen under them.
            startActivity(new Intent(this, MyPolicyNewActivity.class));
            MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        }
        // Every reply id ends here after the toast, so this screen closes whether or not the order
        // was paid.
        finish();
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
    public void onError(int requestId, @NonNull Throwable e) {
        PayScreenHelper.onError(this, e);
    }

    @Override
    public void onComplete(int requestId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work when the screen is destroyed, then drops the
        // reference.
        payPresenter.stopDispose();
        payPresenter = null;
    }
}
