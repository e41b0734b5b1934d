/*
 * Posts a JSON body with the stored auth token to one of two endpoints and delivers the response's
 * data string to a listener. Both methods build the same RxJava chain: an OkGo request, JSON
 * conversion into a wrapper, extraction of its data field, and an observer that runs the base
 * class's hook before calling the listener. Each subscription goes to the base class through
 * addDisposable, and stopDispose calls the base class's dispose().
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

public class VerificateBankModelImpl extends BaseCommonModelImpl implements VerificateBankModel {

	private Activity activity;
	private Object object = new Object();
	private OnVerificationBankListener listener;

	public VerificateBankModelImpl(){}

	public VerificateBankModelImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void nextBindBank(final int requestWhat, String json, final OnVerificationBankListener listener) {
		// The token is read when the request is built, so a token change affects the next call and
		// not one already sent.
		this.listener = listener ;
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Constants.URL_ADDED_QUICK_PAY_BIND_PAY)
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
						// If data is null, RxJava 2's map rejects it with a NullPointerException,
						// which arrives in onError instead of onNext.
						return stringLzyResponse.data;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

					@Override
					public void onSubscribe(@NonNull Disposable d) {
						// This runs at subscription time, so the base class holds the subscription
						// before any result can arrive.
						addDisposable(d);
					}

					// Because of observeOn(mainThread), onNext, onError and onComplete run on the
					// Android main thread, so listeners may update views.
					@Override
					public void onNext(@NonNull String data) {
						// The base hook runs first with a fixed tag. requestWhat is passed back so
						// one listener can tell concurrent requests apart.
						onBaseNext("confirmPay",data.toString());
						listener.onNext(requestWhat, data);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// Under the Observer contract, onError and onComplete exclude each other,
						// so the listener hears at most one of them per request.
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
		// Same chain as nextBindBank. Only the endpoint constant differs.
		this.listener = listener ;
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(Constants.URL_ADDED_QUICK_RECHARGE_BANK_PAY)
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
						// The null-data rule from nextBindBank applies here too: a null data field
						// ends in onError.
						return stringLzyResponse.data;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

					@Override
					public void onSubscribe(@NonNull Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onNext(@NonNull String data) {
						onBaseNext("confirmPay",data.toString());
						listener.onNext(requestWhat, data);
					}

					@Override
					public void onError(@NonNull Throwable e) {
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
	public void stopDispose() {
		// Subscriptions from both methods were handed to the base class through addDisposable
		// before this call.
		dispose() ;
	}
}
