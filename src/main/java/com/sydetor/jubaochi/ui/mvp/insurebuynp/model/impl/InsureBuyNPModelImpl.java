/*
 * Submits an insurance purchase as one authorized JSON POST and returns the server's info text.
 * submitInsure builds the body, OkGo sends the request and converts the reply to
 * LzyResponse<String>, the Rx chain keeps only the info field, and the result reaches the listener
 * on the Android main thread. Each subscription is registered with the base class so that
 * stopDispose can reach it.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynp.model.impl;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.insurebuynp.model.InsureBuyNPModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class InsureBuyNPModelImpl extends BaseCommonModelImpl implements InsureBuyNPModel {

    /**
     * Holds the latest listener passed to submitInsure; the observer itself calls the captured
     * final parameter, which shadows this field.
     */
    private OnSimpleDataListener listener;

    @Override
    public void submitInsure(final int what,String userId,long orderType,String orderId, String userName, String phone, final OnSimpleDataListener listener) {
        this.listener = listener;
        Map<String,String> parms = new HashMap<>();
        // Concatenation with an empty string turns a null userId into the text "null" and a long
        // such as 3 into "3"; orderType goes out as productId and orderId as productType.
        parms.put("userId",""+userId);
        parms.put("productId",""+orderType);
        parms.put("productType",orderId);
        parms.put("policyHolder",userName);
        parms.put("phone",phone);
        parms.put("version", AppDataService.getInstance().getVersionName());
        // fastjson turns the map into a JSON object text such as
        // {"userId":"u1","productId":"3",...}; HashMap gives no fixed key order.
        String joString = JSON.toJSON(parms).toString();

        Observable<String> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_NP_INSURE_BUY)
                .headers("X-Authorization",AppDataService.getInstance().getToken())
                .upJson(joString)
                .converter(new JsonConvert<LzyResponse<String>>() {})
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> lzyResponse) throws Exception {
                        // RxJava 2 rejects a null returned from map, so a response without info
                        // arrives as onError rather than onNext.
                        return lzyResponse.info;
                    }
                });

        // Subscribing starts the request; observeOn moves every callback to the main thread so
        // listeners may update views.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Hands the subscription to the base class, where the dispose() called by
                        // stopDispose can reach it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        onBaseNext("confirmPay", data.toString());
                        listener.onNext(what, data);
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
        dispose();
        listener = null;
    }
}
