/*
 * Posts a JSON body to the wallet endpoint with the stored token as X-Authorization, checks the
 * reply's code flag, and hands the data string to a StringResultCallback. Each request becomes an
 * Rx observable whose subscription is registered with the base class, so stopDispose can cancel it
 * through dispose(). Results are delivered on the Android main thread. A good reply passes through
 * onNext and then onComplete, while a transport failure or a rejected reply reaches only onError.
 */
package com.sydetor.jubaochi.ui.bankbind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringResultCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BindBankModel extends BaseModel2 implements BindBankContract.Model {

    /**
     * Set on each call and cleared by stopDispose. The observer below reads the method's callback
     * parameter, which shadows this field.
     */
    private StringResultCallback callback;

    @Override
    public void nextBindBank(final int what, String json, final StringResultCallback callback) {
        this.callback = callback;
        // The json argument is sent as the raw request body, and the token is read from AppData
        // when the request is built.
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.WALLET_PRE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(json);
        Observable<Response<String>> observable = postRequest
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // Delivery is switched to the main thread before subscribing, so the callback chain can
        // touch the view directly.
        observable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registering the subscription lets dispose() in stopDispose cancel a
                        // request still in flight.
                        BindBankModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // The raw body goes to the base class before any parsing, so even
                            // replies rejected below reach it.
                            BindBankModel.this.onBaseNext("BindBank", response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) {
                                throw new IllegalStateException(response.body());
                            }
                            // Example: {"code":true,"data":"x"} delivers "x".
                            // {"code":false,"info":"m"} becomes an error with message m. A body
                            // with no code field becomes an error carrying the whole body.
                            if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {
                                throw new IllegalStateException(jsonObject.getString("info"));
                            } else if (ObjectUtils.isNotEmpty(callback)) {
                                callback.onNext(what, jsonObject.getString("data"));
                            }
                        } catch (Exception e) {
                            // Parse and server errors take the same path as transport errors.
                            // onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached from RxJava on transport failure and directly from the catch in
                        // onNext. The base class sees the error before the callback does.
                        BindBankModel.this.onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(what, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        BindBankModel.this.onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(what);
                        }
                    }
                });
    }

    @Override
    public void nextBindBank1(int what, String json, StringResultCallback callback) {

    }

    @Override
    public void stopDispose() {
        // Cancels the registered subscriptions before dropping the callback reference.
        dispose();
        callback = null;
    }
}
