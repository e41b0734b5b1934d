/*
 * Collects a payee's name, ID number, account number, bank and branch for withdrawals and posts
 * them to the server as the default bank account. The bank is chosen from a fold-out panel of
 * fixed buttons; isShow, the panel's visibility and the arrow icon are kept in step by the panel
 * toggle and setBankname. submitInfo validates the fields in order and sends the request with
 * connection id 2. setHandlerData then returns the entered values to the caller as a result Intent
 * and closes the screen.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.CustomDialog;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.loopj.android.http.RequestParams;

public class WithdrawAddActivity extends BaseActivity implements HttpDataHandlerListener ,View.OnClickListener{
    private CustomDialog customDialog;
    private EditText etPeosonName,etpeosonCard,etCardNo,etBankArea;
    private Button btnSubmit;
    /**
     * Read from preferences with -1 as the default when no user is stored; it is sent to the
     * server as its string form.
     */
    private Long userId;
    private LinearLayout ll_bank,ll_bank_area;
    private ImageView img_bank_select;
    private Button bt_bank_ny,bt_bank_gs,bt_bank_zs,bt_bank_zg,bt_bank_js,bt_bank_gd;
    private Button bt_bank_zx,bt_bank_jt,bt_bank_ms,bt_bank_yz;
    private TextView tvBankName;
    /**
     * True while the bank panel is visible; every code path that shows or hides the panel also
     * updates this flag and the arrow icon.
     */
    private Boolean isShow = false;
    private CommonDataAction action;
    private View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_withdraw_info);
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("提现信息填写", getResources().getColor(R.color.black));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.white));
        AppUI.getInstance().setRightView(0, "",  getResources().getColor(R.color.toolbar_title_color), "");
        userId = PreferencesUtil.getPrefLong(this, "userId", -1);
        ll_bank_area = (LinearLayout) findViewById(R.id.ll_bank_area);
        img_bank_select = (ImageView) findViewById(R.id.img_bank_select);
        img_bank_select.setBackgroundResource(R.drawable.withdraw_down);
        ll_bank = (LinearLayout) findViewById(R.id.ll_bank);

        // Toggles the bank panel: a closed panel opens with the up arrow, an open one closes with
        // the down arrow.
        ll_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShow) {
                    ll_bank_area.setVisibility(View.VISIBLE);
                    img_bank_select.setBackgroundResource(R.drawable.withdraw_up);
                    isShow = true;
                } else {
                    isShow = false;
                    ll_bank_area.setVisibility(View.GONE);
                    img_bank_select.setBackgroundResource(R.drawable.withdraw_down);
                }
            }
        });
        bt_bank_ny = (Button) findViewById(R.id.bt_bank_ny);
        bt_bank_gs = (Button) findViewById(R.id.bt_bank_gs);
        bt_bank_zs = (Button) findViewById(R.id.bt_bank_zs);
        bt_bank_zg = (Button) findViewById(R.id.bt_bank_zg);
        bt_bank_js = (Button) findViewById(R.id.bt_bank_js);
        bt_bank_gd = (Button) findViewById(R.id.bt_bank_gd);

        bt_bank_zx = (Button) findViewById(R.id.bt_bank_zx);
        bt_bank_jt = (Button) findViewById(R.id.bt_bank_jt);
        bt_bank_ms = (Button) findViewById(R.id.bt_bank_ms);
        bt_bank_yz = (Button) findViewById(R.id.bt_bank_yz);

        // All ten bank buttons share this activity's onClick, which maps each view id to a bank
        // name.
        bt_bank_ny.setOnClickListener(this);
        bt_bank_gs.setOnClickListener(this);
        bt_bank_zs.setOnClickListener(this);
        bt_bank_zg.setOnClickListener(this);
        bt_bank_js.setOnClickListener(this);
        bt_bank_gd.setOnClickListener(this);

        bt_bank_zx.setOnClickListener(this);
        bt_bank_jt.setOnClickListener(this);
        bt_bank_ms.setOnClickListener(this);
        bt_bank_yz.setOnClickListener(this);

        tvBankName = (TextView) findViewById(R.id.tvBankName);
        etPeosonName = (EditText) findViewById(R.id.etPeosonName);
        etpeosonCard = (EditText) findViewById(R.id.etpeosonCard);
        etCardNo = (EditText) findViewById(R.id.etCardNo);
        etBankArea = (EditText) findViewById(R.id.etBankArea);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });
    }

    @Override
    public void initData() {
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
    }

    /**
     * Fields are checked in screen order and only the first empty one is reported; for example,
     * with the name filled and the ID empty, only the ID message appears. The text is not trimmed,
     * so a field holding only spaces passes.
     */
    private void submitInfo() {
        if(etPeosonName.getText().toString().equals("")){
            MyToast.show("姓名不能为空");
        }else if (etpeosonCard.getText().toString().equals("")){
            MyToast.show("身份证号不能为空");
        }else if(etCardNo.getText().toString().equals("")){
            MyToast.show("收款账号不能为空");
        }else if (tvBankName.getText().toString().equals("")){
            MyToast.show("开户行不能为空");
        }else if(etBankArea.getText().toString().equals("")){
            MyToast.show("开户支行不能为空");
        }else {
            RequestParams params = new RequestParams();
            // With no stored user this sends "-1".
            params.put("user_id", "" + userId);
            params.put("payee_name", etPeosonName.getText().toString());
            params.put("payee_account", etCardNo.getText().toString());
            params.put("payee_id_card", etpeosonCard.getText().toString());
            params.put("account_bank", tvBankName.getText().toString());
            params.put("account_subbranch", etBankArea.getText().toString());
            // Marks the saved account as the default one.
            params.put("is_dafault", "1");
            // Connection id 2 lets setHandlerData tell this reply apart.
            action.sendPostRequest("http://www.app-server.example/TreasurePool/api/balanceBank/saveBalanceBank", params, 2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without setting a result, and false is returned for every key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return false;
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            // The id-1 branch stores account type "E" and opens the main screen with fromType
            // "join".
            if(connectionId == 1) {
                MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
                PreferencesUtil.setPrefString(this, "accounType", "E");
                Intent intent = new Intent(this,MainActivity.class).putExtra("fromType","join");
                startActivity(intent);
                finish();
            }
            // The id-2 reply to submitInfo sends back the field values still on screen.
            if(connectionId==2){
                MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
                Intent mIntent = new Intent();
                mIntent.putExtra("userName",etPeosonName.getText().toString());
                mIntent.putExtra("bankAccount",etCardNo.getText().toString());
                mIntent.putExtra("bankName",tvBankName.getText().toString());
                mIntent.putExtra("account_subbranch",etBankArea.getText().toString());
                mIntent.putExtra("userCardId",etpeosonCard.getText().toString());
                // 设置结果，并进行传送
                this.setResult(RESULT_CANCELED,mIntent);
                finish();
            }
        } else {
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }
        // Reached on both success and failure, so the progress indicator is always closed.
        dismissProgress();
    }

    @Override
    public void onClick(View v) {
        // Every bank button sets a fixed name string; any other id does nothing.
        switch (v.getId()) {
            case R.id.bt_bank_ny:
                setBankname("农业银行");
                break;
            case R.id.bt_bank_gs:
                setBankname("工商银行");
                break;
            case R.id.bt_bank_zs:
                setBankname("招商银行");
                break;
            case R.id.bt_bank_zg:
                setBankname("中国银行");
                break;
            case R.id.bt_bank_js:
                setBankname("建设银行");
                break;
            case R.id.bt_bank_gd:
                setBankname("光大银行");
                break;

            case R.id.bt_bank_zx:
                setBankname("中信银行");
                break;
            case R.id.bt_bank_jt:
                setBankname("交通银行");
                break;
            case R.id.bt_bank_ms:
                setBankname("民生银行");
                break;
            case R.id.bt_bank_yz:
                setBankname("邮政储蓄银行");
                break;
            default:
                break;
        }
    }

    /**
     * Choosing a bank fills the read-only bank field and folds the panel back to its closed state,
     * keeping isShow and the arrow icon in step.
     */
    private void setBankname(String bankName) {
        tvBankName.setText(bankName);
        isShow = false;
        ll_bank_area.setVisibility(View.GONE);
        img_bank_select.setBackgroundResource(R.drawable.withdraw_down);
    }
}
