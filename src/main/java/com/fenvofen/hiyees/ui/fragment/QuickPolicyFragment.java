/*
 * Shows the signed-in user's policies from the searchPolicy endpoint as a paged, pull-to-refresh
 * list, with a filter dialog and tap-to-buy on each row. Each request goes through sendUrl with a
 * connection id, and setHandlerData uses that id to decide whether the reply is appended to
 * templateList or replaces it. The fields page, startDate, endDate and searchParams are shared by
 * the filter, refresh, load-more and lifecycle paths, and each request reads their current values.
 * The isok and listCleared flags work together across onPause and onResume so the list is reloaded
 * after the user leaves, but not after they return from a purchase.
 */
package com.fenvofen.hiyees.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.treasurepool.BaseFragment;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.InsuranceBuyNewActivity;
import com.fenvofen.hiyees.ui.InsuranceBuyZhongAnActivity;
import com.fenvofen.hiyees.ui.MainActivity;
import com.fenvofen.hiyees.ui.adapter.InsuranceTemplateListAdapter;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.ui.widget.XListView;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.DeviceInfoUtil;
import com.fenvofen.hiyees.util.LogUtil;
import com.fenvofen.hiyees.util.PreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

public class QuickPolicyFragment extends BaseFragment implements XListView.IXListViewListener,
		HttpDataHandlerListener{
	private XListView X_ListView;
	public ArrayList<InsuranceBuyBean> templateList = new ArrayList<>();
	private InsuranceTemplateListAdapter adapter;
	private Context fragmentContent;
	private View view;
	private LinearLayout ll_title_center, ll_title_left, ll_Title_bg;
	private View layout_none;
	private TextView topTitle;
	private RelativeLayout ll_title_right;
	private TextView right_button;
	private TextView remind_button, left_button;
	private CommonDataAction action;
	/**
	 * Zero-based page index sent to the server; refresh, filter, onResume and any failure handling
	 * all treat 0 as the first page.
	 */
	private int page = 0;
	private String startDate = "", endDate = "", searchParams = "";
	private long userId;
	private String businessPwd;
	public ImageView main_user_head; // 头像
	private boolean insureCompany = false;
	private MainActivity mainActivity;
	/**
	 * Set to false just before a buy screen is started, so the next onPause keeps the list;
	 * onPause always resets it to true.
	 */
	boolean isok = true;
	/**
	 * True only between an onPause that cleared the list and the onResume that reloads page 0.
	 */
	private boolean listCleared = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_my_template, container, false);
		fragmentContent = view.getContext();
		initView(view);
		showProgress();
		initData();
		return view;
	}

	public void initView(View view) {
		if (getActivity() != null && getActivity() instanceof MainActivity) {
			mainActivity = (MainActivity) getActivity();
		}
		ll_Title_bg = (LinearLayout) view.findViewById(R.id.id_title_bg);
		ll_Title_bg.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
		topTitle = (TextView) view.findViewById(R.id.topTitle);
		topTitle.setTextColor(getResources().getColor(R.color.toolbar_title_color));
		topTitle.setText("快速投保");

		ll_title_right = (RelativeLayout) view.findViewById(R.id.id_title_right);
		right_button = (TextView) view.findViewById(R.id.right_button);
		right_button.setBackgroundResource(R.color.transparent);
		right_button.setTextColor(getResources().getColor(com.hyphenate.helpdesk.R.color.gray_normal));
		right_button.setText("筛选");
		ll_title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow();
			}
		});


		// Pull refresh and load-more both start enabled; load-more is turned off only when a later
		// page comes back unsuccessful.
		X_ListView = (XListView) view.findViewById(R.id.template_list);
		X_ListView.setPullRefreshEnable(true);
		X_ListView.setPullLoadEnable(true);
		X_ListView.setXListViewListener(this);
		adapter = new InsuranceTemplateListAdapter(view.getContext(), templateList);
		layout_none = view.findViewById(R.id.layout_none);
		// templateList is still empty here, so this first shows the empty layout until a
		// successful reply swaps the views.
		setIsNone();
		X_ListView.setAdapter(adapter);
		X_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list's positions are one ahead of templateList, so a tap on position 1 reads
				// element 0.
				final InsuranceBuyBean insuranceBean = templateList.get(position - 1);
				// Only products the server marks "YES" as in policy time can be bought, and
				// products of type "OTHER" are refused even then.
				if (insuranceBean.getIsInPolicyTime().equals("YES")) {
					if (insuranceBean.getProcType().equals("OTHER")) {
						MyToast.show("活动类产品，无法快速投保");
						return;
					}
					Intent intent;
					if ("ZhongAn".equals(insuranceBean.getCode())) {
						intent =new Intent(view.getContext(),
								InsuranceBuyZhongAnActivity.class);
					} else {
						intent =new Intent(view.getContext(),
								InsuranceBuyNewActivity.class);
					}
					// Keeps the list intact across the pause caused by opening the buy screen.
					isok = false;
					startActivity(intent.putExtra("actionType", "buy_hurry")
							.putExtra("insureBuyBean", insuranceBean)
							.putExtra("insureProduct", insuranceBean.getProcType()));
				} else {
					MyToast.show("该产品当前时间无法投保，请选择其他产品");
				}
			}
		});
	}

	public void showPopupWindow() {
		//筛选内容view
		View view = LayoutInflater.from(fragmentContent).inflate(R.layout.dlg_filter,
				null);
		// The dialog spans the full screen width and sits at the top, offset down by the title bar
		// height so it opens just below the toolbar.
		final Dialog dlg = new Dialog(fragmentContent, R.style.dialog_style);
		dlg.setContentView(view);
		WindowManager.LayoutParams wmlp = dlg.getWindow().getAttributes();
		wmlp.width = DeviceInfoUtil.getWidth(fragmentContent);
		wmlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		wmlp.gravity = Gravity.TOP;
		wmlp.y = getResources().getDimensionPixelOffset(com.hyphenate.helpdesk.R.dimen.title_height);
		dlg.getWindow().setAttributes(wmlp);
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		final EditText etStartDate = (EditText) view.findViewById(R.id.etStartDate);
		// Both date fields open the same date picker layout, anchored to the field that was
		// tapped.
		etStartDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View resView  = LayoutInflater.from(fragmentContent)
						.inflate(R.layout.dlg_date_select_layout, null);
				showTimePopup(resView, v, false);
			}
		});
		final EditText etEndDate = (EditText) view.findViewById(R.id.etEndDate);
		etEndDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View resView  = LayoutInflater.from(fragmentContent)
						.inflate(R.layout.dlg_date_select_layout, null);
				showTimePopup(resView, v, false);
			}
		});
		final EditText etTemplate = (EditText) view.findViewById(R.id.etTemplateState);
		Button btnSure = (Button) view.findViewById(R.id.btnSure);
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDate = etStartDate.getText().toString();
				endDate = etEndDate.getText().toString();
				searchParams = etTemplate.getText().toString();
				LogUtil.e("Test", "startDate="+startDate+",endDate="+endDate+",searchParams="+searchParams);
				// A new filter always starts again from the first page, and connection id 3 makes
				// the reply replace the current rows.
				page = 0;
				sendUrl(3);
				dlg.dismiss();
			}
		});
	}

	private void sendUrl(int connection) {
		// Only the free-text param is URL-encoded; the dates and userId are inserted as they are.
		action.sendGetRequest("https://www.policy-host.example/TreasurePool/api/policy/searchPolicy?" +
				"userId=" + userId + "&startDate=" + startDate + "&endDate="
				+ endDate + "&param=" + encodeParam(searchParams) + "&page=" +
				page + "&payStatus=1", connection);
	}

	private static String encodeParam(String value) {
		try {
			// For example "a b" becomes "a+b"; if UTF-8 encoding throws, the raw text is sent
			// instead.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public void initData() {
		// Falls back to -1 when no user id has been stored.
		userId = PreferencesUtil.getPrefLong(view.getContext(),
				"userId", -1L);
		businessPwd = PreferencesUtil.getPrefString(view.getContext(), "businessPwd", "");
		// 从preferences获取保存默认头像
		PreferencesUtil.getPrefString(view.getContext(), "defaultImage", "");
		action = new CommonDataAction(fragmentContent);
		// The fragment receives successful data and also both error callbacks from the action.
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);

		// A recreated view loads the first page here, so onResume does not load it again.
		listCleared = false;
		sendUrl(1);
	}

	/**
	 * Its message handler adds nothing, and it is used only to post the delayed refresh and
	 * load-more runnables.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};

	@Override
	public void onRefresh() {
		// After one second, page 0 is loaded with connection id 2, so the reply clears the list
		// and updates the refresh time.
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
				// Advances to the next page before requesting it with id 1, so the reply is
				// appended; for example, two load-mores from a fresh list request page 2.
				page ++;
				sendUrl(1);
			}
		}, 500);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen any other way than through a buy tap drops all rows and marks the
		// list for a reload in onResume.
		if(isok){
			page = 0;
			templateList.clear();
			adapter.notifyDataSetInvalidated();
			listCleared = true;
		}
		isok = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only after onPause cleared the list, so a resume after a purchase screen keeps
		// the existing rows and page.
		if (listCleared) {
			listCleared = false;
			page = 0;
			sendUrl(1);
		}
	}

	@Override
	public void setHandlerData(String data, int connectionId) {
		//返回成功 code 等于true
		if (DataControlUtil.getBoolDataByNode(data, "code")) {
			if (connectionId == 1) {
				initInsureArray(data);

			} else if (connectionId == 2) {
				templateList.clear();
				X_ListView.setRefreshTime(CommonUtils.timeStamp2Date(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
				initInsureArray(data);

			} else if (connectionId == 3) {
				templateList.clear();
				initInsureArray(data);
			}
			layout_none.setVisibility(View.GONE);
			X_ListView.setVisibility(View.VISIBLE);
		} else {
			//返回失败 info中的字符串是错误信息文字
			if (page == 0) {
				startDate = "";
				endDate = "";
				searchParams = "";
				X_ListView.stopLoadMore();
				X_ListView.stopRefresh();
				// A "no matching results" message shows the empty layout instead of a toast.
				if (DataControlUtil.getStrDataByNode(data, "info").contains("无符合条件")) {
					layout_none.setVisibility(View.VISIBLE);
					X_ListView.setVisibility(View.GONE);
				} else {
					MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
				}
			} else {
				X_ListView.stopLoadMore();
				X_ListView.stopRefresh();
				// A failed later page is taken as the end of the data, and further load-more is
				// turned off.
				X_ListView.setPullLoadEnable(false);
			}

		}
		// Every reply, whether it succeeds or fails, hides the progress shown in onCreateView.
		dismissProgress();
	}

	private void initInsureArray(String data) {
		// When the "data" node is missing, no rows are added, but the adapter is still notified
		// and both list indicators are stopped.
		JSONArray insureArray = DataControlUtil.getJsonArryDataNode(data, "data");
		if (insureArray != null) {
			for (int i = 0; i < insureArray.length(); i++) {
				// 线上投保id
				String  id = insureArray.optJSONObject(i).optString("id");
				String  policyNo = insureArray.optJSONObject(i).optString("policyNo");
				String insured = insureArray.optJSONObject(i).optString("insured");
				String policyAmount = insureArray.optJSONObject(i).optString("policyAmount");
				String policyStatus = insureArray.optJSONObject(i).optString("policyStatusName");
				String insureDate = insureArray.optJSONObject(i).optString("transportDate");
				String transportFrom = insureArray.optJSONObject(i).optString("transportFrom");
				String transportTo = insureArray.optJSONObject(i).optString("transportTo");
				InsuranceBuyBean bean = new InsuranceBuyBean();
				bean.setPolicyId(id);
				bean.setPolicyNo(policyNo);
				bean.setPolicyAmount(policyAmount);
				bean.setInsuredStatus(policyStatus);
				bean.setTransportDate(insureDate);
				bean.setInsured(insured);
				bean.setTransportFrom(transportFrom);
				bean.setTransportTo(transportTo);
				bean.setProcType(insureArray.optJSONObject(i).optString("procType"));
				bean.setProcTypeName(insureArray.optJSONObject(i).optString("procTypeName"));
				bean.setIsInPolicyTime(insureArray.optJSONObject(i).optString("isInPolicyTime"));
				bean.setPolicyTimeDesc(insureArray.optJSONObject(i).optString("policyTimeDesc"));
				// The insurer code is what the item click compares against "ZhongAn" to choose
				// which buy screen opens.
				bean.setCode(insureArray.optJSONObject(i).optString("insurerCode"));
				templateList.add(bean);
			}
		}
		adapter.notifyDataSetChanged();
		X_ListView.stopLoadMore();
		X_ListView.stopRefresh();
	}

	public void setIsNone() {
		// The list and the empty layout are always shown one at a time, and a null list counts the
		// same as an empty one.
		if (templateList == null || templateList.size() == 0) {
			X_ListView.setVisibility(View.GONE);
			layout_none.setVisibility(View.VISIBLE);
		} else {
			X_ListView.setVisibility(View.VISIBLE);
			layout_none.setVisibility(View.GONE);
		}
	}
}
