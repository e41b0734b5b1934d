/*
 * Shows the user's profit summary and allows the withdraw screen only when the withdrawable amount
 * is high enough. onStart sends the summary request each time the screen starts, so coming back
 * from withdrawing reloads the figures. setHandlerData fills the three amounts and remembers
 * maxId, and the withdraw button passes the displayed amount and maxId on to WithdrawInfoActivity.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;

import org.json.JSONObject;

public class BillInfoActivity extends BaseActivity implements HttpDataHandlerListener {
    private TextView tvExtractProfit;
    private TextView tvAllProfit;
    private TextView tvPolicyNum;
    private Button btnBill;
    private LinearLayout no_data;

    private CommonDataAction action;

    private Long userId;
    private View topView;
    /**
     * MAX_PROFIT_ID from the last successful summary reply; null until one arrives, and forwarded
     * to the withdraw screen.
     */
    private String maxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_info);
        IconBack.bcak(this);

    }

    @Override
    public void initView() {
        topView = this.findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("我的收益", getResources().getColor(R.color.black));
        AppUI.getInstance().setBgView(this, getResources().getColor(R.color.white));
        AppUI.getInstance().setRightView(0, "明细", getResources().getColor(R.color.toolbar_title_color), "").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(BillInfoActivity.this, BillListActivity.class ));
                    }
                }
        );

        btnBill = (Button) findViewById(R.id.btnBill);
        btnBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tvExtractProfit is assigned further down in initView, but it is read only on
                // click, after initView has finished.
                String amount = tvExtractProfit.getText().toString();

                // Empty text counts as 0.0. The check includes 50, so "50" is refused while
                // "50.01" opens the withdraw screen.
                Double aa =  amount.isEmpty() ? 0.0 :Double.parseDouble( amount );
                if(  aa <= 50.0){
                    MyToast.show("提现金额不足50,无法提现");
                } else{
                    startActivity(new Intent(view.getContext(), WithdrawInfoActivity.class).putExtra("EXTRACT_PROFIT", tvExtractProfit.getText() ).putExtra( "maxId", maxId ));
                }
            }
        });
        tvExtractProfit = (TextView) findViewById(R.id.tvExtractProfit);
        tvAllProfit = (TextView) findViewById(R.id.tvAllProfit);
        tvPolicyNum = (TextView) findViewById(R.id.tvPolicyNum);

        no_data = (LinearLayout) findViewById(R.id.no_data);
        // Stays visible until the first successful reply hides it.
        no_data.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        // Rebuilds the action and its listeners on every start, then requests the summary as
        // connection 1.
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        action.sendGetRequest(
                "http://www.app-server.example/server/api/common/findMyProfitInfo?userId=" + userId, 1);
        super.onStart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if (connectionId == 1) {
                JSONObject dataObject = DataControlUtil.getJsonObjDataNode(data, "data");
                // Values are read with optString, so a missing key shows an empty string, which
                // the withdraw button treats as 0.
                tvExtractProfit.setText(dataObject.optString("EXTRACT_PROFIT"));
                tvAllProfit.setText(dataObject.optString("ALL_PROFIT"));
                tvPolicyNum.setText(dataObject.optString("POLICY_NUM"));
                maxId = dataObject.optString("MAX_PROFIT_ID");
            }
            no_data.setVisibility(View.GONE);
        } else {
            // On failure the server's info text is toasted and the figures already on screen stay.
            MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
        }

        dismissProgress();
    }
}
