/*
 * Submits declaration data. The field map is serialized to JSON with fastjson, logged, and posted
 * as the request body, with the stored token in the X-Authorization header. The reply is parsed
 * into an LzyResponse envelope, and its info message, not its data, is what reaches the listener
 * on the main thread. Each callback forwards only when EmptyUtils.isNotEmpty(listener) holds, and
 * stopDispose sets that field to null.
 */
package com.sydetor.jubaochi.ui.mvp.declareop.model.impl;

import com.alibaba.fastjson.JSON;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.declareop.model.DeclareOPModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * 提交申报数据
 */
public class DeclareOPModelImpl extends BaseCommonModelImpl implements DeclareOPModel {

    /**
     * Listener of the most recent submit. It is overwritten by each call and set to null by
     * stopDispose.
     */
    private OnSimpleDataListener listener;

    @Override
    public void submitDeclareData(final int what, HashMap<String, String> paramsMap, final OnSimpleDataListener onSimpleDataListener) {
        listener = onSimpleDataListener;
        // Map keys and values become a flat JSON object of strings; for example a map holding
        // name=a is sent as {"name":"a"}.
        String json = JSON.toJSONString(paramsMap);
        // The full JSON body is written to the log on every submit.
        LogUtil.e("------------json", json);

        OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_NP_DECLARE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upJson(json)
                .converter(new JsonConvert<LzyResponse<String>>() {})
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> ressult) throws Exception {
                        return ressult.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String info) {
                        // onBaseNext receives the info text under the DeclareOP tag before the
                        // listener does.
                        onBaseNext("DeclareOP", info);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onNext(what, info);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onError(what, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        if (EmptyUtils.isNotEmpty(listener)) {
                            listener.onComplete(what);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Disposes through the base class, then clears the listener so that later callbacks skip
        // forwarding.
        dispose();
        listener = null;
    }
}
