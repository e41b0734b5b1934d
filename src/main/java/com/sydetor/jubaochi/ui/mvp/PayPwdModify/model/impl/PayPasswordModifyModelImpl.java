/*
 * Runs the two SMS-code requests for changing a payment password through OkGo and RxJava. Each
 * request parses the JSON reply, keeps one String from it, and delivers it on the Android main
 * thread to the listener passed in. The listener lives in a single field shared by both methods,
 * and subscriptions go to the inherited addDisposable. stopRequestQueue disposes them and clears
 * the listener. Getting a code reports with flag 120, and submitting it reports with 121.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdModify.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PayPwdModify.model.PayPasswordModifyModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 功能描述：支付密码修改动作
 */
public class PayPasswordModifyModelImpl extends BaseCommonModelImpl implements PayPasswordModifyModel {

    /**
     * Overwritten by each request, so overlapping calls send every result to the most recent
     * listener; it is null after stopRequestQueue, which is why the callbacks check it before use.
     */
    private OnSimpleDataListener listener;

    @Override
    public void nextGetSmsCode(String mobile, String bizCode, boolean isNeedShowProgress, OnSimpleDataListener listener) {
        this.listener = listener;
        // A GET, unlike the other request here, with mobile and bizCode as query parameters and
        // the token in the X-Authorization header.
        OkGo.<LzyResponse<String>>get(Constants.URL_ADDED_QUICK_PAY_PWD_GET_CODE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("mobile", mobile)
                .params("bizCode", bizCode)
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
                        // Passes on the reply's info field; a null info becomes a
                        // NullPointerException in onError, because RxJava 2 map refuses null
                        // results.
                        return response.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull String t) {
                        onBaseNext("confirmPay", t.toString());
                        // Reads the shared field, so a later call or stopRequestQueue changes who
                        // is told about this result.
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(120, t);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(120, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(120);
                        }
                    }
                });
    }

    @Override
    public void nextModifySmsCode(String mobile, String paySmsCode, boolean isNeedShowProgress, OnSimpleDataListener listener) {
        this.listener = listener;
        // POSTs the mobile number and the received paySmsCode; unlike the other requests in these
        // models, it keeps response.data rather than response.info.
        OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_PAY_PWD_MODIFY_CODE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("mobile", mobile)
                .params("paySmsCode", paySmsCode)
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
                        // A null data field fails the stream with a NullPointerException, which is
                        // reported with flag 121 through onError.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull String t) {
                        onBaseNext("confirmPay", t.toString());
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(121, t);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(121, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a successful onNext; a failure ends in onError
                        // instead.
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(121);
                        }
                    }
                });
    }

    @Override
    public void stopRequestQueue() {
        // Drops the listener after disposing, so the guarded callbacks ignore any result the
        // inherited dispose() does not stop.
        dispose();
        listener = null;
    }

}
