/*
 * A pick list for one kind of customer record: policyholders, insured persons or taxpayer
 * registration numbers, chosen by the requestCode extra 1000, 1010 or 1020. initView sets the
 * title and list for that kind, and initData starts the first fetch through CommonDataAction.
 * Responses come back to setHandlerData tagged with a connection id: 1 replaces the list, 2
 * appends to it, and 3 confirms a deletion. Tapping or checking a row returns its text to the
 * caller as the "info" extra, with result code 1001, 1011 or 1021, and then closes the screen.
 * Rows matching the value the caller passed in start out checked.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.sydetor.jubaochi.entity.AddCustomerBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.adapter.AddCustomerListAdapter;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.ui.widget.XListView;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 投保人信息\被保人信息\纳税人信息
 */
public class AddCostomerInfoActivity extends BaseActivity implements  View.OnClickListener, HttpDataHandlerListener
        ,XListView.IXListViewListener,AddCustomerListAdapter.OnCallBack{
		
    /**
     * This one list instance is shared with the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<AddCustomerBean> listData=new LinkedList<AddCustomerBean>();
    private AddCustomerListAdapter mAdapter;
    private XListView addCustomerList;
    private int page=0;
    private long userId;
    private CommonDataAction action;
    /**
     * It picks the title, the endpoint, the JSON shape and the result code. A value other than
     * 1000, 1010 or 1020 sends no request and returns no result.
     */
    private int requestCode;
    /**
     * The caller's current selection, one field per record kind. Each is compared with the
     * incoming rows to preset their checked state.
     */
    private String policyHolder;
    private String insured;
    private String taxpayerRegNum;
    private View layout_none;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_costomer_info);
        IconBack.bcak(this);
    }

	@Override
	public void initView() {
		View view = findViewById(R.id.layout_title);
		AppUI.getInstance().bindTopView(view);
		AppUI.getInstance().setBgView(this, getResources().getColor(R.color.toolbar_color));
		AppUI.getInstance().setTopTitle("投保人信息",getResources().getColor(R.color.toolbar_title_color));

		requestCode=getIntent().getIntExtra("requestCode",0);
		policyHolder=getIntent().getStringExtra("policyHolder");
		insured=getIntent().getStringExtra("insured");
		taxpayerRegNum=getIntent().getStringExtra("taxpayerRegNum");

		if (requestCode==1010){//被保人
			AppUI.getInstance().setTopTitle("被保人信息",getResources().getColor(R.color.toolbar_title_color));
		}else if (requestCode==1020){
			AppUI.getInstance().setTopTitle("纳税人信息",getResources().getColor(R.color.toolbar_title_color));
		}

		layout_none = findViewById(R.id.layout_none);
		// The activity passes itself as the adapter's OnCallBack, so row check and delete actions
		// come back to onCheckCallBack and onRemoveCallBack.
		mAdapter = new AddCustomerListAdapter(view.getContext(), listData, this,requestCode);
		addCustomerList = (XListView) findViewById(R.id.add_customer_list);
		addCustomerList.setPullRefreshEnable(true);
		// Load-more is off, so fetches with connection id 2 start only if the list view calls
		// onLoadMore anyway.
		addCustomerList.setPullLoadEnable(false);
		addCustomerList.setXListViewListener(this);
		addCustomerList.setAdapter(mAdapter);
		addCustomerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				setResultToBuy(position,requestCode);
			}
		});
	}

	/**
	 * The position is one past the listData index. Item clicks pass it through unchanged, and
	 * onCheckCallBack adds one. For example, list position 1 reads listData[0].
	 */
	private void setResultToBuy(int position,int requestCode){
		Intent intent=new Intent();
		// For every kind, the displayed text is stored in policyHolder, so the same getter works
		// for all three kinds.
		String info=listData.get(position-1).getPolicyHolder();
		intent.putExtra("info",info);
		if (requestCode==1000) {
			setResult(1001, intent);
		} else if (requestCode==1010){
			setResult(1011, intent);
		}else if (requestCode==1020){
			setResult(1021, intent);
		}
		finish();
	}

	@Override
	public void initData() {
        userId = PreferencesUtil.getPrefLong(this, "userId", -1);
		action = new CommonDataAction(AddCostomerInfoActivity.this);
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		page=0;
		sendUrl(1);
	}

	/**
	 * The connection id is only echoed back to setHandlerData to choose how the response is
	 * merged. The taxpayer list uses GET with userId in the query, while the other two POST it.
	 */
	private void sendUrl(int connection){
        if (requestCode==1000) {
            RequestParams params = new RequestParams();
            params.put("userId", "" + userId);
            action.sendPostRequest("http://www.app.example/TreasurePool/api/policy/policyHolder", params, connection);
        }else if (requestCode==1010){//被保人
			RequestParams params = new RequestParams();
			params.put("userId", "" + userId);
			action.sendPostRequest("http://www.app.example/TreasurePool/api/policy/insured", params, connection);
        }else if (requestCode==1020){
			RequestParams params = new RequestParams();
			action.sendGetRequest("http://www.app.example/TreasurePool/api/policy/searchTaxpayeRregNum" +"?userId="+userId, connection);
		}
    }

	@Override
	public void onRefresh() {
		// The refresh is posted with a delay rather than run at once. The handler adds no
		// behaviour of its own beyond running the posted tasks.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				sendUrl(1);
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				sendUrl(2);
			}
		}, 500);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View view) {

	}

	@Override
	public void setHandlerData(String data, int connectionId) {
		// The "code" node decides success. On failure, the server's "info" text is shown and both
		// list indicators are stopped so neither keeps spinning.
		if(DataControlUtil.getBoolDataByNode(data, "code")){
			if (connectionId==1){
                // A refresh clears the list first, so an empty or missing "data" array leaves the
                // list empty.
                listData.clear();
                JSONArray jarry=DataControlUtil.getJsonArryDataNode(data, "data");
				if(jarry!=null&&jarry.length()>0){
					for (int i=0;i<jarry.length();i++){
						AddCustomerBean entity=new AddCustomerBean();
						// Taxpayer data is an array of plain strings. The other kinds are arrays
						// of objects whose display field is named "policyHolder" or "insured".
						if (requestCode==1020){
							try {
								entity.setPolicyHolder(jarry.getString(i));
								if (taxpayerRegNum!=null&&entity.getPolicyHolder().equals(taxpayerRegNum)) {
									entity.setChecked(true);
								}else{
									entity.setChecked(false);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}else {
							entity.setId(jarry.optJSONObject(i).optInt("id"));
							entity.setIsValid(jarry.optJSONObject(i).optInt("isValid"));
							entity.setCreateBy(jarry.optJSONObject(i).optInt("createBy"));
							entity.setCreateByName(jarry.optJSONObject(i).optString("createByName"));
							entity.setCreateTime(jarry.optJSONObject(i).optString("createTime"));
							entity.setChangeBy(jarry.optJSONObject(i).optString("changeBy"));
							entity.setChangeByName(jarry.optJSONObject(i).optString("changeByName"));
							entity.setChangeTime(jarry.optJSONObject(i).optString("changeTime"));
							if (requestCode==1000){
								entity.setPolicyHolder(jarry.optJSONObject(i).optString("policyHolder"));
								if (policyHolder!=null&&entity.getPolicyHolder().equals(policyHolder)){
									entity.setChecked(true);
								}else{
									entity.setChecked(false);
								}
							}else if (requestCode==1010){
								entity.setPolicyHolder(jarry.optJSONObject(i).optString("insured"));
								if (insured!=null&&entity.getPolicyHolder().equals(insured)){
									entity.setChecked(true);
								}else{
									entity.setChecked(false);
								}
							}
						}

						listData.add(entity);
					}
				}
				mAdapter.notifyDataSetChanged();
				addCustomerList.stopLoadMore();
				addCustomerList.stopRefresh();
			}else if (connectionId==2){
				String json=DataControlUtil.getStrDataByNode(data, "data");
				Gson gson = new Gson();
				// Appended rows are parsed with Gson and always start unchecked, whatever the
				// caller's current selection is.
				List<AddCustomerBean> list = new ArrayList<>();
				Type listType = new TypeToken<List<AddCustomerBean>>(){}.getType();
				list = gson.fromJson(json, listType);
				for(AddCustomerBean bean:list){
					bean.setChecked(false);
					listData.add(bean);
				}
                mAdapter.notifyDataSetChanged();

			}else if (connectionId==3){
				// The response does not say which row was deleted, so the index saved by
				// onRemoveCallBack is used. A second delete sent before the first reply overwrites
				// it.
				listData.remove(removePosition);
				mAdapter.notifyDataSetChanged();
			}
		}else {
			MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
			addCustomerList.stopLoadMore();
			addCustomerList.stopRefresh();
		}
	}

    @Override
    public void onCheckCallBack(int position, boolean check) {
        if (check){
			// Unchecking does nothing. Checking returns the row at once; the +1 matches the offset
			// that setResultToBuy expects.
			setResultToBuy(position+1,requestCode);
        }
    }

	private int removePosition;
	@Override
	public void onRemoveCallBack(int position, boolean check) {
		// Saved here because the reply with connection id 3 carries no row index. Deletion is sent
		// only for policyholders and insured persons, so the taxpayer kind ignores this call.
		removePosition=position;
		if (requestCode==1000) {
			RequestParams params = new RequestParams();
			params.put("id", "" + listData.get(position).getId());
			action.sendPostRequest("http://www.app.example/TreasurePool/api/policy/updatePolicyHolder", params, 3);
		}else if (requestCode==1010) {
			RequestParams params = new RequestParams();
			params.put("id", "" + listData.get(position).getId());
			action.sendPostRequest("http://www.app.example/TreasurePool/api/policy/updateInsured", params, 3);
		}
	}
}
