/*
 * Shows a withdrawal form and submits it. onStart reads the user id, the business name (used as
 * the phone number) and the account type from preferences, builds a CommonDataAction and requests
 * the default bank card as connection 1. Picking a card in a child activity fills the same views
 * through onActivityResult. The code button starts a countdown and requests an SMS code as
 * connection 3. submitInfo validates the fields, asks for confirmation and then posts the
 * withdrawal as connection 2, while setHandlerData routes every response by its connection id.
 */
package com.fenvofen.hiyees.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.treasurepool.AppUI;
import com.android.treasurepool.BaseActivity;
import com.android.treasurepool.R;
import com.fenvofen.hiyees.data.CommonDataAction;
import com.fenvofen.hiyees.data.DataControlUtil;
import com.fenvofen.hiyees.listener.HttpDataHandlerListener;
import com.fenvofen.hiyees.ui.widget.MyToast;
import com.fenvofen.hiyees.util.CustomDialog;
import com.fenvofen.hiyees.util.IconBack;
import com.fenvofen.hiyees.util.PreferencesUtil;
import com.fenvofen.hiyees.util.Statistics;
import com.fenvofen.hiyees.util.TimeCount;
import com.loopj.android.http.RequestParams;

/**
 * The activity registers itself as the data, HTTP-error and unknown-error listener in onStart, so
 * every response for ids 1, 2 and 3 reaches setHandlerData.
 */
public class WithdrawInfoActivity extends BaseActivity implements HttpDataHandlerListener {

	/**
	 * 绑定的银行信息
	 */
	private LinearLayout llBankInfo;

	private TextView tvBankName;
	private TextView tvAccountName;
	private TextView tvBankAccount;
	private TextView tvSubBank;

	private ImageView imgBankIcon;
	/**
	 * 提现金额
	 */
	private TextView tvExtract;
	
	/**
	 * Read from the "EXTRACT_PROFIT" intent extra, shown as-is and sent unparsed as
	 * balance_amount.
	 */
	private String extractAmount;
	/**
	 * 添加提现信息
	 */
	private LinearLayout ll_addInfo;

	private Button btnBill;

	/**
	 * 提现（确定）
	 */
	private Button btnWithdraw;
	
	/**
	 * 提现通知框与提现确认框
	 */
	private CustomDialog customDialog;
	private CustomDialog customDialog1;
	
	/**
	 * 获取验证码
	 */
	private Button btnCode;
	
	/**
	 * 输入验证码
	 */
	private EditText edSMS;
	
	/**
	 * Defaults to -1 when the preference is missing; that value is then sent in both the bank
	 * query and user_id.
	 */
	private Long userId;
	/**
	 * Read from the "businessName" preference and sent as the phone parameter of the SMS request.
	 */
	private String userName;
	/**
	 * Set either from the default-bank response or from the child activity's result, whichever
	 * arrives last.
	 */
	private String userCardId;
	/**
	 * Taken from the "maxId" intent extra and forwarded unchanged as maxProfitId.
	 */
	private String maxId;
	
	/**
	 * Rebuilt on every onStart, so the click handlers always use the newest instance.
	 */
	private CommonDataAction action;
	/**
	 * Only "S" selects the salesman endpoint; any other value, including the "" default, selects
	 * the extend endpoint.
	 */
	private String accountType;

