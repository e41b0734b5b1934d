/*
 * Sends the pay-password set and update requests with OkGo and RxJava2. Each method stores the
 * listener and POSTs both passwords, passed through Md5Tool.encryption, with the token from
 * AppDataService as the X-Authorization header. It converts the JSON into LzyResponse, keeps only
 * its info string and delivers that on the Android main thread. The subscriber registers its
 * Disposable with the base class, calls the onBase hooks, then calls the listener with a fixed
 * request code, 116 for setting and 118 for updating, so one listener can serve both.
 * stopRequestQueue calls the base dispose() and drops the stored listener.
 */
package com.sydetor.jubaochi.ui.mvp.PayPwdSet.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.Md5Tool;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PayPwdSet.model.PayPasswordSetModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PayPasswordSetModelImpl extends BaseCommonModelImpl implements PayPasswordSetModel {

    /**
     * Holds the most recent listener passed to either request; stopRequestQueue sets it back to
     * null.
     */
    private OnSimpleDataListener listener;

    /**
     * 设置支付密码-确定
     * @param payPassword  新支付密码
     * @param rePayPassword  确定支付密码
     **/
    @Override
    public void nextConfirmPay(String payPassword, String rePayPassword, boolean showProgress, final OnSimpleDataListener listener) {
        this.listener = listener;

        // Both password fields go through Md5Tool.encryption, so the plain values are not placed
        // in the request params; they are sent as two separate fields and this code does not check
        // that they match.
        OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_PAY_ADD_PWD)//
                .headers("X-Authorization", AppDataService.getInstance().getToken())//
                .params("payPassword", Md5Tool.encryption(payPassword))//
                .params("rePayPassword", Md5Tool.encryption(rePayPassword))//
                .converter(new JsonConvert<LzyResponse<String>>() {})//
                .adapt(new ObservableBody<LzyResponse<String>>()) //
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> homeInfoResponse) throws Exception {
                        // Only the info field is passed downstream. If info is null, RxJava2
                        // rejects the null returned from map, and the listener gets onError(116,
                        // e) instead of onNext.
                        return homeInfoResponse.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The subscription is given to the base class through addDisposable;
                        // stopRequestQueue later calls the same base class's dispose().
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String strInfo) {
                        // strInfo cannot be null here because RxJava2 never delivers null to
                        // onNext, so toString() returns it unchanged; the base hook receives the
                        // tag confirmPay, which updatePayPwd reuses.
                        onBaseNext("confirmPay", strInfo.toString());
                        if (EmptyUtils.isNotEmpty(listener)) {
                            // Code 116 marks the set request; the presenter forwards it unchanged,
                            // so a view receiving nextConfirmPay(116, info) knows the first-time
                            // setting got a response.
                            listener.onNext(116, strInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network, conversion and mapping failures all arrive here and are
                        // reported as onError(116, e) after the base hook runs.
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(116, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete after a successful onNext but never after
                        // onError, so the listener sees either 116 next then complete, or a 116
                        // error alone.
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(116);
                        }
                    }
                });
    }

    /**
     * 确认修改支付密码
     **/
    @Override
    public void updatePayPwd(String payPassword, String rePayPassword, String tokenId, boolean showProgress,
            final OnSimpleDataListener listener) {
        // Same pipeline as nextConfirmPay, except that tokenId is added as a plain parameter and
        // every callback reports with code 118.
        this.listener = listener;

        OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_QUICK_PAY_UPDATE_PWD)//
                .headers("X-Authorization", AppDataService.getInstance().getToken())//
                .params("payPassword", Md5Tool.encryption(payPassword))//
                .params("rePayPassword", Md5Tool.encryption(rePayPassword))//
                .params("tokenId", tokenId)//
                .converter(new JsonConvert<LzyResponse<String>>() {})//
                .adapt(new ObservableBody<LzyResponse<String>>()) //
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> homeInfoResponse) throws Exception {
                        return homeInfoResponse.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String strInfo) {
                        onBaseNext("confirmPay", strInfo.toString());
                        if (EmptyUtils.isNotEmpty(listener)) {
                            // Code 118 marks the update request; for example, the view gets
                            // nextConfirmPay(118, info).
                            listener.onNext(118, strInfo);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(118, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(118);
                        }
                    }
                });
    }

    @Override
    public void stopRequestQueue() {
        // Calls the base class's dispose first, then clears the stored listener.
        this.dispose();
        this.listener = null;
    }
}
