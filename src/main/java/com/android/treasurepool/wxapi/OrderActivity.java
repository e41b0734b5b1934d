/*
 * Runs one payment for an order through WeChat or Alipay and reports the outcome. On a fresh start
 * initData reads the pay model and token from the intent and starts payment at once. The pay
 * button instead fetches a token on a worker thread, which posts it to messageHandler on the main
 * thread, and that handler calls payWithWeixin or payWithAlipay. The Alipay path sets
 * waitingAlipayResult so that a later onResume asks payDialog for the result; the override of a
 * then shows a message and either opens the wallet bill or posts the result to the server before
 * returning to the main screen. Network subscriptions are collected in disposables and disposed in
 * onDestroy.
 */
package com.android.treasurepool.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.RequestQueue;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.treasurepool.R;
import com.b.a.c;
import com.b.a.d;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.MainApplication;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.net.okgo.ResponseConverter;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.MyWalletBillActivity;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.LoadingDialog;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class OrderActivity extends Activity implements View.OnClickListener {

	LoadingDialog loadingDialog;
	private TextView logoText;
	private ImageView backView;
	private TextView amountText;
	private Button payButton;
	private LinearLayout weixinPayLayout;
	private LinearLayout zhifubaoPayLayout;
	private LinearLayout logLayout;
	private ImageView weixinCheckedView,zhifubaoCheckedView;
	/**
	 * Start opposite and are always flipped together in onClick, so exactly one channel is
	 * selected at any time.
	 */
	private boolean weixinSelected = true,aliPaySelected = false;
	/**
	 * Sent as the cj query parameter of both token requests; nothing in this class changes it.
	 */
	private int payChannelValue = 2;
	/**
	 * Replaced in onCreate by the amount extra, which defaults to 1 when absent; sent as the amg
	 * parameter.
	 */
	private int amount = 0;
	private String payModel;
	private String tokenId;
	private String origin;
	private String orderId;
	private String pendingValue;
	/**
	 * waitingAlipayResult is set by payWithAlipay and cleared by onResume; firstResume keeps the
	 * resume that follows onCreate from doing that check.
	 */
	private boolean waitingAlipayResult = false,firstResume = true;
	/**
	 * Created by payWithAlipay; onResume relies on it being non-null whenever waitingAlipayResult
	 * is true.
	 */
	private c payDialog;
	private String aliPayToken;
	private CompositeDisposable disposables;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);

		initView();
		// After recreation only orderId comes from the saved bundle, origin and amount are reread
		// from the intent, and initData is skipped, so no payment restarts and payModel and
		// tokenId stay null.
		if(ObjectUtils.isNotEmpty(savedInstanceState)){
			orderId = savedInstanceState.getString("orderId");
			origin = this.getIntent().getStringExtra("origin");
			amount = this.getIntent().getIntExtra("amount",1);
		}else{
			initData();
		}
	}

	public void initView(){
		logoText = (TextView) findViewById(R.id.iv_logo);
		backView = (ImageView) findViewById(R.id.iv_back);
		amountText = (TextView) findViewById(R.id.tv_amount);
		payButton = (Button) findViewById(R.id.btn_sure_pay);
		weixinPayLayout = (LinearLayout) findViewById(R.id.ll_weixin_pay);
		zhifubaoPayLayout = (LinearLayout) findViewById(R.id.ll_zhifubao_pay);
		logLayout = (LinearLayout) findViewById(R.id.ll_log);
		weixinCheckedView = (ImageView) findViewById(R.id.img_weixin_checked);
		zhifubaoCheckedView = (ImageView) findViewById(R.id.img_zhifubao_checked);

		logoText.setOnClickListener(this);
		backView.setOnClickListener(this);
		weixinPayLayout.setOnClickListener(this);
		zhifubaoPayLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	/**
	 * Shows the loading dialog and starts payment straight from intent extras; a missing or
	 * unknown payModel shows a toast and finishes the activity.
	 */
	public void initData(){
		showProgress();
		origin = this.getIntent().getStringExtra("origin");
		orderId = this.getIntent().getStringExtra("orderId");
		amount = this.getIntent().getIntExtra("amount",1);
		payModel = this.getIntent().getStringExtra("payModel");
		tokenId = this.getIntent().getStringExtra("tokenId");

		if(ObjectUtils.isNotEmpty(payModel)){
			if("weixin".equals(payModel)){
				logMessage("请求微信订单号");
				// A null tokenId does nothing further and an empty one only logs failure; in both
				// cases the loading dialog stays shown.
				if(tokenId != null){
					if(!tokenId.equals("")) {
						logMessage("订单号返回成功!");
						payWithWeixin(tokenId);
					} else if (tokenId.equals("")) {
						logMessage("订单号返回失败!");
					}
				}
			}else if("ALIPAY_APP".equals(payModel)){
				logMessage("请求支付宝订单号");
				if(tokenId != null){
					if(!tokenId.equals("")) {
						logMessage("订单号返回成功!");
						payWithAlipay(tokenId);
						Log.d("aliPayValue值",tokenId);
					} else if (tokenId.equals("")) {
						logMessage("订单号返回失败!");
					}
				}
			}else{
				ToastUtils.show("请选择支付方式");
				this.finish();
			}
		}else{
			ToastUtils.show("请选择支付方式");
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			//确认支付
			case R.id.btn_sure_pay:
				// The token fetch runs on a new thread because the blocking HTTP call may not run
				// on the main thread.
				logLayout.removeAllViews();
				if(weixinSelected){
					logMessage("请求微信订单号");
					new Thread(weixinTokenTask).start();
				}
				if(aliPaySelected){
					logMessage("请求支付宝订单号");
					new Thread(aliPayTokenTask).start();
				}
				break;
			//选中微信支付
			case R.id.ll_weixin_pay:
				// Tapping the row that is already selected does nothing; otherwise both flags flip
				// and the check images swap.
				if(!weixinSelected){
					weixinSelected = !weixinSelected;
					aliPaySelected = !aliPaySelected;
					weixinCheckedView.setImageDrawable(getResources().getDrawable(R.drawable.check_box_add_selected));
					zhifubaoCheckedView.setImageDrawable(getResources().getDrawable(R.drawable.check_box_add_default));
				}
				break;
			//选中支付宝支付
			case R.id.ll_zhifubao_pay:
				if(!aliPaySelected){
					weixinSelected = !weixinSelected;
					aliPaySelected = !aliPaySelected;
					weixinCheckedView.setImageDrawable(getResources().getDrawable(R.drawable.check_box_add_default));
					zhifubaoCheckedView.setImageDrawable(getResources().getDrawable(R.drawable.check_box_add_selected));
				}
				break;
			//返回操作界面
			case R.id.iv_back:
				this.finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 请求微信支付token
	 */
	Runnable weixinTokenTask = new Runnable() {
		@Override
		public void run() {
			// Query carries payChannelValue and amount, e.g. cj=2&amg=100 for an amount of 100.
			String WeChatTokenURL = "https://vgw.baofoo.com/fi-test//appWeChat?cj=" + payChannelValue +"&amg="+ amount +"&appId=YOUR_WECHAT_APP_ID";
			Log.d("微信请求TokenId地址",WeChatTokenURL);
			HttpGet weChatToken = new HttpGet(WeChatTokenURL);

			try {

				HttpResponse weChatTokenResponse = new DefaultHttpClient().execute(weChatToken);
				//判断请求是否成功..
				if(weChatTokenResponse.getStatusLine().getStatusCode()==200){
					String weChatTokenString = EntityUtils.toString(weChatTokenResponse.getEntity());
					Log.d("微信:Token请求返回",weChatTokenString);
					// Keeps the text after the first '=', e.g. "tokenId=abc" becomes "abc"; with
					// no '=' indexOf gives -1, so the whole body is kept.
					weChatTokenString = weChatTokenString.substring(weChatTokenString.indexOf("=") + 1, weChatTokenString.length());
					Log.d("Token返回的TokenId",weChatTokenString);
					//通知主线程接受信息
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("weiXinValue", weChatTokenString);
					message.setData(bundle);
					messageHandler.sendMessage(message);
				}else{
					// A non-200 status and any exception both send an empty value, which
					// handleMessage logs as failure.
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("weiXinValue", "");
					message.setData(bundle);
					messageHandler.sendMessage(message);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("weiXinValue", "");
				message.setData(bundle);
				messageHandler.sendMessage(message);
			}

		}
	};

	/**
	 * 请求支付宝支付token
	 */
	Runnable aliPayTokenTask = new Runnable() {
		@Override
		public void run() {
			// Same flow as weixinTokenTask but without an appId parameter, and the parsed token is
			// also stored in aliPayToken from this worker thread.
			String WeChatTokenURL = "https://vgw.baofoo.com/fi-test//appAliPay?cj=" + payChannelValue +"&amg="+ amount ;
			HttpGet aliPayTokenGet = new HttpGet(WeChatTokenURL);

			try {

				HttpResponse aliPayTokenResponse = new DefaultHttpClient().execute(aliPayTokenGet);
				//判断请求是否成功..
				if(aliPayTokenResponse.getStatusLine().getStatusCode()==200){
					String aliPayTokenString = EntityUtils.toString(aliPayTokenResponse.getEntity());
					Log.d("Token:AliPay请求返回",aliPayTokenString);
					aliPayToken = aliPayTokenString.substring(aliPayTokenString.indexOf("=") + 1, aliPayTokenString.length());
					Log.d("Token:AliPay返回的TokenId",aliPayToken);
					//通知主线程接受信息
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("aliPayValue", aliPayToken);
					message.setData(bundle);
					messageHandler.sendMessage(message);
				}else{
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("aliPayValue", "");
					message.setData(bundle);
					messageHandler.sendMessage(message);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("aliPayValue", "");
				message.setData(bundle);
				messageHandler.sendMessage(message);
			}

		}
	};

	/**
	 * 信息处理,用于接收线程传送的值,完成界面的操作
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new Handler() {
		// Runs on the looper of the thread that built the activity, the main thread; each message
		// carries only one of the two keys, so the other lookup is null and its branch is skipped.
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String aliPayValue = null;
			String weiXinValue = data.getString("weiXinValue");
			if (weiXinValue != null) {
				if (!weiXinValue.equals("")) {
					logMessage("订单号返回成功!");
					payWithWeixin(weiXinValue);
				} else if (weiXinValue.equals("")) {
					logMessage("订单号返回失败!");
				}
			}
			aliPayValue = data.getString("aliPayValue");
			if (aliPayValue != null) {
				if (!aliPayValue.equals("")) {
					logMessage("订单号返回成功!");
					payWithAlipay(aliPayValue);
					Log.d("aliPayValue值",aliPayValue);
				} else if (aliPayValue.equals("")) {
					logMessage("订单号返回失败!");
				}
			}

		};
	};



	/**
	 * Hands the token and the WeChat app id to a new d and executes it; no result handling follows
	 * here.
	 */
	private void payWithWeixin(String tokenId) {
		logMessage("调用微信支付...");

		d payTask = new d(OrderActivity.this,tokenId,"YOUR_WECHAT_APP_ID");
		payTask.execute();
	}

	private void payWithAlipay(String tokenId) {
		logMessage("调用支付宝支付...");
		// Set before showing the dialog so that a later onResume calls toGetAliPayResult on
		// payDialog.
		waitingAlipayResult = true;
		payDialog = new c(this,tokenId,R.style.Dialog_Fullscreen) {
			// Takes a JSON result string: dismisses the loading dialog, maps retCode to a toast,
			// with any unlisted code shown as a system error, then routes by origin.
			@Override
			protected void a(String result) {
				dismissProgress();
				logMessage("支付宝返回:" + result);
				JSONObject jsonObject = JSONObject.parseObject(result);
				String retCode = jsonObject.getString("retCode");
				if ("0000".equals(retCode)) {
					ToastUtils.showToast("交易成功");
				} else if ("0312".equals(retCode)) {
					ToastUtils.showToast("此笔订单未支付成功");
				} else if ("0008".equals(retCode)) {
					ToastUtils.showToast("报文交易要素缺失memberId|transid缺少");
				} else if ("0050".equals(retCode)) {
					ToastUtils.showToast("支付超时");
				} else if ("1000".equals(retCode)) {
					ToastUtils.showToast("系统异常，请稍后再试");
				} else if ("0301".equals(retCode)) {
					ToastUtils.showToast("系统繁忙，请稍后再试");
				} else {
					ToastUtils.showToast("系统异常，请稍后再试");
				}
				// A recharge opens the wallet bill screen and returns to main; any other origin
				// posts orderId and retCode to the server, whose callbacks return to main.
				if ("recharge".equals(origin)) {
					Intent intent = new Intent(OrderActivity.this, MyWalletBillActivity.class);
					startActivity(intent);
					returnToMain();
				} else {
					reportOrderResult(orderId, JSONObject.parseObject(result).getString("retCode"));
				}
				// new Handler() binds to the calling thread's looper, so a must run on a looper
				// thread; after 1500 ms it calls moveTaskToFront.
				new Handler().postDelayed(new Runnable(){
					public void run() {
						moveTaskToFront();
					}
				}, 1500);
			}
		};
		payDialog.show();
	}

	/**
	 * Posts orderId and respCode as form params with the stored auth token in X-Authorization,
	 * maps the response to its data field and delivers it on the main thread.
	 */
	private void reportOrderResult(String orderId, String respCode) {
		HashMap<String, String> param = new HashMap<>();
		param.put("orderId",orderId);
		param.put("respCode",respCode);
		org.json.JSONObject jsonObject = new org.json.JSONObject(param);
		PostRequest<LzyResponse<String>> request = OkGo.<LzyResponse<String>>post(ApiUrls.PAYMENT_CLIENT_RESULT_URL)
				.headers("X-Authorization", AppData.getInstance().getToken())
				.converter(new ResponseConverter<LzyResponse<String>>() {
				});
		request.params("orderId", orderId);
		request.params("respCode", respCode);

		Observable<String> observable = request.adapt(new ObservableBody<LzyResponse<String>>())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
					}
				})
				.map(new Function<LzyResponse<String>, String>() {
					@Override
					public String apply(@NonNull LzyResponse<String> stringLzyResponse) throws Exception {
						return stringLzyResponse.data;
					}
				})
				.observeOn(AndroidSchedulers.mainThread());
		observable.subscribe(new Observer<String>() {
			@Override
			public void onSubscribe(@NonNull Disposable disposable) {
				// Registering the subscription lets onDestroy dispose it, so no further callback
				// reaches a destroyed activity.
				OrderActivity.this.addDisposable(disposable);
			}

			@Override
			public void onNext(@NonNull String s) {
				LogUtil.e("--------------------zhifubao",s);
				ToastUtils.showToast(s);
				returnToMain();
			}

			@Override
			public void onError(@NonNull Throwable e) {
				e.printStackTrace();
				// An IllegalStateException shows its own message, or a generic failure text when
				// empty; other errors go to handleException. Either way the activity returns to
				// main.
				if (e instanceof IllegalStateException) {
					if(ObjectUtils.isNotEmpty(e.getMessage())) {
						ToastUtils.show(e.getMessage());
					}else{
						ToastUtils.show("请求失败");
					}
				} else {
					handleException(e);
				}
				returnToMain();
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * Maps network failures to toasts: unknown host or refused connection, timeout, HTTP error and
	 * storage error; any other type shows nothing.
	 */
	public void handleException(Throwable e) {
		if ((e instanceof UnknownHostException) || (e instanceof ConnectException)) {
			ToastUtils.showToast("网络链接失败，请链接网络！");
		} else if (e instanceof SocketTimeoutException) {
			ToastUtils.showToast("网络请求超时！");
		} else if (e instanceof HttpException) {
			ToastUtils.showToast("服务器出错了！");
		} else if (e instanceof StorageException) {
			ToastUtils.showToast("SD卡不存在或无权限");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissProgress();
	}

	/**
	 * Creates the dialog once and reuses it; calling again while it is showing has no effect.
	 */
	public void showProgress(){
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setCancelable(true);
		}
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * Same as showProgress() but sets msg on the dialog before showing it.
	 */
	public void showProgress(String msg){
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(this);
			loadingDialog.setCancelable(true);
		}
		loadingDialog.setMessage(msg);
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void dismissProgress() {
		// Any exception from dismiss is swallowed so onPause and onDestroy always continue.
		try {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Calls MainApplication's finishOtherActivity with MainActivity.class, then finishes this
	 * activity; used by the recharge path and both server callbacks.
	 */
	private void returnToMain(){
		MainApplication.getInstance().finishOtherActivity(MainActivity.class);
		this.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume follows onCreate and is skipped; after that a pending wait is cleared
		// before toGetAliPayResult, so the query runs only once per payment.
		if(!firstResume && waitingAlipayResult){
			waitingAlipayResult = false;
			payDialog.toGetAliPayResult();
		}
		firstResume = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only orderId is saved; onCreate rereads origin and amount from the intent, and
		// waitingAlipayResult and payDialog are not kept.
		super.onSaveInstanceState(outState);

		//保存订单号，重建时恢复
		outState.putString("orderId",orderId);
	}

	private void logMessage(String message) {
		// All progress messages go to LogUtil at error level under a fixed tag; nothing is added
		// to logLayout.
		LogUtil.e("------------",message);
	}

	@SuppressLint("MissingPermission")
	public void moveTaskToFront(){
		// Scans up to 20 running tasks and moves the first whose top activity's package name
		// contains the app id to the front; if none match, nothing happens.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(20);
		for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
			if(runningTaskInfo.topActivity.getPackageName().contains("com.android.treasurepool")){
				am.moveTaskToFront(runningTaskInfo.id, 0);
				return;
			}
		}
	}

	/**
	 * 添加 Disposable
	 */
	public void addDisposable(Disposable disposable) {
		// Created on first use; once dispose() has run, RxJava disposes any disposable added later
		// right away instead of holding it.
		if (disposables == null) {
			disposables = new CompositeDisposable();
		}
		disposables.add(disposable);
	}

	/**
	 * 取消当前 Activity 所有的耗时任务
	 */
	public void dispose() {
		if (disposables != null) {
			disposables.dispose();
		}
	}
	@Override
	protected void onDestroy() {
		// Dismisses the dialog and cancels pending requests before super.onDestroy so neither
		// outlives the activity.
		dismissProgress();
		dispose();
		super.onDestroy();
	}
}
