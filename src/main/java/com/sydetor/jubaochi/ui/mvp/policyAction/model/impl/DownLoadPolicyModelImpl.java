/*
 * Requests policy data for an order from the server and passes the "data" field of the JSON reply
 * to an OnSimpleDataListener on the main thread. getDownLoadPolicy sends an authorized GET through
 * OkGo, adapts it to an RxJava Observable and registers its Disposable with the base class, whose
 * onBase hooks run before each listener callback. The caller's what is echoed on every callback so
 * one listener can tell requests apart. stopDispose calls the base class dispose() and drops the
 * listener.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.policyAction.model.DownLoadPolicyModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DownLoadPolicyModelImpl extends BaseCommonModelImpl implements DownLoadPolicyModel {

    private OnSimpleDataListener listener; //申明监听

    @Override
    public void getDownLoadPolicy(final int what, long orderId, final OnSimpleDataListener listener) {
        this.listener = listener;
        // The token from AppDataService goes in the X-Authorization header and orderId as a query
        // parameter; StringConvert turns the body into a String, and observeOn moves every
        // Observer callback below onto the main thread.
        OkGo.<String>get(Constants.URL_ADDED_GET_POLICY_URL)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId", orderId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Kept so onNext can cancel the stream itself when the body does not parse.
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        this.d = d;
                        // Registering with the base class is what lets stopDispose cancel this
                        // request later.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        onBaseNext("PolicyDownload", response.body());
                        // Expects the body to be a JSON object. "data" is passed on as a string,
                        // or null when the field is absent. Any other body ends the request in
                        // onError.
                        JSONObject jsonObject;
                        try {
                            jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) {
                                throw new IllegalStateException(response.body());
                            }
                        } catch (RuntimeException e) {
                            // Disposing before calling onError by hand stops the upstream, so
                            // onComplete does not follow the error and the listener sees only one
                            // terminal call for this request.
                            d.dispose();
                            onError(e);
                            return;
                        }
                        listener.onNext(what, jsonObject.getString("data"));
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
    @Override
    public void stopDispose() {
        // Ends the registered requests first, then drops the listener so no later callback reaches
        // the old presenter.
        dispose();
        listener = null;
    }

}
