/*
 * Sends an SMS verification code to the server to confirm a quick payment or a quick recharge,
 * using OkGo to post a form with the stored auth token and RxJava to deliver the reply. Each reply
 * is parsed into an LzyResponse, reduced to its data string, observed on the Android main thread
 * and relayed to the caller's OnSimpleDataListener under the caller's tag. Every subscription is
 * registered with the base class through addDisposable, and stopDispose calls the base dispose().
 * Under the RxJava contract onError and onComplete exclude each other, so the listener hears one
 * of them per request.
 */
package com.sydetor.jubaochi.ui.mvp.PhoneSms.model.impl;

import android.app.Activity;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.PaymentBankBean;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PhoneSms.model.PhoneSmsModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PhoneSmsModelImpl extends BaseCommonModelImpl implements PhoneSmsModel {

    private Activity activity;
    /**
     * Holds the last listener passed in; the observers below call the listener parameter captured
     * by each call, not this field.
     */
    private OnSimpleDataListener listener;
    private List<PaymentBankBean> list;
    private List<PaymentBankBean> listData = new ArrayList<>();
    private Object object = new Object();

    public PhoneSmsModelImpl() {

    }

    public PhoneSmsModelImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void stopDispose() {
        // Ends the subscriptions registered through addDisposable, so a pending confirmation
        // should deliver no more callbacks.
        dispose();
    }

    @Override
    public void nextConfirmPay(final int tag, String recordId, String orderId, String verifyCode, final OnSimpleDataListener listener) {
        this.listener = listener;
        // The token is read when the request is built, so each call uses whatever login is current
        // at that moment.
        Observable<String> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_PAY_CONFIRM)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("recordId", recordId)
                .params("orderId", orderId)
                .params("smsCode", verifyCode)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // RxJava 2 rejects a null from map, so a reply whose data is null reaches
                        // onError as a NullPointerException instead of onNext.
                        return response.data;
                    }
                });
        // Results are observed on the main thread so the listener may update views directly.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registering the subscription here lets stopDispose end it before the
                        // reply arrives.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        // Logs the reply under the label confirmPay through the base class before
                        // the listener sees it.
                        PhoneSmsModelImpl.this.onBaseNext("confirmPay", data.toString());
                        listener.onNext(tag, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base hook runs first; after an error RxJava sends no onComplete, so
                        // this is the last callback for this tag.
                        onBaseError(e);
                        listener.onError(tag, e);

                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(tag);

                    }
                });

    }

    @Override
    public void nextConfirmPay(final int tag, String recordId, String verifyCode, final OnSimpleDataListener listener) {
        this.listener = listener;
        Observable<String> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_RECHARGE_CONFIRM)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("recordId", recordId)
                .params("smsCode", verifyCode)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // Same null rule as the pay overload: a null data field ends in onError.
                        return response.data;
                    }
                });
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        PhoneSmsModelImpl.this.onBaseNext("confirmPay", data.toString());
                        listener.onNext(tag, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(tag, e);

                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(tag);

                    }
                });
    }
}
