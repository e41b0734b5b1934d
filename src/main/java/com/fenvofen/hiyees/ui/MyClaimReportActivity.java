/*
 * Lets the user pick one entry from a fixed list of claim hotlines and place a call to it, after a
 * confirmation dialog and a server-side claim record. initData builds four list entries, and
 * checkCallBack stores or clears the selected number in phoneNumber. The confirm button first
 * ensures CALL_PHONE is granted, asking with request code 200 if not, and then calls callPhone.
 * Confirming the dialog runs submitData, which posts the claim as connection 1. Only a successful
 * reply to that request dials the stored number and closes the activity.
 */
package com.fenvofen.hiyees.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.ClaimCompanyBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.adapter.ClaimCompanyListAdapter;
import com.fenvofen.hiyees.ui.widget.MessageDialogUtil;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.ui.widget.ScrollViewXListView;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.IntentUtil;
import com.fenvofen.hiyees.util.LogUtil;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.fenvofen.hiyees.util.Utility;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要报案
 */
public class MyClaimReportActivity extends BaseActivity implements HttpDataHandlerListener, ClaimCompanyListAdapter.OnCheckCallBack {
    /**
     * Created in initData, which registers this activity for data and error callbacks, so server
     * replies arrive in setHandlerData.
     */
    private CommonDataAction action;
    private long userId;
    private ScrollViewXListView claim_list;
    private ClaimCompanyListAdapter mAdapter;
    private Button btnConfirm;
    private List<ClaimCompanyBean> listData = new ArrayList<>();
    /**
     * Number of the currently checked list entry, or null when nothing is checked; only
     * checkCallBack changes it.
     */
    private String phoneNumber;
    /**
     * Read from the "businessName" preference with an empty default and sent as the "mobile" field
     * of the claim; it is not the number that gets dialed.
     */
    private String SubmitPhoneNumber;
    private View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_claim_report);
        IconBack.bcak(this);
    }

    @Override
    public void initView() {
        topView = findViewById(R.id.title_layout);
        AppUI.getInstance().bindTopView(topView);
        AppUI.getInstance().setTopTitle("我的理赔", getResources().getColor(R.color.toolbar_title_color));
        // Falls back to -1 when no user id has been stored, so the claim would then carry userId
        // "-1".
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        SubmitPhoneNumber = PreferencesUtil.getPrefString(this, "businessName", "");
        mAdapter = new ClaimCompanyListAdapter(this, listData, this);
        claim_list = (ScrollViewXListView) findViewById(R.id.company_list);
        claim_list.setPullRefreshEnable(false);
        claim_list.setPullLoadEnable(false);
        claim_list.setAdapter(mAdapter);
        // Sizes the list from its children at this moment, while listData may still hold no
        // entries.
        Utility.setListViewHeightBasedOnChildren(claim_list);
        claim_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null number means no entry is checked, so the user gets a toast instead of a
                // permission prompt or dialog.
                if (phoneNumber != null) {
                    if (ContextCompat.checkSelfPermission(MyClaimReportActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Code 200 must match the case in onRequestPermissionsResult, which
                        // resumes the call flow once the user answers.
                        ActivityCompat.requestPermissions(MyClaimReportActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 200);
                    } else {
                        callPhone(phoneNumber);
                    }
                } else {
                    MyToast.show("请选择正确的公司");
                }
            }
        });
    }

    /**
     * 打电话
     */
    private void callPhone(final String reportPhone) {
        //自助报案
        Statistics.onEvent(MyClaimReportActivity.this, "claim_report_tel", "自助报案");
        // Choosing cancel runs nothing here. The call only starts after the confirm button leads
        // to submitData and the server answers with success.
        MessageDialogUtil.showAlertDialog(MyClaimReportActivity.this, "温馨提示",
                "您确定要拨打报案热线" + reportPhone + "?", "取消", "确定", false);
        MessageDialogUtil.setRightListener(new MessageDialogUtil.OnRightListener() {
            @Override
            public void onClick() {
                submitData();//提交数据
            }
        });
    }

    //提交数据
    private void submitData() {
        Statistics.onEvent(MyClaimReportActivity.this, "claim_report_submit", "报案");
        showProgress();
        RequestParams params = new RequestParams();
        // Sent as a string, so a missing id goes out as "-1".
        params.put("userId", "" + userId);
        params.put("mobile", SubmitPhoneNumber);
        // Connection id 1 is the only id that setHandlerData turns into a phone call.
        action.sendPostRequest("https://www.app-backend.example/TreasurePool/api/claim/saveClaim", params, 1);
    }

    @Override
    public void initData() {
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        // The entries start unchecked. The selection lives in phoneNumber through the adapter's
        // callback, not in these beans.
        ClaimCompanyBean biaza = new ClaimCompanyBean();
        biaza.setCompany("众安保险");
        biaza.setPhone("10109955");
        biaza.setIschecked(false);
        listData.add(biaza);
        ClaimCompanyBean taiping = new ClaimCompanyBean();
        taiping.setCompany("太平洋保险");
        taiping.setPhone("95500");
        taiping.setIschecked(false);
        listData.add(taiping);
        ClaimCompanyBean zhongKang = new ClaimCompanyBean();
        zhongKang.setCompany("中国人民保险");
        zhongKang.setPhone("95518");
        zhongKang.setIschecked(false);
        listData.add(zhongKang);
        ClaimCompanyBean zhongGuo = new ClaimCompanyBean();
        zhongGuo.setCompany("中国人寿保险");
        zhongGuo.setPhone("95519");
        zhongGuo.setIschecked(false);
        listData.add(zhongGuo);
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        LogUtil.e("------------------", "" + DataControlUtil.getBoolDataByNode(data, "code"));
        LogUtil.e("------------------", "" + DataControlUtil.getStrDataByNode(data, "info"));
        // A failed reply only hides the progress indicator, so no call is placed and the activity
        // stays open for another try.
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            switch (connectionId) {
                case 1:
                    IntentUtil.phoneCallIntent(this, phoneNumber);
                    break;
            }
            // Closes the screen after any successful reply, right after the dial intent has been
            // started for connection 1.
            finish();
        }
        dismissProgress();
    }

    @Override
    public void checkCallBack(int position, String phoneNumber, boolean isChecked) {
        // Unchecking an entry clears the number, so a later confirm tap shows the selection toast.
        if (isChecked) {
            this.phoneNumber = phoneNumber;
        } else {
            this.phoneNumber = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 200:
                // A grant calls callPhone with the still-stored number. A denial opens the app's
                // settings page, and an empty result array does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获得了拨打电话的权限
                    callPhone(phoneNumber);
                } else if (grantResults.length > 0) {
                    getAppDetailSettingIntent(this);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds an intent to this app's detail page in system settings, where the user can grant the
     * denied permission by hand.
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above the standard settings action is used with a "package:" URI built from
        // this app's package name.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }
}
