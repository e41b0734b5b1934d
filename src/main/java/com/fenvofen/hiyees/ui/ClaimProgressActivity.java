/*
 * Shows the progress steps of one claim whose id comes from the launching intent's "claimId" long
 * extra. initData builds CommonDataAction, registers this activity for data and error callbacks,
 * and sends one request. setHandlerData then fills the list through initClaimArray, or shows the
 * empty layout or a toast on failure. The full history arrives in one response, so load-more is
 * switched off after the first fill.
 */
package com.fenvofen.hiyees.ui;

import android.os.Bundle;
import android.view.View;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.ClaimProgressBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.adapter.ClaimProgressListAdapter;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.ui.widget.XListView;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ClaimProgressActivity extends BaseActivity implements HttpDataHandlerListener{

	private XListView claim_progress_list;
	private List<ClaimProgressBean> listData = new ArrayList<ClaimProgressBean>();
	private ClaimProgressListAdapter mAdapter;
	/**
	 * Defaults to -1 when the launching intent carries no "claimId" extra, and that value is still
	 * placed in the request.
	 */
	private long claimId;
	private CommonDataAction action;


	private View layout_none;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_claim_progress_list);
		IconBack.bcak(this);
	}

	@Override
	public void initView() {
		View view = findViewById(R.id.layout_title);
		AppUI.getInstance().bindTopView(view);
		AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
		AppUI.getInstance().setTopTitle("理赔进度", this.getResources().getColor(R.color.toolbar_title_color));

		layout_none = findViewById(R.id.layout_none);
		mAdapter = new ClaimProgressListAdapter(view.getContext(),listData);
		claim_progress_list = (XListView) findViewById(R.id.claim_progress_list);
		claim_progress_list.setPullRefreshEnable(false);
		claim_progress_list.setPullLoadEnable(true);
		claim_progress_list.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		claimId = getIntent().getLongExtra("claimId",-1);
		action = new CommonDataAction(this);
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		sendUrl(1);
	}

	private void sendUrl( int connection){
		showProgress();
		// The request is tagged 1 whatever value is passed in, so the reply always takes the
		// append path in setHandlerData.
		action.sendGetRequest("http://www.insurance-app.example/TreasurePool/api/claim/claimProgress?claimId="+claimId,1);
	}

	@Override
	public void setHandlerData(String result, int connection) {
		// Tags 2 and 3 clear the list before parsing, and tag 1 appends. Because sendUrl always
		// tags with 1, repeated calls would add duplicate rows.
		if(DataControlUtil.getBoolDataByNode(result, "code")){
			if(connection == 1){
				initClaimArray(result);
			}else if(connection == 2){
				listData.clear();
				claim_progress_list.setRefreshTime(CommonUtils.timeStamp2Date(System.currentTimeMillis(),"MM-dd HH:mm:ss"));
				initClaimArray(result);
			}else if(connection == 3){
				listData.clear();
				initClaimArray(result);
			}
			layout_none.setVisibility(View.GONE);
			claim_progress_list.setVisibility(View.VISIBLE);
		}else{
			claim_progress_list.stopLoadMore();
			claim_progress_list.stopRefresh();
			// A failure whose message contains the fixed phrase checked here shows the empty
			// layout; other failures keep the list visible and show the server's "info" text as a
			// toast.
			String info = DataControlUtil.getStrDataByNode(result, "info");
			if(info.contains("无符合条件")){
				layout_none.setVisibility(View.VISIBLE);
				claim_progress_list.setVisibility(View.GONE);
			}else{
				MyToast.show(DataControlUtil.getStrDataByNode(result, "info"));
			}
		}
		dismissProgress();
	}

	private void initClaimArray(String data){
		JSONArray insureArray = DataControlUtil.getJsonArryDataNode(data, "data");
		// A missing "data" array leaves the list unchanged, but the indicators are still stopped
		// and load-more is still disabled below.
		if(insureArray != null){
			for(int i = 0; i < insureArray.length(); i++){
				String claimProgressId = insureArray.optJSONObject(i).optString("id");
				String progress_ = insureArray.optJSONObject(i).optString("progress_");
				String handle_time = insureArray.optJSONObject(i).optString("handle_time");
				String remark_ = insureArray.optJSONObject(i).optString("remark_");
				String handle_person = insureArray.optJSONObject(i).optString("createByName");
				String claim_file_id = insureArray.optJSONObject(i).optString("claimFileId");
				String claim_file = insureArray.optJSONObject(i).optString("claimFile");
				String claim_id = insureArray.optJSONObject(i).optString("claim_id");
				ClaimProgressBean item = new ClaimProgressBean();
				item.setProgressId(claimProgressId);
				item.setClaim_progress_name(progress_);
				item.setHandle_time(handle_time);
				item.setRemark(remark_);
				item.setHandle_person(handle_person);
				item.setClaim_file_id(claim_file_id);
				item.setClaim_file(claim_file);
				item.setClaimId(claim_id);
				listData.add(item);
			}
		}
		mAdapter.notifyDataSetChanged();
		claim_progress_list.stopLoadMore();
		claim_progress_list.stopRefresh();
		// Load-more is turned off unconditionally because this screen has no paging; the initial
		// setPullLoadEnable(true) lasts only until the first successful reply.
		claim_progress_list.setPullLoadEnable(false);
	}
}
