/*
 * Sends a bank-card binding request as a JSON POST to the payment pre-request endpoint, with the
 * token from AppData in the X-Authorization header, and reports the outcome to a
 * StringResultCallback on the Android main thread. A reply succeeds only if it parses to a JSON
 * object whose boolean code is true; its data string is then passed on with the caller's request
 * code. Each subscription is registered through addDisposable so stopDispose can end it.
 * nextBindBank1 does nothing in this model.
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
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 银行卡绑定
 */

public class BankBindAltModel extends BaseModel2 implements BindBankContract.Model {

    /**
     * Callback of the most recent nextBindBank call, cleared by stopDispose.
     */
    private StringResultCallback listener;

    /**
     * 银行卡绑定
     */
    @Override
    public void nextBindBank(final int requestCode, String json, final StringResultCallback callback) {
        this.listener = callback;
        Observable<Response<String>> observable = OkGo.<String>post(ApiUrls.PAYMENT_PRE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(json)
                .converter(new StringConvert() {}).adapt(new ObservableResponse<>());
        // The doOnSubscribe hook is empty; observeOn delivers every event below on the main
        // thread, which the presenter needs because it updates its view from these callbacks.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            // Set when onNext turns a reply into an error, so the onComplete that still follows
            // does not also report success.
            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                // Example: {"code":false,"info":"x"} throws with message x, while a body with no
                // code, or one that parses to null, throws with the whole body as message; the
                // catch sends each case through onError with requestCode.
                try {
                    onBaseNext("BindBank", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    }
                    if (ObjectUtils.isNotEmpty(callback)) {
                        callback.onNext(requestCode, jsonObject.getString("data"));
                    }
                } catch (Exception e) {
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                onBaseError(throwable);
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onError(requestCode, throwable);
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onComplete(requestCode);
            }
        });
    }

    @Override
    public void nextBindBank1(final int requestCode, String json, final StringResultCallback callback) {
        //not handled by this model
    }

    @Override
    public void stopDispose() {
        dispose();
        listener = null;
    }
}
