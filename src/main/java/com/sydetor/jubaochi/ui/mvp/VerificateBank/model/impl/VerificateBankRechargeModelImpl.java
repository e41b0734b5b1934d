/*
 * Posts a JSON body with the stored auth token to the URL_ADDED_QUICK_RECHARGE_BIND endpoint and
 * hands the response's data string to a listener. The request runs through an RxJava chain: OkGo
 * post, JSON conversion into a wrapper, extraction of its data field, and delivery on the Android
 * main thread. Each observer callback first runs the base class's hook and then the listener, and
 * stopDispose calls the base class's dispose().
 */
package com.sydetor.jubaochi.ui.mvp.VerificateBank.model.impl;

import android.app.Activity;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.ui.listener.OnVerificationBankListener;
import com.sydetor.jubaochi.ui.mvp.VerificateBank.model.VerificateBankModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class VerificateBankRechargeModelImpl extends BaseCommonModelImpl implements VerificateBankModel {

	private Activity activity;
	private Object object = new Object();
	private OnVerificationBankListener listener;

	public VerificateBankRechargeModelImpl() {
	}

	public VerificateBankRechargeModelImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void nextBindBank(final int requestWhat, String json, final OnVerificationBankListener listener) {
		// The token is fetched from AppDataService each time this runs, so a refreshed token is
		// used from the next call on.
		this.listener = listener;
		((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Constants.URL_ADDED_QUICK_RECHARGE_BIND)
				.headers("X-Authorization", AppDataService.getInstance().getToken()))
				.upJson(json))
				.converter(new JsonConvert<LzyResponse<String>>() {
				}))
				.adapt(new ObservableBody()))
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {

					}
				})
				.map(new Function<LzyResponse<String>, String>() {
					@Override
					public String apply(@NonNull LzyResponse<String> stringLzyResponse) throws Exception {
						// RxJava 2's map does not accept a null return, so a response without data
						// ends in onError with a NullPointerException.
						return stringLzyResponse.data;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {

					@Override
					public void onSubscribe(@NonNull Disposable d) {
						// The subscription reaches the base class before any callback below can
						// fire.
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull String data) {
						// Runs on the main thread because of observeOn. The base hook sees the
						// data before the listener, and requestWhat ties the result to its
						// request.
						onBaseNext("confirmPay", data.toString());
						listener.onNext(requestWhat, data);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// Only one of onError and onComplete can reach the listener for a given
						// request.
						onBaseError(e);
						listener.onError(requestWhat, e);
					}

					@Override
					public void onComplete() {
						onBaseComplete();
						listener.onComplete(requestWhat);
					}
				});
	}

	@Override
	public void nextBindBank1(final int requestWhat, String json, final OnVerificationBankListener listener) {
	}

	@Override
	public void stopDispose() {
		// Calls the base class's dispose(). The subscription from nextBindBank was handed over
		// through addDisposable.
		dispose();
	}
}
