/*
 * Shows a cargo-insurance order form, checks it, and passes the entered values to
 * InsuranceConfirmActivity as a new InsuranceBuyBean. initData reads the actionType and bean
 * extras. A first purchase takes the rate, minimum premium and product fields straight from the
 * bean. "modify" and "buy_hurry" first load the saved policy (reply id 1) into the form in
 * BindUpdateOrHurryData, and "buy_hurry" then also loads current rates (reply id 5). Every server
 * reply reaches setHandlerData keyed by connection id; ids 2 and 4 route to a payment screen. The
 * shared rate and minAmount fields drive the premium the insured-amount watcher computes, and the
 * product type CAR, FRUIT or GOODS decides which spinner rows are hidden and what type values are
 * submitted.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.android.treasurepool.wxapi.WXPayEntryActivity;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.entity.InsuranceBuyBean;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.AllCapTransformationMethod;
import com.fenvofen.hiyees.util.CommonUtils;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;

import org.json.JSONArray;

public class InsuranceBuyActivity extends BaseActivity implements HttpDataHandlerListener{
	private static final String TAG = "InsuranceBuyActivity";
	private CommonDataAction action;
	private CheckBox cb_ys_tk;
	private TextView tv_xieyi_txt;
	private TextView tvPolicyPorc;
	private EditText etApplicant,etInsured,etGoods,etPackNum, etbeginAddr, etDestination, etInterim, etCarNumber,etTranNo;
	private TextView etInsurePercent, etInsureminiMoney, etInsureCosts,etDate;
	private EditText etInsureMoney;
	private TextView tvImgShow;
	private Button btnSubmit;
	private Spinner goodsType,packageType,tranType,loadingType,mInsureType,yesOrNo; 
	private String[] arryGoods,arryPackage,arryTran,arryLoading,arryInsure,arryYN;
	private String goodsImgId = "";
	/**
	 * Premium rate as a percentage, so 0.3 means 0.3 percent. Parsed from strRate and read by the
	 * insured-amount watcher; it stays 0 until a first-purchase bean or a rate reply (id 5) sets
	 * it.
	 */
	private double rate;
	/**
	 * Lowest premium allowed; the watcher shows this value whenever the computed premium falls
	 * below it.
	 */
	private double minAmount;
	private String procId;
	private InsuranceBuyBean insureBuyBean;
	private String policyId;
	/**
	 * Text forms of rate and minimum premium, forwarded unchanged to the confirm screen by
	 * submitData.
	 */
	private String strRate;
	private String strMinAmount;
	/**
	 * Product type code. It picks the hidden spinner rows and the type values set in submitData,
	 * and the help page link reads it when tapped.
	 */
	private String insureType;
	private String insurerId;
	private String declaration;
	private String maxAmount;
	/**
	 * Checked in onStart; while true, coming back to this screen hands over to the policy list
	 * instead. Starts false.
	 */
	private Boolean isDoPayAction = false;
	private String payStatus;
	/**
	 * Both stay null on a first purchase and are filled from the saved policy otherwise;
	 * submitData copies them only when both are non-null.
	 */
	private String act_policy_pay=null;
	private String card_amount=null;
	/**
	 * Intent extra: "modify" edits a saved policy, "buy_hurry" prefills from a saved policy and
	 * reloads its rate, and null or any other value is a first purchase.
	 */
	private String actionType;
	private String companyName;
	private String newPolicyId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insure_buy);
		IconBack.bcak(this);
	}
	@Override
	protected void onStart() {
		// Sends the user to the list tab of MainActivity and closes this form instead of showing
		// it again.
		if (isDoPayAction){
			startActivity(new Intent(this, MainActivity.class).putExtra("fragmentTag", "list"));
			finish();
		}
		super.onStart();
	}
	@Override
	public void initView() {
		View view = findViewById(R.id.layout_title);
		// 绑定TopView
		AppUI.getInstance().bindTopView(view);
		AppUI.getInstance().setTopTitle("投保", getResources().getColor(R.color.toolbar_title_color));
		AppUI.getInstance().setBgView(this,getResources().getColor(R.color.toolbar_color));
		// The help link reads insureType at tap time, not when the listener is attached, so it
		// follows whichever product was loaded last.
		AppUI.getInstance().setRightView(0,"如何投保", getResources().getColor(R.color.toolbar_title_color),"").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InsuranceBuyActivity.this,HowPolicyActivity.class)
                .putExtra("loadUrl", "http://www.insurance-portal.example/service/api/common/policyHelpJBC3_0?procType="+insureType));
            }
        });
		
		tvPolicyPorc=(TextView) findViewById(R.id.tv_policyProc);
		etApplicant = (EditText) findViewById(R.id.etApplicant);
		// Prefills the applicant from the stored company name; initData may overwrite it with the
		// bean's policy holder.
		etApplicant.setText(PreferencesUtil.getPrefString(InsuranceBuyActivity.this, "companyName", ""));
		etInsured = (EditText) findViewById(R.id.etInsured);
		etGoods = (EditText) findViewById(R.id.etGoods);
		etPackNum = (EditText) findViewById(R.id.etPackNum);
		etbeginAddr = (EditText) findViewById(R.id.etbeginAddr);
		etDestination = (EditText) findViewById(R.id.etDestination);
		etDate = (TextView) findViewById(R.id.etDate);
		etCarNumber = (EditText) findViewById(R.id.etCarNumber);
		etTranNo = (EditText) findViewById(R.id.etTranNo);
		// A transformation method changes only what is displayed, so submitData still reads the
		// plate text in the case it was typed.
		etCarNumber.setTransformationMethod(new AllCapTransformationMethod());
		tvImgShow = (TextView) findViewById(R.id.tvImgShow);
		etInterim = (EditText) findViewById(R.id.etInterim);
		goodsType=(Spinner)findViewById(R.id.goodsType);
		packageType=(Spinner)findViewById(R.id.packageType);
		tranType=(Spinner)findViewById(R.id.tranType);
		loadingType=(Spinner)findViewById(R.id.loadingType);
		mInsureType=(Spinner)findViewById(R.id.mainInsureType);
		yesOrNo=(Spinner)findViewById(R.id.yesOrNo);
		// submitData and setSpinnerPos treat a spinner position as an index into the matching
		// array, so each array must line up entry for entry with its spinner.
		arryGoods=getResources().getStringArray(R.array.goodsType);
		arryPackage=getResources().getStringArray(R.array.packageType);
		arryTran=getResources().getStringArray(R.array.tranType);
		arryLoading=getResources().getStringArray(R.array.loadingType);
		arryInsure=getResources().getStringArray(R.array.mInsureType);
		arryYN=getResources().getStringArray(R.array.yesOrNo);
		
		etDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                View resView = LayoutInflater.from(InsuranceBuyActivity.this).inflate(R.layout.dlg_date_select_layout,null);
                showTimePopup(resView,etDate,true);
			}
		});
		
		cb_ys_tk=(CheckBox) findViewById(R.id.cb_ys_tk);
		tv_xieyi_txt=(TextView) findViewById(R.id.tv_xieyi_txt);
		tv_xieyi_txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(InsuranceBuyActivity.this,WebViewNewActivity.class)
				.putExtra("fromType", "xieyi")
				.putExtra("loadUrl", "http://www.insurance-portal.example/service/api/common/agreementDesc?htmlName="+procId).putExtra("title", "保险协议"));
			}
		});
		etInsureMoney = (EditText) findViewById(R.id.etInsureMoney);
		etInsureMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Premium is amount × rate / 100, raised to minAmount. Example: amount 100000 at
				// rate 0.3 gives 300 and shows "300.000"; with minAmount 500 it shows "500.0"
				// instead. Empty input clears the premium.
				if (etInsureMoney.getText().toString().trim().length() > 0) {
					try {
						float insureCosts = Float.parseFloat(etInsureMoney.getText().toString());
						if (insureCosts*rate/100<minAmount) {
							etInsureCosts.setText(""+minAmount);
						}else {
							etInsureCosts.setText(String.format("%.3f", insureCosts*rate/100));
						}
					} catch (Exception e) {
					}
				}else {
					etInsureCosts.setText("");
				}
			}
		});
		etInsurePercent = (TextView) findViewById(R.id.etInsurePercent);
		etInsureminiMoney = (TextView) findViewById(R.id.etInsureminiMoney);
		etInsureCosts = (TextView) findViewById(R.id.etInsureCosts);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event is logged before validation, so it counts taps rather than completed
				// submissions.
				Statistics.onEvent(InsuranceBuyActivity.this, "cm_btnSubmit", insureBuyBean.getProcTypeName());
				uploadFileData();//验证是否有漏填，漏填会马上提示
			}
		});
		
	}
	@Override
	public void initData() {
		action=new CommonDataAction(this);
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		
		actionType=getIntent().getStringExtra("actionType");
		insureBuyBean = (InsuranceBuyBean) getIntent().getSerializableExtra("insureBuyBean");

		if (insureBuyBean != null) {
			policyId = insureBuyBean.getPolicyId();
			// A policy whose status is the draft value keeps the purchase title; any other status
			// renames the screen to policy modification.
			if (actionType!=null&&actionType.equals("modify")) {
				if (!"暂存".equals(insureBuyBean.getPolicyStatus())) {
					AppUI.getInstance().setTopTitle("保单修改", getResources().getColor(R.color.toolbar_title_color));
				}
			}
			if (actionType != null && (actionType.equals("modify") || actionType.equals("buy_hurry"))) {//修改保单
				// The reply arrives in setHandlerData with id 1 and is bound to the form by
				// BindUpdateOrHurryData.
				action.sendGetRequest("http://www.insurance-portal.example/service/api/policy/getPolicyInfo?policyId="+ policyId, 1);
			}else {//第一次投保
				strRate = insureBuyBean.getPolicy_rate();
				strMinAmount = insureBuyBean.getPolicy_min_amount();
				tvPolicyPorc.setText(insureBuyBean.getProcTypeName());
				etInsurePercent.setText(strRate + "%");
				etInsureminiMoney.setText(strMinAmount);
				
				// If strRate does not parse, neither rate nor minAmount is updated, and the
				// watcher keeps using their earlier values (0 at start).
				try {
					rate = Double.parseDouble(strRate);
					minAmount= Double.parseDouble(strMinAmount);
				} catch (Exception e) {
				}
				// A new policy's transport date defaults to the current time.
				long timeStamp = System.currentTimeMillis();
		        etDate.setText(CommonUtils.timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm"));
						
				etApplicant.setText(insureBuyBean.getPolicyHolder());
				insurerId = insureBuyBean.getInsurerId();
				insureType = insureBuyBean.getProcType();
				procId = insureBuyBean.getProcId();
				maxAmount = insureBuyBean.getMaxAmount();
				// insureType is dereferenced here, so the bean must carry a product type. CAR and
				// FRUIT hide most spinner rows and get example hints; GOODS keeps the four cargo
				// spinners.
				if (insureType.equals("CAR")) {
					findViewById(R.id.goodsType_area).setVisibility(View.GONE);
					findViewById(R.id.packageType_area).setVisibility(View.GONE);
					findViewById(R.id.tranType_area).setVisibility(View.GONE);
					findViewById(R.id.loadingType_area).setVisibility(View.GONE);
					findViewById(R.id.mainInsureType_area).setVisibility(View.GONE);
					findViewById(R.id.yesOrNo_area).setVisibility(View.GONE);
					etGoods.setHint("大众 车架号末尾:33456");
					etPackNum.setHint("一台 裸装");
					etCarNumber.setHint("如吉A33882 包括中转车和挂车");
				}else if (insureType.equals("FRUIT")) {
					findViewById(R.id.goodsType_area).setVisibility(View.GONE);
					findViewById(R.id.packageType_area).setVisibility(View.GONE);
					findViewById(R.id.tranType_area).setVisibility(View.GONE);
					findViewById(R.id.mainInsureType_area).setVisibility(View.GONE);
					findViewById(R.id.yesOrNo_area).setVisibility(View.GONE);
					etGoods.setHint("例如:西瓜");
					etPackNum.setHint("25吨  散装");
					etCarNumber.setHint("如吉A33882 包括中转车和挂车");
				}else if (insureType.equals("GOODS")) {
					findViewById(R.id.mainInsureType_area).setVisibility(View.GONE);
					findViewById(R.id.yesOrNo_area).setVisibility(View.GONE);
					etGoods.setHint("例如:机床");
					etPackNum.setHint("5台 薄膜包装");
					etCarNumber.setHint("如吉A33882 包括中转车和挂车");
				}
				// A new purchase is always marked unpaid.
				payStatus="0";
			}
			if (actionType!=null&&actionType.equals("modify")) {
				// When modifying, the insured amount is locked, so the premium cannot be
				// recomputed by typing.
				etInsureMoney.setEnabled(false);
			}
		}
	}
	
	/**
	 * Checks fields in form order and shows only the first problem found; submitData runs only
	 * when every check passes. Either a plate number or a transport number is enough. An empty
	 * rate means the rate never arrived, so submission stops.
	 */
	private void uploadFileData() {
		if (etApplicant.getText().toString().equals("")) {
			MyToast.show("请输入投保人");
		}else if (etInsured.getText().toString().equals("")) {
			MyToast.show("请输入被保人");
		}else if (etGoods.getText().toString().equals("")) {
			MyToast.show("请输入货物名称");
		}else if (etPackNum.getText().toString().equals("")) {
			MyToast.show("请输入包装数量");
		}else if (etbeginAddr.getText().toString().equals("")) {
			MyToast.show("请输入起运地");
		}else if (etDestination.getText().toString().equals("")) {
			MyToast.show("请输入目的地");
		}else if (etDate.getText().toString().equals("")) {
			MyToast.show("请输入起运日期");
		}else if (etCarNumber.getText().toString().equals("")&&etTranNo.getText().toString().equals("")) {
			MyToast.show( "车牌号、航班号、运单号、发货单号4个号码必须输入一个号码");
		}else if(etInsureMoney.getText().toString().equals("")){
			MyToast.show("请输入保险金额");
		}else if(etInsurePercent.getText().toString().equals("")){
			MyToast.show("保险费率为空，请检查网络或产品已下架");
		}else if(!cb_ys_tk.isChecked()){
			MyToast.show( "请先阅读并同意保险协议");
		}else {
			submitData();
		}
	}
	
	/**
	 * Builds a new bean from the current form instead of changing insureBuyBean, then opens the
	 * confirm screen; no request is sent from here.
	 */
	private void submitData() {
		// A missing user id is sent as "-1".
		long userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
		InsuranceBuyBean newBuyBean = new InsuranceBuyBean();
		newBuyBean.setUserId(userId + "");
		newBuyBean.setProcType(insureType);
		newBuyBean.setProcId(procId);
		newBuyBean.setInsurerId(insurerId);
		newBuyBean.setPolicyHolder(etApplicant.getText().toString());
		newBuyBean.setInsured(etInsured.getText().toString());
		newBuyBean.setGoodsName(etGoods.getText().toString());
		newBuyBean.setGoodsCount(etPackNum.getText().toString());
		newBuyBean.setTransportFrom(etbeginAddr.getText().toString());
		newBuyBean.setTransportTo(etDestination.getText().toString());
		newBuyBean.setTransit(etInterim.getText().toString());
		newBuyBean.setTransportDate(etDate.getText().toString());
		newBuyBean.setTransport_num(etTranNo.getText().toString());
		newBuyBean.setTransportCarno(etCarNumber.getText().toString());
		newBuyBean.setPolicyAmount(etInsureMoney.getText().toString());
		newBuyBean.setPolicyPay(etInsureCosts.getText().toString());
		newBuyBean.setPolicy_rate(strRate);
		newBuyBean.setPolicy_min_amount(strMinAmount);
		newBuyBean.setProcTypeName(tvPolicyPorc.getText().toString());
		
		if (act_policy_pay!=null&&card_amount!=null) {
			newBuyBean.setAct_policy_pay(act_policy_pay);
			newBuyBean.setCard_amount(card_amount);
		}
		
		// CAR and FRUIT hide most spinners, so fixed type values are sent for them; FRUIT still
		// reads its loading-type spinner, which stays visible. GOODS and any other type read all
		// four cargo spinners.
		if (insureType.equals("CAR")) {
			newBuyBean.setGoods_type("机械设备类");
			newBuyBean.setPackage_type("裸装");
			newBuyBean.setTransport_type("汽运");
			newBuyBean.setLoad_type("非集装箱");
			newBuyBean.setInsurer_type("综合险");
		}else if (insureType.equals("FRUIT")) {
			newBuyBean.setGoods_type("农产品 土畜产类");
			newBuyBean.setPackage_type("裸装");
			newBuyBean.setTransport_type("汽运");
			String load_type=arryLoading[loadingType.getSelectedItemPosition()];
			newBuyBean.setLoad_type(load_type);
			newBuyBean.setInsurer_type("基本险");
		}else {
			String goods_type=arryGoods[goodsType.getSelectedItemPosition()];
			newBuyBean.setGoods_type(goods_type);
			String package_type=arryPackage[packageType.getSelectedItemPosition()];
			newBuyBean.setPackage_type(package_type);
			String transport_type=arryTran[tranType.getSelectedItemPosition()];
			newBuyBean.setTransport_type(transport_type);
			String load_type=arryLoading[loadingType.getSelectedItemPosition()];
			newBuyBean.setLoad_type(load_type);
			newBuyBean.setInsurer_type("综合险");
		}
		// The status comes from the incoming bean, not from the form.
		newBuyBean.setPolicyStatus(insureBuyBean.getPolicyStatus());
		// Only a modification carries the policy id, so a hurried purchase is confirmed as a new
		// policy.
		if (actionType!=null&&actionType.equals("modify")) {
			newBuyBean.setPolicyId(policyId);
		}
	    Intent intent=new Intent(this,InsuranceConfirmActivity.class);
	    // Any value of the incoming youhui extra is passed on as "no".
	    if (getIntent().getStringExtra("youhui")!=null) {
	    	intent.putExtra("youhui", "no");
		}
		startActivity(intent
				.putExtra("actionType",actionType)
				.putExtra("insureBuyBean", newBuyBean));
	}

	//数据处理
	@Override
	public void setHandlerData(String data, int connectionId) {
		// The reply is judged by its code node; on failure the server's info text is shown. Every
		// reply ends with dismissProgress.
		if (DataControlUtil.getBoolDataByNode(data, "code")) {    //成功
			if(connectionId==1){
				BindUpdateOrHurryData(data);
			}else if(connectionId==2){
				String payUrl="";
				String payParam="";
				// Each key is parsed only if its name appears in the data text. A non-empty
				// PAY_LINK opens the web page, otherwise a non-empty PAY_PARAM opens
				// WXPayEntryActivity, otherwise the policy list opens; each path closes this form.
				if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_LINK")) {
					payUrl=DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_LINK");
				}
				if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_PARAM")) {
					payParam=DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM");
				}
					if (payUrl.length()==0) {
						if (payParam.length()>0) {
							Intent intent =new Intent(InsuranceBuyActivity.this, WXPayEntryActivity.class).putExtra("data", payParam);
							startActivity(intent);
							finish();
						}else {
							Intent intent =new Intent(this, MainActivity.class).putExtra("fragmentTag", "list");
							startActivity(intent);
							finish();
						}
					}else {
						startActivity(new Intent(this,WebViewActivity.class).putExtra("loadUrl",payUrl).putExtra("fromType", "policyList"));
						finish();
					}
			}else if(connectionId==3){

			}else if(connectionId==4){
				// Same routing as id 2, except that when no payment is needed the server's info
				// message is also shown.
				String payUrl="";
				String payParam="";
				if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_LINK")) {
					payUrl=DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_LINK");
				}
				if (DataControlUtil.getStrDataByNode(data, "data").contains("PAY_PARAM")) {
					payParam=DataControlUtil.getJsonObjDataNode(data, "data").optString("PAY_PARAM");
				}
				if (payUrl.length()==0) {
					if (payParam.length()>0) {
						Intent intent =new Intent(this, WXPayEntryActivity.class).putExtra("data", payParam);
						startActivity(intent);
						finish();
					}else {
						Intent intent =new Intent(this, MainActivity.class).putExtra("fragmentTag", "list");
						startActivity(intent);
						MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));
						finish();
					}
				}else {
					startActivity(new Intent(this,WebViewActivity.class).putExtra("loadUrl",payUrl).putExtra("fromType", "policyList"));
					finish();
				}
			}else if (connectionId==5) {
				// Only the first entry supplies rate, minimum, insurer and product name; an empty
				// or missing array leaves the earlier values.
				JSONArray jarry=DataControlUtil.getJsonArryDataNode(data, "data");
				if (jarry!=null&&jarry.length()>0) {
					strRate=jarry.optJSONObject(0).optString("rate");
					strMinAmount=jarry.optJSONObject(0).optString("minAmount");
					companyName=jarry.optJSONObject(0).optString("insurer");
					tvPolicyPorc.setText(jarry.optJSONObject(0).optString("procName"));
					etInsurePercent.setText(strRate + "%");
					etInsureminiMoney.setText(strMinAmount);
					declaration=jarry.optJSONObject(0).optString("insurerDeclaration");
					maxAmount=jarry.optJSONObject(0).optString("maxPolicyAmount");
					
					// Parsing here is what lets the watcher use the new rate; if it fails, the
					// shown text and the numbers used can differ.
					try {
						rate = Double.parseDouble(strRate);
						minAmount= Double.parseDouble(strMinAmount);
					} catch (Exception e) {
					}
				}
			}
		}else {
			MyToast.show(DataControlUtil.getStrDataByNode(data, "info"));    //操作失败
		}
		dismissProgress();
	}
	
	/**
	 * Fills the form from the saved policy in the id-1 reply; each field parses the data node
	 * again from the raw string.
	 */
	private void BindUpdateOrHurryData(String data) {
		tvPolicyPorc.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("procTypeName"));
		etApplicant.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("policyHolder"));
		etInsured.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("insured"));
		etGoods.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("goodsName"));
		etPackNum.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("goodsCount"));
		etbeginAddr.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportFrom"));
		etDestination.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportTo"));
		etInterim.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transit"));
		etTranNo.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transport_num"));
		etCarNumber.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportCarno"));
		// Each spinner is matched against its array by exact text.
		setSpinnerPos(goodsType, arryGoods, DataControlUtil.getJsonObjDataNode(data, "data").optString("goods_type"));
		setSpinnerPos(packageType, arryPackage, DataControlUtil.getJsonObjDataNode(data, "data").optString("package_type"));
		setSpinnerPos(tranType, arryTran, DataControlUtil.getJsonObjDataNode(data, "data").optString("transport_type"));
		setSpinnerPos(loadingType, arryLoading, DataControlUtil.getJsonObjDataNode(data, "data").optString("load_type"));
		setSpinnerPos(mInsureType, arryInsure, DataControlUtil.getJsonObjDataNode(data, "data").optString("insurer_type"));
		setSpinnerPos(yesOrNo, arryYN, DataControlUtil.getJsonObjDataNode(data, "data").optString("theft_flag"));
		// optString gives an empty string for a missing key, so after this call act_policy_pay and
		// card_amount are never null and submitData always forwards them.
		payStatus=DataControlUtil.getJsonObjDataNode(data, "data").optString("payStatus");
		act_policy_pay=DataControlUtil.getJsonObjDataNode(data, "data").optString("act_policy_pay");
		card_amount=DataControlUtil.getJsonObjDataNode(data, "data").optString("card_amount");
		if (actionType!=null&&actionType.equals("modify")) {
			newPolicyId = policyId;
			// The amount is set before the premium because setting it fires the watcher, which
			// would otherwise overwrite the saved premium. For example, with rate still 0 the
			// watcher writes "0.000", and the next line replaces it with the saved premium.
			etInsureMoney.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("policyAmount"));
			etInsureCosts.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("policyPay"));
			etDate.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("transportDate"));
			strRate = DataControlUtil.getJsonObjDataNode(data, "data").optString("policy_rate");
			strMinAmount = DataControlUtil.getJsonObjDataNode(data, "data").optString("policy_min_amount");
			etInsurePercent.setText(strRate+"%");
			// In this path only, the minimum premium is shown with the currency suffix.
			etInsureminiMoney.setText(strMinAmount+"元");		
		}else {
			long timeStamp = System.currentTimeMillis();
	        etDate.setText(CommonUtils.timeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm"));
		}
		// The type is read after the form is filled; a reply without procType yields an empty
		// string, and then no rows are hidden.
		insureType = DataControlUtil.getJsonObjDataNode(data, "data").optString("procType");
		insurerId=DataControlUtil.getJsonObjDataNode(data, "data").optString("insurerId");
		procId=DataControlUtil.getJsonObjDataNode(data, "data").optString("product_id");
		
		if (insureType.equals("CAR")) {
			findViewById(R.id.goodsType_area).setVisibility(View.GONE);
			findViewById(R.id.packageType_area).setVisibility(View.GONE);
			findViewById(R.id.tranType_area).setVisibility(View.GONE);
			findViewById(R.id.loadingType_area).setVisibility(View.GONE);
			findViewById(R.id.mainInsureType_area).setVisibility(View.GONE);
			findViewById(R.id.yesOrNo_area).setVisibility(View.GONE);
		}else if (insureType.equals("FRUIT")) {
			findViewById(R.id.goodsType_area).setVisibility(View.GONE);
			findViewById(R.id.packageType_area).setVisibility(View.GONE);
			findViewById(R.id.tranType_area).setVisibility(View.GONE);
			findViewById(R.id.mainInsureType_area).setVisibility(View.GONE);
			findViewById(R.id.yesOrNo_area).setVisibility(View.GONE);
		}else if(insureType.equals("GOODS")){
			findViewById(R.id.mainInsureType_area).setVisibility(View.GONE);
			findViewById(R.id.yesOrNo_area).setVisibility(View.GONE);
		}
		
		// A hurried purchase starts unpaid and fetches the current rate and minimum for its
		// product and insurer (reply id 5), because this branch never set them from the saved
		// policy.
		if (actionType!=null&&actionType.equals("buy_hurry")) {
			payStatus="0";
			action.sendGetRequest("http://www.insurance-portal.example/service/common/findProRate?proType="+insureType
					+"&insurerId="+insurerId, 5);
		}
	}
	
	/**
	 * Selects the first entry equal to content; with no match, or a null content, the selection
	 * stays unchanged.
	 */
	private void setSpinnerPos(Spinner spinner,String[] arry,String content){
		for (int i = 0; i < arry.length; i++) {
			if (arry[i].equals(content)) {
				spinner.setSelection(i);
				break;
			}
		}
	}
}
