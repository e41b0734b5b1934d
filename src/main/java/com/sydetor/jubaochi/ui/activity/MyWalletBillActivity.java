/*
 * Shows the wallet screen. It asks the BillPresenter for the available balance when data loads,
 * writes the returned string into txtAmount, and sends taps on the bill list, recharge and
 * customer-service views to other screens or to a confirm dialog. The presenter is created through
 * createPresenter, kept in billPresenter, used by initData and stopped in onDestroy. A presenter
 * error whose message is JSON with status "401" logs the user out and opens the login screen.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.common.util.analytics.AnalyticsLogger;
import com.sydetor.jubaochi.ui.walletbill.BillContract;
import com.sydetor.jubaochi.ui.walletbill.BillPresenter;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

public class MyWalletBillActivity extends BaseCommonActivity implements BillContract.BillView {


    @BindView(R.id.title_layout)
    View topView;
    @BindView(R.id.btSure)
    TextView btSure;
    @BindView(R.id.tv_use_list)
    TextView tvUseList;
    @BindView(R.id.tv_rec_his)
    TextView tvRecHis;
    @BindView(R.id.dqr_qt_line)
    LinearLayout dqrQtLine;
    @BindView(R.id.txt_amount)
    TextView txtAmount;//可用余额

    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;


    private BillPresenter billPresenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return initPresenter();
    }

    /**
     * Keeps the presenter in billPresenter, because initData and onDestroy dereference it. This must
     * run before either of them.
     */
    protected BillPresenter initPresenter() {
        billPresenter = new BillPresenter(this);
        return billPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // topView, txtAmount and the other bound fields take their views from the ids in this
        // layout.
        setContentView(R.layout.activity_my_wallet_bill);
    }

    @Override
    public void initView() {
        initTitle();
        initEvents();
    }

    private void initEvents() {
    }

    public void initTitle() {
        StatusBarUtil2.bcak(this);
        // bindTopView runs first, and the background and title calls that follow go through the
        // same manager instance.
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle("我的钱包", topColor);
    }

    //账单
    @OnClick(R.id.tv_use_list)
    public void toMyBill() {
        // The analytics event is posted on every tap, before the navigation starts.
        AnalyticsLogger.postMyWalletBillLog();
        startActivity(new Intent(this, MyBillActivity.class));
    }

    //联系客服
    @OnClick(R.id.tv_rec_his)
    public void toContactKefu(View view) {
        AnalyticsLogger.postMyWalletContactLog();
        // Only a logged-in user gets the dialog. Otherwise the tap opens the login screen, using
        // the tapped view's context.
        if (AppData.getInstance().isLogin()) {
            // The dialog gets the fragment manager twice, once through setArguments and again in
            // show. Confirm places a call to the fixed service number through PhoneUtils, and
            // cancel runs only the callback's default behaviour.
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
        } else {
            startActivity(new Intent(view.getContext(), LoginNewActivity.class));
        }
    }

    //充值
    @OnClick(R.id.btSure)
    public void toRecharge() {
        AnalyticsLogger.postMyWalletRechargeLog();
        startActivity(new Intent(this, MyRechargeActivity.class));
    }


    @Override
    public void initData() {
        // The result arrives in onNext, which puts the balance string into txtAmount unchanged.
        billPresenter.getData(114, true);// 可用余额
    }

    @Override
    public void onComplete(int what) {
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
    public void onNext(int what, String balance) {
        // The what code is not checked, so every onNext call overwrites the balance that is shown.
        txtAmount.setText(balance);
    }


    @Override
    public void onError(int what, @NonNull Throwable throwable) {
        // Only IllegalStateException is handled. A non-empty message that parses as JSON with
        // status "401", e.g. {"status":"401"}, logs out and opens login. An empty message shows a
        // failure toast. Any other message, and any other exception type, is ignored here.
        if (throwable instanceof IllegalStateException) {
            String message = throwable.getMessage();
            if (ObjectUtils.isNotEmpty(message)) {
                if (AppUtils.isJson(message)) {
                    JSONObject errorObject = JSON.parseObject(message);
                    if (errorObject != null && errorObject.getString("status") != null)
                        if ("401".equals(errorObject.getString("status"))) {
                            AppData.getInstance().logout();
                            startActivity(new Intent(MyWalletBillActivity.this, LoginNewActivity.class));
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
        // The presenter is stopped and the reference dropped after the base class's own teardown.
        billPresenter.stopDispose();
        billPresenter = null;
    }

}
