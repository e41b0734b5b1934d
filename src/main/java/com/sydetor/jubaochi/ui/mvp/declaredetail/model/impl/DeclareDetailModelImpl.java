/*
 * Fetches one declaration's detail with an authenticated GET and passes the result to a listener
 * on the Android main thread. The request carries the stored token in the X-Authorization header
 * and the id as the declareId query parameter. JsonConvert parses the body into an LzyResponse
 * envelope, map unwraps its data, and the Observer forwards onNext, onError and onComplete with
 * the caller's what tag. The subscription is handed to the base class's addDisposable, and
 * stopDispose later calls the base dispose() and drops the listener.
 */
package com.sydetor.jubaochi.ui.mvp.declaredetail.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.ui.listener.OnDeclareDetailListener;
import com.sydetor.jubaochi.ui.mvp.declaredetail.model.DeclareDetailModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class DeclareDetailModelImpl extends BaseCommonModelImpl implements DeclareDetailModel {

    /**
     * Listener for the latest request only. Each call overwrites it, so with two calls in flight
     * both results go to the second caller's listener. stopDispose sets it to null.
     */
    private OnDeclareDetailListener listener;

    @Override
    public void getDeclareDetail(final int what, String declareId, final OnDeclareDetailListener onDeclareDetailListener) {
        listener = onDeclareDetailListener;
        OkGo.<LzyResponse<DecalreDetailBean>>get(Constants.URL_ADDED_NP_DECLARE_DETAIL)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("declareId", declareId)
                .converter(new JsonConvert<LzyResponse<DecalreDetailBean>>() {})
                .adapt(new ObservableBody<LzyResponse<DecalreDetailBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<DecalreDetailBean>, DecalreDetailBean>() {
                    @Override
                    public DecalreDetailBean apply(@NonNull LzyResponse<DecalreDetailBean> decalreDetailBeanLzyResponse) throws Exception {
                        return decalreDetailBeanLzyResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DecalreDetailBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Passes the subscription to the base class's addDisposable; stopDispose
                        // later calls dispose() on that same base class.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull DecalreDetailBean result) {
                        // Logs the bean through onBaseNext before the listener sees it, so
                        // result.toString() is evaluated on every success.
                        onBaseNext("DecalreDetailBean",result.toString());
                        // Passes back the what tag captured at call time, so the caller can tell
                        // which request answered.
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

    @Override
    public void stopDispose() {
        // Calls the base dispose() first, then drops the reference to the listener.
        dispose();
        listener = null;
    }

}
