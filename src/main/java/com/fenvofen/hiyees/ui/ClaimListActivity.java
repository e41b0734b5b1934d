/*
 * Lists the user's insurance claims with pull-to-refresh and paged loading, fetches a report phone
 * number, and links to claim guidance, a new-report screen and each claim's progress. Requests go
 * out through CommonDataAction and come back to setHandlerData, tagged 1 for load or load-more, 2
 * for refresh and 3 for the report phone. The initial list load and the phone lookup are sent one
 * after the other in initData, so each reply is handled on its own. When the report screen returns
 * result 101 for request 100, the list refreshes through onRefresh.
 */
package com.fenvofen.hiyees.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.ClaimInfoBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.adapter.ClaimListAdapter;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.ui.widget.XListView;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.sydetor.jubaochi.ui.activity.HowClaimActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ClaimListActivity extends BaseActivity implements XListView.IXListViewListener,HttpDataHandlerListener{

	private TextView topTitle,right_button;
	private RelativeLayout ll_title_right;
	private LinearLayout ll_Title_bg;
	private XListView claim_list;
	private List<ClaimInfoBean> listData = new ArrayList<ClaimInfoBean>();
	private ClaimListAdapter mAdapter;
	private MainActivity mainActivity;
	private CommonDataAction action;
	/**
	 * The page number to request next. It is reset to 0 before a fresh load, then replaced by the
	 * "page" value of each list response.
	 */
	private int page = 0;
	private View layout_none;
	private long userId;
	private String reportPhone;
	private Button claim_report;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_claim_list);
		IconBack.bcak(this);
	}

	@Override
	public void initView() {
		ll_Title_bg = (LinearLayout) findViewById(R.id.id_title_bg);
		ll_Title_bg.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
		topTitle = (TextView) findViewById(R.id.topTitle);
		topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
		topTitle.setText("我的理赔");
		ll_title_right = (RelativeLayout) findViewById(R.id.id_title_right);
		right_button = (TextView) findViewById(R.id.right_button);
		right_button.setBackgroundResource(R.color.transparent);
		right_button.setTextColor(getResources().getColor(R.color.toolbar_title_color));
		right_button.setText("如何理赔");
		ll_title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Statistics.onEvent(ClaimListActivity.this,"id_title_right","如何理赔");
				startActivity(new Intent(view.getContext(), HowClaimActivity.class));
			}
		});
		layout_none = findViewById(R.id.layout_none);
		claim_report = (Button) findViewById(R.id.claim_report_tel);
		claim_report.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Statistics.onEvent(ClaimListActivity.this,"claim_report","报案申请");
				// Request code 100 is the one onActivityResult checks; only a result of 101 from
				// that screen triggers a list refresh.
				startActivityForResult(new Intent(ClaimListActivity.this,MyClaimConfirmActivity.class),100);
			}
		});
		mAdapter = new ClaimListAdapter(ClaimListActivity.this, listData);
		claim_list = (XListView) findViewById(R.id.myClaim_list);
		claim_list.setPullRefreshEnable(true);
		claim_list.setPullLoadEnable(false);
		claim_list.setXListViewListener(this);
		claim_list.setAdapter(mAdapter);
		claim_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The clicked position is reduced by one before indexing listData, so position 1
				// maps to the first claim. The claim id string must parse as a long for
				// Long.valueOf; the id is passed as a long extra named "claimId", which
				// ClaimProgressActivity reads.
				String claimIdStr = listData.get(i - 1).getClaimId();
				startActivity(new Intent(view.getContext(),ClaimProgressActivity.class).putExtra("claimId",Long.valueOf(claimIdStr)));
			}
		});
	}



	@Override
	public void initData() {
		userId = PreferencesUtil.getPrefLong(ClaimListActivity.this, "userId", -1);
		action = new CommonDataAction(ClaimListActivity.this);
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		page = 0;
		// Both calls show the progress dialog, and each reply dismisses it in setHandlerData. Tag
		// 3 routes the phone lookup reply to initReportPhone instead of the list parser.
		sendUrl(1);
		sendUrlReportTel(3);
	}

	private void sendUrl(final int connection){
		showProgress();
		action.sendGetRequest("http://www.insurance-app.example/TreasurePool/api/claim/personClaimList?userId=" + userId + "&page=" + page,connection);
	}
	private void sendUrlReportTel(int connection){
		showProgress();
		action.sendGetRequest("http://www.insurance-app.example/TreasurePool/api/claim/claimPhone",connection);
	}

	@Override
	public void onRefresh() {
		// Waits 1 second, then reloads from page 0 with tag 2. This is also called from
		// onActivityResult after a successful report.
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
        		sendUrl(2);
            }
        }, 1000);
	}



	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
        		sendUrl(1);
            }
        }, 500);
	}

	@Override
	public void setHandlerData(String result, int connection) {
		// With tag 1, rows are appended without clearing, while tag 2 clears first and stamps the
		// refresh time. The empty layout is hidden after any successful reply, including the phone
		// lookup.
		if(DataControlUtil.getBoolDataByNode(result, "code")){
			if(connection == 1){
				initClaimArray(result);
			}else if(connection == 2){
				listData.clear();
				claim_list.setRefreshTime(CommonUtils.timeStamp2Date(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
				initClaimArray(result);
			}else if(connection == 3){
				initReportPhone(result);
			}
			layout_none.setVisibility(View.GONE);
			claim_list.setVisibility(View.VISIBLE);
		}else{
			claim_list.stopLoadMore();
			claim_list.stopRefresh();
			String info = DataControlUtil.getStrDataByNode(result, "info");
			// When the failure message contains the fixed phrase checked here, the empty layout
			// replaces the list. Any other failure leaves the views as they are and shows the
			// server's "info" text as a toast.
			if(info.contains("无符合条件")){
				layout_none.setVisibility(View.VISIBLE);
				claim_list.setVisibility(View.GONE);
			}else{
				MyToast.show(DataControlUtil.getStrDataByNode(result, "info"));
			}
		}
		dismissProgress();
	}
	/**
	 * Checks "code" again on its own and keeps the phone only when "data" is a non-empty string,
	 * so a blank reply does not overwrite an earlier number.
	 */
	private void initReportPhone(String data){
		if(DataControlUtil.getBoolDataByNode(data, "code")){
			String jarry = DataControlUtil.getStrDataByNode(data, "data");
			if(jarry != null && jarry.length() > 0){
				reportPhone = jarry;
			}
		}
	}
	private void initClaimArray(String data){
		// The response's "page" replaces the field before rows are parsed, so the next load-more
		// asks for exactly that page.
		page = DataControlUtil.getIntDataNode(data, "page");
		JSONArray insureArray = DataControlUtil.getJsonArryDataNode(data, "data");
		if(insureArray != null){
			for(int i = 0; i < insureArray.length(); i++){
				String claimId = insureArray.optJSONObject(i).optString("id");
				String report_num = insureArray.optJSONObject(i).optString("report_num");
				String report_time = insureArray.optJSONObject(i).optString("createTime");
				String claim_progress = insureArray.optJSONObject(i).optString("claimProgressName");
				String consume = insureArray.optJSONObject(i).optString("consume");//赔付金额
				String handleProgress = insureArray.optJSONObject(i).optString("handleProgress");//处理进度
				ClaimInfoBean item = new ClaimInfoBean();
				item.setClaimId(claimId);
				item.setClaim_progress(claim_progress);
				item.setHandleProgress(handleProgress);
				item.setReport_num(report_num);
				item.setReport_time(report_time);
				item.setConsume(consume);
				listData.add(item);
			}
		}
		mAdapter.notifyDataSetChanged();
		claim_list.stopLoadMore();
		claim_list.stopRefresh();
		// A returned page of 0 means there is nothing further to load, so load-more is switched
		// off; any other page keeps it available.
		if(page == 0){
			claim_list.setPullLoadEnable(false);
		}else{
			claim_list.setPullLoadEnable(true);
		}
	}

	@Override
	protected void onActivityResult(int requstCode, int resultCode, Intent data) {
		super.onActivityResult(requstCode, resultCode, data);
		if(requstCode == 100 && resultCode == 101){
			onRefresh();
		}
	}
}
