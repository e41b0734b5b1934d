/*
 * Sends payment-password requests with OkGo and turns each JSON reply into an RxJava Observable,
 * which is mapped to a single String and delivered on the Android main thread to the listener
 * given in the call. Both request methods store their listener in one shared field and register
 * their subscription with the inherited addDisposable. stopRequestQueue calls the inherited
 * dispose() and clears that field. Each request reports with its own flag, 117 for the password
 * check and 115 for confirming payment, so one listener can tell the two apart.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.Md5Tool;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PayPwdConfirm.model.PayPasswordConfirmModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 功能描述：支付密码设置动作
 */
public class PayPasswordConfirmModelImpl extends BaseCommonModelImpl implements PayPasswordConfirmModel {

    /**
     * Shared by both requests and overwritten by each call, so if a password check and a payment
     * confirmation overlap, both results go to whichever listener was passed last; it is null
     * after stopRequestQueue.
     */
    private OnSimpleDataListener listener;

    @Override
    public void modifyPayPwd(String password, boolean isNeedShowProgress, OnSimpleDataListener listener) {
        this.listener = listener;
        // POSTs the user's token in the X-Authorization header, and the password as the output of
        // Md5Tool.encryption rather than the raw text.
        OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_PAY_MATCH_PWD)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("payPassword", Md5Tool.encryption(password))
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
                        // Only the reply's info text moves downstream; RxJava 2 forbids null
                        // items, so a null info makes map raise a NullPointerException that
                        // arrives in onError instead of onNext.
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
                        // The field, not the parameter, is read here, so a listener replaced by a
                        // later call or cleared by stopRequestQueue decides who is told.
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(117, t);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(117, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A successful request reaches onNext and then onComplete, while a failed
                        // one reaches only onError.
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(117);
                        }
                    }
                });
    }

    @Override
    public void nextConfirmPay(String orderId, String password, boolean isNeedShowProgress, OnSimpleDataListener listener) {
        this.listener = listener;
        // Same pipeline as modifyPayPwd, with orderId added to the form parameters; results carry
        // flag 115 instead of 117.
        OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_PAY_CONFIRM_PAY)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId", orderId)
                .params("payPassword", Md5Tool.encryption(password))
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
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(115, t);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(115, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(115);
                        }
                    }
                });
    }

    @Override
    public void stopRequestQueue() {
        // Clears the listener after disposing, so the guards in the callbacks skip it for any
        // result still arriving.
        dispose();
        listener = null;
    }

}
