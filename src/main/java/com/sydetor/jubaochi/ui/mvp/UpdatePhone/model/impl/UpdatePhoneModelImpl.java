/*
 * Submits a change of the bound phone number. It posts the phone number, SMS code and flag with
 * the stored token, then reads the JSON reply on the main thread. A true code toasts the info and
 * passes it to the listener's onNext, while a false code only toasts it. Parse failures and
 * transport failures reach onError, and normal completion reaches onComplete, each with the
 * caller's what id.
 */
package com.sydetor.jubaochi.ui.mvp.UpdatePhone.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.UpdatePhone.model.UpdatePhoneModel;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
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

public class UpdatePhoneModelImpl extends BaseCommonModelImpl implements UpdatePhoneModel {
    private Context context;
    private OnSimpleDataListener listener;

    @Override
    public void stopDispose() {
        // Drops the stored listener after the base dispose(). The observers below use the listener
        // parameter, which shadows this field, so clearing the field does not redirect their
        // callbacks.
        dispose();
        listener = null;
    }

    @Override
    public void comitUpdateBindPhone(int what, String phoneNum, String smsCode, String type, OnSimpleDataListener listener) {
        this.listener = listener;
        // The flag parameter carries type. ObservableResponse emits the whole response, so the
        // body is read with body().
        Observable<Response<String>> observable = OkGo.<String>post(Constants.URL_ADDED_UPDATE_PHONE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("phoneNum", phoneNum)
                .params("smsCode", smsCode)
                .params("flag", type)
                .params("channel", "JBC")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // observeOn runs every callback below on the Android main thread, where the toasts are
        // shown.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.lzy.okgo.model.Response<String>>() {
                    // Kept so onNext can end the stream itself when the body cannot be parsed.
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        d = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull com.lzy.okgo.model.Response<String> response) {
                        onBaseNext("UpdatePhone", response.body());
                        JSONObject jsonObject;
                        try {
                            // A null parse result becomes an exception carrying the body, so it
                            // takes the same path as malformed JSON.
                            jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) {
                                throw new IllegalStateException(response.body());
                            }
                        } catch (RuntimeException e) {
                            // Disposing first stops further events before onError is called by
                            // hand, so the listener gets onError and never onComplete for this
                            // request.
                            d.dispose();
                            onError(e);
                            return;
                        }
                        // Only a true code counts as success. Otherwise the info is just toasted,
                        // and the listener later sees onComplete without onNext.
                        if (jsonObject.getBoolean("code")) {
                            MyToast.showToast(jsonObject.getString("info"));
                            listener.onNext(what, jsonObject.getString("info"));
                        } else {
                            MyToast.showToast(jsonObject.getString("info"));
                        }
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
}
