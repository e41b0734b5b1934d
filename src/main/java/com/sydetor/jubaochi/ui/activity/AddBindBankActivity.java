/*
 * Screen where the user types a bank card number and moves on to verifying it. The intent extras
 * origin, orderId and walletAmount are read in initData and kept only so they can be passed
 * forward. Tapping the next button trims the typed number and hands it to BinBankPresenterImpl.
 * The answer comes back through verificationBank, which opens VerificationBankActivity with those
 * extras, the card number and the returned BinBankBean. Failures go to onError, where a JSON
 * status of 401 logs the user out and opens the login screen.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BasePresenter2;
import com.sydetor.jubaochi.common.base.activity.BaseCommonActivity;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.StatusBarUtil2;
import com.sydetor.jubaochi.common.util.TitleBarManager;
import com.sydetor.jubaochi.entity.BinBankBean;
import com.sydetor.jubaochi.ui.bincheck.BinBankContract;
import com.sydetor.jubaochi.ui.bincheck.BinBankPresenterImpl;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;

/**
 * 添加银行卡
 */

public class AddBindBankActivity extends BaseCommonActivity implements View.OnClickListener, BinBankContract.BinBankView {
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
     * 卡号输入框
     */
    @BindView(R.id.text_view_content)
    EditText textViewContent;
    /**
     * 下一步
     */
    @BindView(R.id.txt_naxt_btn)
    TextView txtNaxtBtn;
    /**
     * 请求中心
     */
    private BinBankPresenterImpl presenter;

    /**
     * These three are passed unchanged from the incoming intent to VerificationBankActivity and
     * are not read anywhere else on this screen.
     */
    private String walletAmount;
    private String orderId;
    private String origin;
    /**
     * Holds the trimmed number as it was at the moment of the click, so verificationBank forwards
     * the number that was checked even if the field has been edited since.
     */
    private String bankNo;

    @Override
    protected BasePresenter2 createPresenter() {
        // Builds the presenter and also stores it, so onClick and onDestroy use the same instance
        // that is returned to the base class.
        return initPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected int getLayoutId() {
        return R.layout.activity_add_bind_bank;
    }

    @Override
    public void initView() {
        initTopBar();
        initListener();
    }

    /**
     * 头部标题
     */
    private void initTopBar() {
        StatusBarUtil2.bcak(this);
        TitleBarManager.getInstance().bindTopView(topView);
        TitleBarManager.getInstance().setBgView(this, bgColor);
        TitleBarManager.getInstance().setTopTitle("添加银行卡", topColor);
        // The right-hand title item opens WebViewNewActivity on ApiUrls.BANK_LIMIT_URL, passed
        // through the loadUrl extra.
        TitleBarManager.getInstance().setRightView(0, "说明", topColor, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddBindBankActivity.this, WebViewNewActivity.class)
                        .putExtra("loadUrl", ApiUrls.BANK_LIMIT_URL));
            }
        });
    }

    protected void initListener() {
        txtNaxtBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Any of these is null when the caller did not supply it, and it is forwarded in that
        // state.
        origin = getIntent().getStringExtra("origin");
        orderId = getIntent().getStringExtra("orderId");
        walletAmount = getIntent().getStringExtra("walletAmount");
    }

    protected BinBankPresenterImpl initPresenter() {
        presenter = new BinBankPresenterImpl(this);
        return presenter;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stopDispose();
        presenter = null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_naxt_btn:
                // Only leading and trailing whitespace is removed; spaces inside the number are
                // kept and sent as typed.
                bankNo = textViewContent.getText().toString().trim();
                // An empty or whitespace-only entry never reaches the presenter; the user gets a
                // toast instead.
                if(ObjectUtils.isNotEmpty(bankNo)){
                    presenter.verificationBank(97, bankNo, true);
                }else{
                    ToastUtils.showToast("请输入银行卡号~");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because this screen only uses the progress dialog driven by showLoading and
     * hideLoading.
     */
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
    public void verificationBank(int requestCode, BinBankBean binBankBean) {
        // A null or empty bean leaves the user on this screen with no message.
        if(ObjectUtils.isNotEmpty(binBankBean)){
            //跳转到银行卡信息核对页面
            startActivity(new Intent(this,VerificationBankActivity.class)
                    .putExtra("walletAmount",walletAmount)
                    .putExtra("origin",origin)
                    .putExtra("orderId",orderId)
                    .putExtra("bankNo",bankNo)
                    .putExtra("BinBankBean",binBankBean));
        }
    }

    @Override
    public void onError(int requestCode, @NonNull Throwable e) {
        // Only IllegalStateException is inspected. A JSON message with status 401 logs out and
        // opens LoginNewActivity. A JSON message with any other status, or a message that is not
        // JSON, shows nothing. An empty message shows a generic failure toast, and any other
        // exception type is ignored.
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

    @Override
    public void onComplete(int requestCode) {

    }


}
