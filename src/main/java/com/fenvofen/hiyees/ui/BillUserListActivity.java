/*
 * Shows a paged list of promotion earnings records for the signed-in user, each built from a phone
 * number, a date and an amount. initView must run before initData, because the first request's
 * result is written into the list view and adapter that initView creates. Every request goes
 * through CommonDataAction and comes back through setHandlerData with a connection tag: 1 means
 * initial load or load-more, 2 means pull-to-refresh. The page index sent in the URL is the one
 * the previous response returned, and it also decides whether load-more stays enabled.
 */
package com.fenvofen.hiyees.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.BillBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.adapter.BillUserListAdapter;
import com.fenvofen.hiyees.ui.widget.XListView;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BillUserListActivity extends BaseActivity implements XListView.IXListViewListener,HttpDataHandlerListener{

	private TextView topTitle,right_button;
	private RelativeLayout ll_title_right;
	private LinearLayout ll_Title_bg;
	private XListView bill_list;
	/**
	 * The adapter is built over this same list instance, so rows are changed in place here and
	 * then shown through notifyDataSetChanged; replacing the list object would cut the adapter off
	 * from it.
	 */
	private List<BillBean> listData = new ArrayList<BillBean>();
	private BillUserListAdapter mAdapter;
	private CommonDataAction action;
	/**
	 * Holds the page number to request next. It is reset to 0 for a fresh load or refresh, then
	 * overwritten with the response's "page" value in initBillArray; a value of 0 after a response
	 * turns load-more off.
	 */
	private int page = 0;
	private View layout_none;
	private long userId;
	/**
	 * An account type of "S" selects the salesman endpoint in sendUrl; any other value, including
	 * the empty default, selects the extend endpoint.
	 */
	private String accountType;//账户类型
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
		setContentView(R.layout.activity_bill_user_list);

		IconBack.bcak(this);
	}

	@Override
	public void initView() {
		ll_Title_bg = (LinearLayout) findViewById(R.id.id_title_bg);
		ll_Title_bg.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
		topTitle = (TextView) findViewById(R.id.topTitle);
		topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
		topTitle.setText("推广明细");
		layout_none = findViewById(R.id.layout_none);
		mAdapter = new BillUserListAdapter(BillUserListActivity.this, listData);
		bill_list = (XListView) findViewById(R.id.myClaim_list);
		bill_list.setPullRefreshEnable(true);
		bill_list.setPullLoadEnable(false);
		bill_list.setXListViewListener(this);
		bill_list.setAdapter(mAdapter);
	}



	@Override
	public void initData() {
		userId = PreferencesUtil.getPrefLong(BillUserListActivity.this, "userId", -1);
		accountType = PreferencesUtil.getPrefString(BillUserListActivity.this, "accounType", "");
		action = new CommonDataAction(BillUserListActivity.this);
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		page = 0;
		sendUrl(1);
	}

	/**
	 * The connection value is not part of the URL; CommonDataAction passes it back to
	 * setHandlerData, which uses it to decide whether to append rows or replace them.
	 */
	private void sendUrl(final int connection){
		showProgress();
		if("S".equals(accountType)){
			action.sendGetRequest("http://www.insurance-app.example/TreasurePool/api/salesman/findSalesManBack?userId=" + userId + "&page=" + page,connection);
		}else{
			action.sendGetRequest("http://www.insurance-app.example/TreasurePool/api/extend/findExtendBack?userId=" + userId + "&page=" + page,connection);
		}
	}

	@Override
	public void onRefresh() {
		// Waits 1 second, then resets page to 0 and reloads with tag 2, so setHandlerData clears
		// the list and stamps the refresh time.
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
		// Load-more keeps the current page value, so if the last response returned page 2, this
		// requests page=2 and the rows are appended.
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
        		sendUrl(1);
            }
        }, 500);
	}

	@Override
	public void setHandlerData(String result, int connection) {
		// A false "code" stops both pull indicators and swaps the list for the empty layout. On
		// success with tag 1, the old rows are dropped only when the page that was requested is 0,
		// so the first load replaces the list and later pages add to it. The progress dialog is
		// dismissed on both paths.
		if(DataControlUtil.getBoolDataByNode(result, "code")){
			if(connection == 1){
				if(page == 0){
					listData.clear();
				}
				initBillArray(result);
			}else if(connection == 2){
				listData.clear();
				bill_list.setRefreshTime(CommonUtils.timeStamp2Date(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
				initBillArray(result);
			}
			layout_none.setVisibility(View.GONE);
			bill_list.setVisibility(View.VISIBLE);
		}else{
			bill_list.stopLoadMore();
			bill_list.stopRefresh();
			layout_none.setVisibility(View.VISIBLE);
			bill_list.setVisibility(View.GONE);
		}
		dismissProgress();
	}
	private void initBillArray(String data){
		// The page is read before the rows are parsed, and this overwrites the value used to build
		// the request that produced this response.
		page = DataControlUtil.getIntDataNode(data, "page");
		JSONArray insureArray = DataControlUtil.getJsonArryDataNode(data, "data");
		// A missing "data" array adds no rows, but the adapter is still refreshed and the pull
		// indicators are still stopped.
		if(insureArray != null){
			for(int i = 0; i < insureArray.length(); i++){
				BillBean billBean = new BillBean();
				billBean.setLogin_name(insureArray.optJSONObject(i).optString("userPhone"));
				billBean.setDate(insureArray.optJSONObject(i).optString("date_time"));
				billBean.setAmount(insureArray.optJSONObject(i).optString("backPay"));
				listData.add(billBean);
			}
		}
		mAdapter.notifyDataSetChanged();
		bill_list.stopLoadMore();
		bill_list.stopRefresh();
		// The server signals that there are no more pages by returning page 0; any other value
		// lets the user pull up to fetch that page.
		if(page == 0){
			bill_list.setPullLoadEnable(false);
		}else{
			bill_list.setPullLoadEnable(true);
		}
	}
}
