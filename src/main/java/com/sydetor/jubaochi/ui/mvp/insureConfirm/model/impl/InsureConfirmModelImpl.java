/*
 * Sends the insurance-confirm order requests with OkGo and delivers the results through RxJava to
 * an OnInsureConfirmListener. Each method builds a request that carries the stored token in the
 * X-Authorization header, converts the body to an LzyResponse<String> with JsonConvert, and adapts
 * it to an Observable. The chain extracts one string field, switches to the Android main thread,
 * and forwards next, error and complete to the listener with the caller's code. Every subscription
 * goes to the base class's addDisposable, and stopDispose calls the base dispose().
 */
package com.sydetor.jubaochi.ui.mvp.insureConfirm.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.ui.listener.OnInsureConfirmListener;
import com.sydetor.jubaochi.ui.mvp.insureConfirm.model.InsureConfirmModel;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class InsureConfirmModelImpl extends BaseCommonModelImpl implements InsureConfirmModel {
    private OnInsureConfirmListener listener;
    private Context context;

    public InsureConfirmModelImpl() {
    }

    public InsureConfirmModelImpl(Context context) {
        this.context = context;
    }

    /**
     * Posts RequertJson as the JSON body to the add-order URL and hands the listener the
     * response's data field.
     */
    @Override
    public void getSubmitData(final int what, final String RequertJson, OnInsureConfirmListener listener) {
        this.listener = listener;
        Observable<LzyResponse<String>> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_INSURE_ORDER)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(RequertJson)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>());

        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // RxJava 2 rejects a null return from a mapper, so a response whose data
                        // is null reaches onError with a NullPointerException instead of reaching
                        // onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Hands the Disposable to the base class, the same base whose dispose()
                        // stopDispose calls.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        // The result is never null here, because RxJava 2 never emits null, and
                        // toString() on a String returns the same string.
                        onBaseNext("confirmPay", result.toString());
                        listener.onNext(what, result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // RxJava delivers either onError or onComplete, never both, so the
                        // listener gets exactly one terminal callback per request.
                        onBaseError(e);
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

    /**
     * Posts to the policy-confirm update URL. isSpliceUrl(true) puts orderId into the URL query
     * instead of the body, and RequertJson goes in the body as JSON.
     */
    @Override
    public void getUpdataData(final int what, final String orderId, final String RequertJson, OnInsureConfirmListener listener) {
        this.listener = listener;
        // Logs the order id at error level under a fixed tag before the request is built.
        LogUtil.e("--------------orderId1", orderId);
        Observable<LzyResponse<String>> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_UPDATE_POLICY_CONFIRM)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .isSpliceUrl(true)
                .params("orderId", orderId)
                .isMultipart(true)
                .upJson(RequertJson)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // Uses the same data extraction as the submit request, so a null data
                        // field here also goes to onError.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        onBaseNext("confirmPay", result.toString());
                        // Runs on the main thread through the two-argument onNext, which the
                        // presenter routes by code.
                        listener.onNext(what, result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

    /**
     * Sends a GET with orderId as a query parameter and no body; unlike the other two requests, it
     * reads the response's info field instead of data.
     */
    @Override
    public void getUpdataPayData(final int what, final String orderId, OnInsureConfirmListener listener) {
        this.listener = listener;
        Observable<LzyResponse<String>> observable = OkGo.<LzyResponse<String>>get(Constants.URL_ADDED_UPDATE_POLICY_PAY_CONFIRM)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId", orderId)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // A null info likewise turns into onError, and no toast is shown.
                        return response.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        onBaseNext("confirmPay", result.toString());
                        // Shows info as a toast, then calls the one-argument onNext, so the string
                        // itself never reaches the listener.
                        MyToast.showToast(result);
                        listener.onNext(what);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

    /**
     * Delegates to the base class's dispose(); subscriptions reach the base only through
     * addDisposable in the three onSubscribe callbacks.
     */
    @Override
    public void stopDispose() {
        dispose();
    }
}
