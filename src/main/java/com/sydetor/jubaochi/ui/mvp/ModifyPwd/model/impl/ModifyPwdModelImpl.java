/*
 * Sends a password reset request and reports the server's info message to a listener on the
 * Android main thread. The mobile number, code, a fixed platform value and the transformed new
 * password go out as form parameters, and the raw reply body is parsed as JSON with fastjson. A
 * body that fails to parse or parses to null becomes an error instead of a result. Subscriptions
 * are registered with the base class so stopDispose can cancel them.
 */
package com.sydetor.jubaochi.ui.mvp.ModifyPwd.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.util.Md5Tool;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.ModifyPwd.model.ModifyPwdModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ModifyPwdModelImpl extends BaseCommonModelImpl implements ModifyPwdModel {

    private Context context;
    private OnSimpleDataListener listener;

    public ModifyPwdModelImpl() {
    }

    public ModifyPwdModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onModifyPwdNext(final int what, String phone, String qrCode, String newPwd, final OnSimpleDataListener modifyPwdListener) {
        this.listener = modifyPwdListener;
        // The new password goes out only after Md5Tool.encryption has transformed it.
        OkGo.<String>post(Constants.URL_ADDED_RESET_USER_PWD)
                .params("mobile", phone)
                .params("qrcode", qrCode)
                .params("platform", "JBC")
                .params("password", Md5Tool.encryption(newPwd))
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Kept so onNext can cancel this subscription when the reply body cannot be
                    // used.
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        this.d = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> value) {
                        onBaseNext("ModifyPwd", value.body());
                        JSONObject jsonObject;
                        try {
                            // A null parse result is rethrown so it takes the same error path as a
                            // parse exception.
                            jsonObject = JSON.parseObject(value.body());
                            if (jsonObject == null) {
                                throw new IllegalStateException(value.body());
                            }
                        } catch (RuntimeException e) {
                            // Disposing first stops the stream, so after this manual onError the
                            // listener gets no onNext or onComplete for this request.
                            d.dispose();
                            onError(e);
                            return;
                        }
                        // Only the reply's info field reaches the listener as the result string;
                        // other fields are ignored.
                        modifyPwdListener.onNext(what, jsonObject.getString("info"));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Manual parse errors from onNext and network errors both pass through the
                        // base hook before reaching the listener.
                        onBaseError(e);
                        modifyPwdListener.onError(what, e);

                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        modifyPwdListener.onComplete(what);
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels registered requests; the listener field is left as it is.
        dispose();
    }
}
