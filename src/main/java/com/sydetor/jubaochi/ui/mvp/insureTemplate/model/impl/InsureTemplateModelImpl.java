/*
 * Fetches an insurance page template through one of two endpoints. getTemplateData posts orderId
 * and flag as form parameters, with the auth token and an XMLHttpRequest header.
 * getPolicyTemplateData sends a GET with productType and productId and only the token header. Both
 * parse the reply into an LzyResponse wrapper, keep its data field and switch to the Android main
 * thread. They then hand the result, errors and completion to the listener, tagged with the
 * caller's what code. Every subscription's Disposable goes to the base class through
 * addDisposable, so stopDispose cancels any request still running.
 */
package com.sydetor.jubaochi.ui.mvp.insureTemplate.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.InsuranceModleBean;
import com.sydetor.jubaochi.ui.listener.OnInsureTemplateListener;
import com.sydetor.jubaochi.ui.mvp.insureTemplate.model.InsureTemplateModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 1.Model处理网络的请求,与数据库的操作等等
 * 2.必须实现BaseCommonModel的接口,针对rx的管理
 * @description: 投保页面模版查询的Model的实现
 */
public class InsureTemplateModelImpl extends BaseCommonModelImpl implements InsureTemplateModel {

    private Context context;
    private OnInsureTemplateListener listener;

    /**
     * 正常投保校验接口
     */
    @Override
    public void getTemplateData(int what, String orderId, String flag, final OnInsureTemplateListener listener) {
        // The observer uses the final parameter rather than this field, so each request reports to
        // the listener it was started with.
        this.listener = listener;
        // The token is read when the request is built, so a token changed afterwards does not
        // affect a request already sent.
        OkGo.<LzyResponse<InsuranceModleBean>>post(Constants.URL_ADDED_UPDATE_QUICK_POLICY)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .headers("X-Requested-With", "XMLHttpRequest")
                .params("orderId", orderId)
                .params("flag", flag)
                .converter(new JsonConvert<LzyResponse<InsuranceModleBean>>() {})
                .adapt(new ObservableBody<LzyResponse<InsuranceModleBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Does nothing at subscription time; onSubscribe below does the tracking.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<InsuranceModleBean>, InsuranceModleBean>() {
                    @Override
                    public InsuranceModleBean apply(@io.reactivex.annotations.NonNull LzyResponse<InsuranceModleBean> response) throws Exception {
                        // Null data makes RxJava 2's map throw, so the listener receives onError
                        // instead of onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InsuranceModleBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        // Tracked so that stopDispose can cancel this request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull InsuranceModleBean insuranceModleBean) {
                        onBaseNext("InsuranceModleBean", insuranceModleBean.toString());
                        // Delivered on the main thread because of observeOn, after logging through
                        // the base class.
                        listener.onNext(what, insuranceModleBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        onBaseError(throwable);
                        // On failure the listener gets onError only; onComplete is not called.
                        listener.onError(what, throwable);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        // Reached only after a successful onNext for this what.
                        listener.onComplete(what);
                    }
                });
    }

    @Override
    public void getPolicyTemplateData(int what, String productType, String productId, OnInsureTemplateListener listener) {
        // Overwrites the field set by any earlier call, but earlier observers keep their own
        // captured listener.
        this.listener = listener;
        // Unlike getTemplateData, this GET sends no X-Requested-With header and passes its values
        // as query parameters.
        OkGo.<LzyResponse<InsuranceModleBean>>get(Constants.URL_ADDED_INSURE_TEMPLATE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("productType", productType)
                .params("productId", productId)
                .converter(new JsonConvert<LzyResponse<InsuranceModleBean>>() {})
                .adapt(new ObservableBody<LzyResponse<InsuranceModleBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<InsuranceModleBean>, InsuranceModleBean>() {
                    @Override
                    public InsuranceModleBean apply(@io.reactivex.annotations.NonNull LzyResponse<InsuranceModleBean> response) throws Exception {
                        // A null data field ends this request in onError rather than onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InsuranceModleBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        // Tracked so that stopDispose can cancel this request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull InsuranceModleBean insuranceModleBean) {
                        onBaseNext("InsuranceModleBean", insuranceModleBean.toString());
                        // Delivered on the main thread because of observeOn.
                        listener.onNext(what, insuranceModleBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        onBaseError(throwable);
                        // On failure the listener gets onError only, with no onComplete
                        // afterwards.
                        listener.onError(what, throwable);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        // Follows a successful onNext for this what.
                        listener.onComplete(what);
                    }
                });
    }


    @Override
    public void stopDispose() {
        // Cancels every subscription registered by both request methods; the stored listener field
        // is left as it is.
        dispose();
    }
}
