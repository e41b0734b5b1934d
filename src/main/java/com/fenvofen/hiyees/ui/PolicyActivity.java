/*
 * Shows the user's insurance policies as a paged list with pull-to-refresh, load-more and a filter
 * dialog, all fed by one search request built in sendUrl. The connection id tells setHandlerData
 * how to merge each reply. Id 1 (first load and load-more) appends, id 2 (refresh) clears and
 * stamps the refresh time, and id 3 (filter) clears the list. The fields page, startDate, endDate
 * and searchParams are shared state read by every request. The server's "page" value in each reply
 * decides whether load-more stays enabled. Tapping a row opens the policy detail screen with that
 * policy's id and insurer code.
 */
package com.fenvofen.hiyees.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.adapter.InsuranceListAdapter;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.ui.widget.XListView;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 我的保单列表
 */
public class PolicyActivity extends BaseActivity implements XListView.IXListViewListener, HttpDataHandlerListener {
    private CommonDataAction action;
    private XListView insure_list;
    private long userId;
    private View layout_none;
    private MainActivity mainActivity;
    private InsuranceListAdapter mAdapter;
    private List<InsuranceBuyBean> listData = new ArrayList<>();
    /**
     * Filled from the "fragmentTag" intent extra in initData.
     */
    private String list;//表示从哪里跳转过来的Fragment
    /**
     * Sent as the page query parameter and overwritten by the "page" value of every successful
     * reply; 0 also turns load-more off.
     */
    private int page = 0;
    private LinearLayout ll_Title_bg;
    private TextView topTitle;
    private RelativeLayout ll_title_right;
    private TextView right_button;
    /**
     * Filter values, empty by default, set by the filter dialog and cleared again whenever a reply
     * reports failure.
     */
    private String startDate = "", endDate = "", searchParams = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // The progress indicator stays up until the first reply reaches setHandlerData.
        showProgress();
        IconBack.bcak(this);
        // Request code 1 pairs with onRequestPermissionsResult, which only warns that policies
        // cannot be downloaded if the user refuses.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array counts as no answer, so no toast is shown.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "拒绝权限将无法进行下载保单", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        ll_Title_bg = (LinearLayout) findViewById(R.id.id_title_bg);
        ll_Title_bg.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        topTitle = (TextView) findViewById(R.id.topTitle);
        topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
        topTitle.setText("我的保单");
        ll_title_right = (RelativeLayout) findViewById(R.id.id_title_right);
        right_button = (TextView) findViewById(R.id.right_button);
        //右上角按钮
        right_button.setBackgroundResource(R.color.transparent);
        right_button.setTextColor(getResources().getColor(com.hyphenate.helpdesk.R.color.gray_normal));
        right_button.setText("筛选");
        ll_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(PolicyActivity.this, "right_button", "筛选");
                //筛选
                showPopupWindow();
            }
        });
        layout_none = findViewById(R.id.layout_none);
        mAdapter = new InsuranceListAdapter(this, listData);
        insure_list = (XListView) findViewById(R.id.insure_list);
        insure_list.setPullRefreshEnable(true);
        insure_list.setPullLoadEnable(false);
        insure_list.setXListViewListener(this);
        insure_list.setAdapter(mAdapter);
        insure_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is shifted down by one to index listData; for example, position
                // 1 opens listData.get(0).
                startActivity(new Intent(view.getContext(), InsuranceDetailActivity.class)
                        .putExtra("policyId", listData.get(position - 1).getPolicyId())
                        .putExtra("code", listData.get(position - 1).getCode()));
            }
        });
    }

    //筛选弹出
    public void showPopupWindow() {
        // The dialog is laid out full width and pinned to the top, pushed down by the title bar
        // height so it appears just below the title.
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_filter, null);
        final Dialog dlg = new Dialog(this, R.style.dialog_style);
        dlg.setContentView(view);
        WindowManager.LayoutParams wmlp = dlg.getWindow().getAttributes();
        wmlp.width = DeviceInfoUtil.getWidth(PolicyActivity.this);
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.TOP;
        wmlp.y = getResources().getDimensionPixelOffset(com.hyphenate.helpdesk.R.dimen.title_height);
        dlg.getWindow().setAttributes(wmlp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        final EditText etStartDate = (EditText) view.findViewById(R.id.etStartDate);
        // Both date fields open the same date layout through showTimePopup, with the tapped field
        // passed as the target view.
        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View resView = LayoutInflater.from(PolicyActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                showTimePopup(resView, v, false);
            }
        });
        final EditText etEndDate = (EditText) view.findViewById(R.id.etEndDate);
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View resView = LayoutInflater.from(PolicyActivity.this).inflate(R.layout.dlg_date_select_layout, null);
                showTimePopup(resView, v, false);
            }
        });
        final EditText etTemplate = (EditText) view.findViewById(R.id.etTemplateState);
        final Button btnSure = (Button) view.findViewById(R.id.btnSure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's values become the shared filter fields. Page is reset to 0 so the
                // search starts from the beginning, and id 3 makes the reply replace the current
                // list.
                startDate = etStartDate.getText().toString();
                endDate = etEndDate.getText().toString();
                searchParams = etTemplate.getText().toString();
                page = 0;
                sendUrl(3);
                dlg.dismiss();
            }
        });
    }

    /**
     * Each filter value is percent-encoded so separators in user input cannot break the query; for
     * example, a search of "a b" is sent as "a%20b".
     */
    private void sendUrl(int connection) {
        // 用户输入需编码后再拼接到查询串中
        action.sendGetRequest("https://www.app-backend.example/TreasurePool/api/policy/searchPolicy?userId=" + userId + "&startDate=" + Uri.encode(startDate) + "&endDate=" + Uri.encode(endDate) + "&param=" + Uri.encode(searchParams) + "&page=" + page, connection);
    }

    @Override
    public void initData() {
        list = getIntent().getStringExtra("fragmentTag");
        userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
        action = new CommonDataAction(this);
        action.setHttpDataHandlerListener(this);
        action.setHttpErrorListener(this);
        action.setUnknowErrorListener(this);
        page = 0;
        // The first load uses id 1, so its rows are appended to the still-empty list.
        sendUrl(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Used only for postDelayed in the refresh and load-more callbacks; handleMessage adds no
     * behavior of its own.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // After one second, page is reset to 0 and the first page is requested again with id 2, so
        // the reply replaces the list.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                sendUrl(2);
            }
        }, 1000);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Requests with whatever page the last reply set, and id 1 appends the new rows below the
        // existing ones.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendUrl(1);
            }
        }, 500);
    }

    @Override
    public void setHandlerData(String data, int connectionId) {
        if (DataControlUtil.getBoolDataByNode(data, "code")) {
            if (connectionId == 1) {
                initInsureArray(data);
            } else if (connectionId == 2) {
                // Ids 2 and 3 clear the list before parsing, so their results replace the old rows
                // rather than adding to them.
                listData.clear();
                insure_list.setRefreshTime(CommonUtils.timeStamp2Date(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
                initInsureArray(data);
            } else if (connectionId == 3) {
                listData.clear();
                initInsureArray(data);
            }
            layout_none.setVisibility(View.GONE);
            insure_list.setVisibility(View.VISIBLE);
        } else {
            // A failure clears the filters, so the next refresh or load-more runs without them.
            // Stopping both loading states closes any open pull indicator.
            startDate = "";
            endDate = "";
            searchParams = "";
            insure_list.stopLoadMore();
            insure_list.stopRefresh();
            // A message containing this no-match text swaps the list for the empty-state layout.
            // Any other failure message is shown as a toast over the existing list.
            if (DataControlUtil.getStrDataByNode(data, "info").contains("无符合条件")) {
                layout_none.setVisibility(View.VISIBLE);
                insure_list.setVisibility(View.GONE);
            } else {
                MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
            }
        }
        dismissProgress();
    }

    private void initInsureArray(String data) {
        // The page value is read before the rows, and the check at the end uses it to enable or
        // disable load-more.
        page = DataControlUtil.getIntDataNode(data, "page");
        JSONArray insureArray = DataControlUtil.getJsonArryDataNode(data, "data");
        // A missing data array adds nothing, but the adapter is still notified and the loading
        // indicators are still stopped.
        if (insureArray != null) {
            for (int i = 0; i < insureArray.length(); i++) {
                // optString yields an empty string for absent keys, so a reply missing some fields
                // still produces a bean.
                String id = insureArray.optJSONObject(i).optString("id");
                String policyNo = insureArray.optJSONObject(i).optString("policyNo");
                String insured = insureArray.optJSONObject(i).optString("insured");
                String policyAmount = insureArray.optJSONObject(i).optString("policyAmount");
                String policyStatus = insureArray.optJSONObject(i).optString("policyStatusName");
                String insureDate = insureArray.optJSONObject(i).optString("transportDate");
                String transportFrom = insureArray.optJSONObject(i).optString("transportFrom");
                String transportTo = insureArray.optJSONObject(i).optString("transportTo");
                String policyStatusDesc = insureArray.optJSONObject(i).optString("policyStatusDesc");
                String procType = insureArray.optJSONObject(i).optString("procType");
                // The insurer code is stored as the bean's code and later passed to the detail
                // screen under the "code" extra.
                String code = insureArray.optJSONObject(i).optString("insurerCode");
                InsuranceBuyBean bean = new InsuranceBuyBean();
                bean.setPolicyId(id);
                bean.setPolicyNo(policyNo);
                bean.setPolicyAmount(policyAmount);
                bean.setInsuredStatus(policyStatus);
                bean.setTransportDate(insureDate);
                bean.setInsured(insured);
                bean.setTransportFrom(transportFrom);
                bean.setTransportTo(transportTo);
                bean.setPolicyStatusDesc(policyStatusDesc);
                bean.setProcType(procType);
                bean.setCode(code);
                listData.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
        insure_list.stopLoadMore();
        insure_list.stopRefresh();
        // A returned page of 0 disables load-more, while any other value enables it; for example,
        // if the reply says page 2, the next load-more sends page=2.
        if (page == 0) {
            insure_list.setPullLoadEnable(false);
        } else {
            insure_list.setPullLoadEnable(true);
        }
    }
}
