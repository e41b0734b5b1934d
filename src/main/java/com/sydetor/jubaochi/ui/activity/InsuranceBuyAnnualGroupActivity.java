/*
 * Collects the policyholder's name and phone for an annual or group product and submits them
 * through SubmitInsurePresenter. initData takes productId, productType and productName from the
 * intent. btnSubmit validates the form and calls submitInsure, whose result comes back through the
 * SubmitInsureView callbacks. On success, onNext shows AnnualGroupInsureDialog; confirming it
 * opens the policy list for the product type and then returns to the main screen. onError handles
 * a JSON 401 message by logging out and opening login, and onDestroy disposes of the single
 * presenter field and clears it.
 */
package com.sydetor.jubaochi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.sydetor.jubaochi.common.util.SoftKeyboardAssist;
import com.sydetor.jubaochi.ui.insure.submit.SubmitInsurePresenter;
import com.sydetor.jubaochi.ui.insure.submit.SubmitInsureContract;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.AnnualGroupInsureDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

public class InsuranceBuyAnnualGroupActivity extends BaseCommonActivity implements SubmitInsureContract.SubmitInsureView {

    @BindView(R.id.edit_view1)
    EditText editView1;
    @BindView(R.id.edit_view2)
    EditText editView2;
    @BindView(R.id.edit_view3)
    EditText editView3;
    @BindView(R.id.check_box11)
    CheckBox checkBox11;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.text_view_content)
    TextView textViewContent;


    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view2)
    TextView textView2;
    @BindView(R.id.text_view3)
    TextView textView3;
    @BindView(R.id.ll_layout_content1)
    LinearLayout llLayoutContent1;
    @BindView(R.id.ll_layout_content2)
    LinearLayout llLayoutContent2;
    @BindView(R.id.ll_layout_content3)
    LinearLayout llLayoutContent3;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    @BindView(R.id.title_layout)
    View topView;
    @BindColor(R.color.toolbar_color)
    int bgColor;
    @BindColor(R.color.toolbar_title_color)
    int topColor;

    private int productId;
    private String productType;
    private String productName;

    @Override
    protected BasePresenter2 createPresenter() {
        // Goes through newPresenter so that submitInsurePresenter is the same instance used for submitting
        // and for disposal.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_buy_annual_group);
        SoftKeyboardAssist.assistActivity(this);
    }

    @Override
    public void initView() {
        initTopBar();
        initOthers();
    }

    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setTopTitle("保单信息", topColor);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setRightView(0, "", topColor, "");
    }

    protected void initOthers() {
    }


    @Override
    public void initData() {
        // Defaults to -1 when the extra is missing, and that value is sent unchanged on submit.
        productId = getIntent().getIntExtra("productId", -1);
        productType = getIntent().getStringExtra("productType");
        productName = getIntent().getStringExtra("productName");
        textViewContent.setText(productName);
    }

    @OnClick(R.id.button_btn11)
    public void btnSubmit() {
        // Rapid repeat taps are ignored silently. The checks run in order (name, phone present,
        // phone length, agreement), and the first failure shows a toast and stops; editView2 is
        // never checked.
        if (!AppUtils.isFastDoubleClick()) {
            if (ObjectUtils.isEmpty(editView1.getText().toString().trim())) {
                ToastUtils.show("请填写投保人名称");
                return;
            }
            if (ObjectUtils.isEmpty(editView3.getText().toString().trim())) {
                ToastUtils.show("请填写投保人手机号");
                return;
            }
            // Length is measured after trim, which removes only outer spaces, so a phone typed as
            // 3, 4 and 4 digits with two inner spaces is 13 characters long and is rejected.
            if (!(editView3.getText().toString().trim().length() == 11)) {
                ToastUtils.show("请填写正确的投保人手机号");
                return;
            }
            if (!checkBox11.isChecked()) {
                ToastUtils.show("请先阅读并同意保险协议");
                return;
            }

            // The user id is turned into a String here; name and phone are re-read and trimmed
            // exactly as during validation.
            submitInsurePresenter.submitInsure(128, AppData.getInstance().getUserId() + "", productId, productType, editView1.getText().toString().trim(), editView3.getText().toString().trim(),true);
        }
    }

    private SubmitInsurePresenter submitInsurePresenter;

    /**
     * Each call makes a new presenter and overwrites the field, so it is meant to be reached only
     * through createPresenter.
     */
    protected SubmitInsurePresenter newPresenter() {
        submitInsurePresenter = new SubmitInsurePresenter(this);
        return submitInsurePresenter;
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
    public void onNext(int requestCode, String s) {

        // requestCode and the response string are not used; the only follow-up happens when the
        // dialog is confirmed.
        new AnnualGroupInsureDialog().setArguments(getSupportFragmentManager()).setOnCallback(new AnnualGroupInsureDialog.AnnualGroupInsureCallback() {

            @Override
            public void onClickConfirm() {
                super.onClickConfirm();

                // GROUP_PRODUCT_TYPE opens the policy list with origin "G" and ANNUAL_PRODUCT_TYPE
                // with "N"; any other productType opens nothing but still returns to main.
                if ("GROUP_PRODUCT_TYPE".equals(productType)) {
                    startActivity(new Intent(InsuranceBuyAnnualGroupActivity.this, MyPolicyNewActivity.class).putExtra("origin", "G"));
                } else if ("ANNUAL_PRODUCT_TYPE".equals(productType)) {
                    startActivity(new Intent(InsuranceBuyAnnualGroupActivity.this, MyPolicyNewActivity.class).putExtra("origin", "N"));
                }
                backToMain();
            }
        }).show(getSupportFragmentManager());
    }

    private void backToMain() {
        // Asks MainApplication to finish the other activities while keeping MainActivity, then
        // finishes this screen.
        MainApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on createPresenter having set the field; the field is cleared after disposal.
        submitInsurePresenter.stopDispose();
        submitInsurePresenter = null;
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable throwable) {
        // Only IllegalStateException is handled. A JSON message with status "401" logs out and
        // opens login, any other non-empty message is ignored, and an empty message shows a
        // generic toast; other exception types do nothing.
        if (throwable instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(throwable.getMessage())) {
                if (AppUtils.isJson(throwable.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(throwable.getMessage());
                    if (jsonObject != null && jsonObject.getString("status") != null && "401".equals(jsonObject.getString("status"))) {
                        //401 token失效,清理缓存
                        AppData.getInstance().logout();
                        Intent intent = new Intent(this, LoginNewActivity.class);
                        startActivity(intent);
                    }
                }
            } else {
                ToastUtils.show("请求失败");
            }
        }
    }

    @Override
    public void onComplete(int requestCode) {

    }
}