	private View topView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_info);
		IconBack.bcak(this);
	}

	@Override
	public void initView() {

		topView = findViewById(R.id.title_layout);
		// The title, background and right-view calls below act on the view bound here, so binding
		// must come first.
		AppUI.getInstance().bindTopView(topView);
		AppUI.getInstance().setTopTitle("提现", getResources().getColor(R.color.black));
		AppUI.getInstance().setBgView(this, getResources().getColor(R.color.white));
		AppUI.getInstance().setRightView(0,"",getResources().getColor(R.color.toolbar_title_color),"");
		
		llBankInfo = (LinearLayout) findViewById(R.id.llBankInfo);

		tvBankName = (TextView) findViewById(R.id.tvBankName);
		tvAccountName = (TextView) findViewById(R.id.tvAccountName);
		tvBankAccount = (TextView) findViewById(R.id.tvBankAccount);
		tvSubBank = (TextView) findViewById(R.id.tvSubBank);
		imgBankIcon = (ImageView) findViewById(R.id.imgBankIcon);
		tvExtract = (TextView) findViewById(R.id.tvExtract);
		btnCode = (Button) findViewById(R.id.btnCode);
		edSMS = (EditText) findViewById(R.id.edSMS);
		
		extractAmount = getIntent().getStringExtra("EXTRACT_PROFIT");
		maxId = getIntent().getStringExtra("maxId");
		tvExtract.setText(extractAmount);

		// 60000 ms total at 1000 ms ticks gives 60 ticks on btnCode.
		final TimeCount myCountDownTimer = new TimeCount(60000, 1000, btnCode,this,false);
		btnCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Statistics.onEvent(WithdrawInfoActivity.this, "btn_get_verification", "获取验证码");
				// Only "" is rejected, which is the preference default, so a user with no stored
				// name sees the toast and no request is sent.
				if("".equals(userName)){
					MyToast.show("用户名不正确，请重新输入");
				}else {
					// The countdown starts before the request is sent. A success reply for id 3
					// changes nothing in setHandlerData, and a failure only shows the "info"
					// toast.
					myCountDownTimer.start();
					String uriAPI = "http://www.server.example/TreasurePool/common/sendSMS?phone="+userName;
					action.sendGetRequest(uriAPI, 3);
				}
			}
		});
		
		ll_addInfo = (LinearLayout) findViewById(R.id.ll_addInfo);

		// Both panels use request code 0, so onActivityResult handles results from either child
		// the same way.
		ll_addInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(WithdrawInfoActivity.this,
						WithdrawAddActivity.class), 0);
			}
		});

		llBankInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(WithdrawInfoActivity.this,
						BankListActivity.class), 0);
			}
		});

		btnWithdraw = (Button) findViewById(R.id.btnWithdraw);

		btnWithdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitInfo();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked: any returned Intent replaces the shown card, and a child that
		// returns no data leaves the view unchanged.
		if (requestCode == 0 && data != null) {
			llBankInfo.setVisibility(View.VISIBLE);
			ll_addInfo.setVisibility(View.GONE);
			String bankName = data.getStringExtra("bankName");
			tvBankName.setText(bankName);
			tvAccountName.setText(data.getStringExtra("userName"));
			tvBankAccount.setText(data.getStringExtra("bankAccount"));
			tvSubBank.setText(data.getStringExtra("account_subbranch"));
			userCardId = data.getStringExtra("userCardId");
			setImgBankIcon(bankName);
		}
	}
	
	private void submitInfo(){
		// The checks run in order and the first failure shows its toast and stops. For example, an
		// empty SMS field is reported only once the earlier three checks pass.
		if("".equals(tvAccountName.getText().toString())){
			MyToast.show("请添加提现信息");
		}else if("".equals(userCardId)){
			MyToast.show("身份证号不能为空");
		}else if("".equals(extractAmount)){
			MyToast.show("提现金额不能为空");
		}else if("".equals(edSMS.getText().toString())){
			MyToast.show("验证码不能为空");
		}else{
			// Html.fromHtml followed by toString drops the bold styling and turns each <br> into a
			// newline, so the dialog gets plain multi-line text.
			String  content = "<b>收款人:</b>"+tvAccountName.getText().toString()
					+"<br><br><b>身份证号:</b>"+userCardId
					+"<br><br><b>收款账号:</b>"+tvBankAccount.getText().toString()
					+"<br><br><b>开户行:</b>"+tvBankName.getText().toString()
					+"<br><br><b>开户支行:</b>"+tvSubBank.getText().toString()
					+"<br><br><b>提现金额:</b>"+extractAmount+"<br>";
			customDialog1 = new CustomDialog(this, R.layout.dialog_layout_default);
			customDialog1.setTitle("提现确认");
			customDialog1.setMessage(Html.fromHtml(content).toString());
			customDialog1.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
				@Override
				public void onYesClick() {
					RequestParams params = new RequestParams();
 		    		// With userId 42 this puts "42"; with the -1 default it puts "-1".
 		    		params.put("user_id", "" + String.valueOf(userId));
		    		params.put("balance_amount", extractAmount);
		    		params.put("payee_name", tvAccountName.getText().toString());
		    		params.put("payee_account", tvBankAccount.getText().toString());
		    		params.put("payee_id_card", userCardId);
		    		params.put("account_bank", tvBankName.getText().toString());
		    		params.put("account_subbranch", tvSubBank.getText().toString());
		    		params.put("maxProfitId", maxId);
		    		params.put("smsCode", edSMS.getText().toString());
 		    		if("S".equals(accountType)){
 		    			action.sendPostRequest("http://www.server.example/TreasurePool/api/salesman/salesManExtract", params, 2);
 		    		}else{
 		    			action.sendPostRequest("http://www.server.example/TreasurePool/api/extend/extendExtract", params, 2);
 		    		}
					// The dialog closes as soon as the request is queued, and the result arrives
					// later in setHandlerData under id 2.
					customDialog1.dismiss();
				}
			});
			customDialog1.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
				@Override
				public void onNoClick() {
					customDialog1.dismiss();
				}
			});
			customDialog1.show();
		}
	}
	
	@Override
	protected void onStart() {
		// Runs each time the activity becomes visible, so the default-bank request is sent again
		// on every return to this screen.
		userId = PreferencesUtil.getPrefLong(this, "userId", -1L);
		userName = PreferencesUtil.getPrefString(this, "businessName","");
		accountType = PreferencesUtil.getPrefString(this, "accounType", "");
		action = new CommonDataAction(this);
		action.setHttpDataHandlerListener(this);
		action.setHttpErrorListener(this);
		action.setUnknowErrorListener(this);
		String uriAPI = "http://www.server.example/TreasurePool/api/balanceBank/findDefaultBank?userId="+userId;
		action.sendGetRequest(uriAPI, 1);
		super.onStart();
	}
	@Override
	public void initData() {

	}

	/**
	 * 设置银行图标
	 *
	 * @param bankName
	 */
	private void setImgBankIcon(String bankName) {
		// Each branch compares a literal against bankName, so a null or unknown name falls through
		// to resource 0, which clears the icon.
		if ("农业银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_ny);
		} else if ("工商银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_icbc);
		} else if ("招商银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_zs);
		} else if ("中国银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_zh);
		} else if ("建设银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_js);
		} else if ("光大银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_gd);
		} else if ("中信银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_zx);
		} else if ("交通银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_jt);
		} else if ("民生银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_ms);
		} else if ("邮政储蓄银行".equals(bankName)) {
			imgBankIcon.setBackgroundResource(R.drawable.bank_yz);
		} else {
			imgBankIcon.setBackgroundResource(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. Every key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	public void setHandlerData(String data,final int connectionId) {
		// The boolean "code" node picks between the success and failure branches for every
		// connection id.
		boolean code = DataControlUtil.getBoolDataByNode(data, "code");
		if(code){
			if (connectionId == 1) {
				llBankInfo.setVisibility(View.VISIBLE);
				ll_addInfo.setVisibility(View.GONE);
				// The card fields come from the "data" object of the response; optString fills in
				// a default when a key is absent.
				String bankName = DataControlUtil.getJsonObjDataNode(data, "data").optString("account_bank");
				tvBankName.setText(bankName);
				tvAccountName.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("payee_name"));
				tvBankAccount.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("payee_account"));
				tvSubBank.setText(DataControlUtil.getJsonObjDataNode(data, "data").optString("account_subbranch"));
				userCardId = DataControlUtil.getJsonObjDataNode(data, "data").optString("payee_id_card");
				setImgBankIcon(bankName);
		   }else if (connectionId == 2){
			   // Both buttons dismiss, log the same event and finish, so either choice closes the
			   // screen after a successful submission.
			   customDialog = new CustomDialog(this, R.layout.dialog_layout);
			   customDialog.setTitle("提现通知");
			   customDialog.setMessage("您的提现信息已成功提交!");
			   customDialog.setYesOnclickListener("知道了", new CustomDialog.onYesOnclickListener() {
					@Override
					public void onYesClick() {
						customDialog.dismiss();
						Statistics.onEvent(WithdrawInfoActivity.this, "withdraw_confirm", "提现确认");
						finish();
					}
				});
			   customDialog.setNoOnclickListener("取消", new CustomDialog.onNoOnclickListener() {
					@Override
					public void onNoClick() {
						customDialog.dismiss();
						Statistics.onEvent(WithdrawInfoActivity.this, "withdraw_confirm", "提现确认");
						finish();
					}
				});
				customDialog.show();
		   }
		}else{
			// A failed id 1 means no default card, so the add-info panel is shown instead.
			// Failures for ids 2 and 3 show the server's "info" text.
			if (connectionId == 1) {
				llBankInfo.setVisibility(View.GONE);
				ll_addInfo.setVisibility(View.VISIBLE);
			}else{
				MyToast.show( DataControlUtil.getStrDataByNode(data, "info"));
			}
		}
		// Reached after every branch, including success replies for id 3 that otherwise do
		// nothing.
		dismissProgress();
	}
}
