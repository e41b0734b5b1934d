/*
 * Shows a promotion center: a header with a rules link, summary figures of the current user's
 * promotion earnings, and up to three rebate users with their amounts. Data is fetched every time
 * the fragment starts. CommonDataAction sends GET request 1, the user summary, only when the user
 * is logged in, and request 2, the rebate list, every time. It routes each response to
 * setHandlerData with that connection id. Login is judged from stored preferences: a userId other
 * than -1 together with a non-empty businessPwd. The buttons open the share, bill detail, rebate
 * user list or login screens.
 */
package com.fenvofen.hiyees.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.treasurepool.BaseFragment;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.BillInfoActivity;
import com.fenvofen.hiyees.ui.BillUserListActivity;
import com.fenvofen.hiyees.ui.ExtendJoinActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.ShareActivity;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtendFragment extends BaseFragment implements HttpDataHandlerListener {
	
	private View view;
	
	private TextView topTitle;
	
	private LinearLayout ll_billUser;
	
	private LinearLayout ll_Title_bg;
	
	private TextView tvProfitUser;
	
	private TextView tvMyProfit;
	
	private TextView tvPolicyRate;
	
	private TextView tvFirstProfit;
	
	private TextView tvResProfit;
	
	private TextView tvUser01;
	
	private TextView tvUser02;
	
	private TextView tvUser03;
	
	private TextView tvUserProfit01;
	
	private TextView tvUserProfit02;
	
	private TextView tvUserProfit03;
	
	private Button btnShare;
	
	private LinearLayout llBillDetail;
	
	private LinearLayout no_data;
	
	private MainActivity mainActivity;
	
	private Long userId;
	
	private CommonDataAction action;
	
	private String businessPwd;
	
	public ExtendFragment() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept in a field. initView opens the progress dialog, and setHandlerData
		// closes it when a response arrives.
		view = inflater.inflate(R.layout.activity_extend, container, false);
		initView(view);
		return view;
	}

	@Override
    public void onStart() {
		// Loading in onStart rather than onCreateView fetches fresh figures every time the
		// fragment becomes visible again.
		initData();
		super.onStart();
    }
	

	private void initView(View view) {
		//调用此方法表示显示加载对话框(因为在BaseFragment中)
		showProgress();
		
		ll_Title_bg = (LinearLayout) view.findViewById(R.id.id_title_bg);
		//设置头部背景颜色
		ll_Title_bg.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
		topTitle = (TextView) view.findViewById(R.id.topTitle);
		topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
		topTitle.setText("推广中心");
		
		RelativeLayout right_layout = (RelativeLayout) view.findViewById(R.id.id_title_right);
		TextView right_button = (TextView) view.findViewById(R.id.right_button);
		right_button.setBackgroundResource(R.color.transparent);
		right_button.setTextColor(getResources().getColor(com.hyphenate.helpdesk.R.color.gray_normal));
		right_button.setText("规则");
		right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The rules screen is opened with "isView" set to "Y".
				startActivity(new Intent(v.getContext(), ExtendJoinActivity.class).putExtra("isView", "Y"));
			}
		});
		
		tvProfitUser = (TextView) view.findViewById(R.id.tvProfitUser);
		tvMyProfit = (TextView) view.findViewById(R.id.tvMyProfit);
		tvPolicyRate = (TextView) view.findViewById(R.id.tvPolicyRate);
		tvFirstProfit = (TextView) view.findViewById(R.id.tvFirstProfit);
		tvResProfit = (TextView) view.findViewById(R.id.tvResProfit);
		tvUser01 = (TextView) view.findViewById(R.id.tvUser01);
		tvUser02 = (TextView) view.findViewById(R.id.tvUser02);
		tvUser03 = (TextView) view.findViewById(R.id.tvUser03);
		tvUserProfit03 = (TextView) view.findViewById(R.id.tvUserProfit03);
		tvUserProfit02 = (TextView) view.findViewById(R.id.tvUserProfit02);
		tvUserProfit01 = (TextView) view.findViewById(R.id.tvUserProfit01);
		btnShare = (Button) view.findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// userId and businessPwd are filled in by initData during onStart, which runs
				// after onCreateView, so they are set before any click can happen. The boxed Long
				// is unboxed for the comparison with -1.
				if(userId != -1 && businessPwd.length() > 0){
					Statistics.onEvent(getActivity(), "extend_share", "分享");
					startActivity(new Intent(v.getContext(), ShareActivity.class));
				}else{
					// A user who is not logged in sees a short toast and is sent to the login
					// screen.
					Toast.makeText(getActivity(), "登陆后可分享", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(v.getContext(), LoginNewActivity.class));
				}
				
			}
		});
		
		llBillDetail = (LinearLayout) view.findViewById(R.id.llBillDetail);
		llBillDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(v.getContext(), BillInfoActivity.class));
			}
		});
		
		ll_billUser = (LinearLayout) view.findViewById(R.id.ll_billUser);
		ll_billUser.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Statistics.onEvent(getActivity(), "extend_back", "返利用户");
				startActivity(new Intent(v.getContext(), BillUserListActivity.class));
			}
		});
		no_data = (LinearLayout) view.findViewById(R.id.no_data);
		// The empty-state view stays visible until a successful response hides it.
		no_data.setVisibility(View.VISIBLE);
	}

	private void initData() {
		// A new action is created on each start, and this fragment is registered for data, HTTP
		// error and unknown error callbacks.
		action = new CommonDataAction(getActivity());
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		
		// -1 and an empty string are the defaults when the user has never logged in, and both fail
		// the login check below.
		userId = PreferencesUtil.getPrefLong(getActivity(), "userId", (long) -1);
		businessPwd = PreferencesUtil.getPrefString(getActivity(), "businessPwd", "");
		if(userId != -1 && businessPwd.length() > 0){
			//加载推广用户信息
			String url = "http://www.pool-host.example/TreasurePool/api/extend/countExtendUserInfo?userId=" + userId;
			action.sendGetRequest(url, 1);
		}
		//加载推广返利用户信息
		String url = "http://www.pool-host.example/TreasurePool/api/extend/extendProfitList";
		// The rebate list is requested whether or not the user is logged in, under connection id
		// 2.
		action.sendGetRequest(url, 2);
	}
	
	@Override
	public void setHandlerData(String data, int connectionId) {
		//返回成功
		if (DataControlUtil.getBoolDataByNode(data, "code")) {
			//加载推广用户信息
			if(connectionId == 1){
				// optString returns an empty string for absent keys, so a missing figure shows as
				// blank text.
				JSONObject dataObject = DataControlUtil.getJsonObjDataNode(data, "data");
				tvProfitUser.setText(dataObject.optString("PROFIT_USER"));
				tvMyProfit.setText(dataObject.optString("MY_PROFIT"));
				tvPolicyRate.setText(dataObject.optString("POLICY_PROFIT"));
				tvFirstProfit.setText(dataObject.optString("FIRST_POLICY_PROFIT"));
				tvResProfit.setText(dataObject.optString("REGISTER_PROFIT"));
			}else if(connectionId == 2){
				JSONArray insureArray = DataControlUtil.getJsonArryDataNode(data, "data");
				// Up to three slots are filled in order. An array of length 2, for example, fills
				// slots 1 and 2 and leaves slot 3 as the layout had it.
				if (insureArray != null && insureArray.length() > 0){
					tvUser01.setText(insureArray.optJSONObject(0).optString("userPhone"));
					tvUserProfit01.setText(insureArray.optJSONObject(0).optString("backPay"));
				}
				if (insureArray != null && insureArray.length() > 1){
					tvUser02.setText(insureArray.optJSONObject(1).optString("userPhone"));
					tvUserProfit02.setText(insureArray.optJSONObject(1).optString("backPay"));
				}
				if (insureArray != null && insureArray.length() > 2){
					tvUser03.setText(insureArray.optJSONObject(2).optString("userPhone"));
					tvUserProfit03.setText(insureArray.optJSONObject(2).optString("backPay"));
				}
				
			}
			// Either successful response hides the empty state.
			no_data.setVisibility(View.GONE);
		}else{
			// An unsuccessful response shows the server's "info" text. dismissProgress runs after
			// both branches.
			MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
		}
		//调用此方法表示销毁加载对话框
		dismissProgress();
	}
}
