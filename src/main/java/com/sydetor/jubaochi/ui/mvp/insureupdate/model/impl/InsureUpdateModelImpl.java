/*
 * Fetches one page of insurance update records for an order over HTTP and reports it to a
 * listener. getData builds an OkGo POST carrying the stored token and paging params. It converts
 * the JSON body into an LzyResponse, unwraps its data and delivers it on the Android main thread
 * to the listener kept in the shared field. stopDispose calls the base class dispose and clears
 * that listener.
 */
package com.sydetor.jubaochi.ui.mvp.insureupdate.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;
import com.sydetor.jubaochi.ui.listener.OnInsureUpdateListener;
import com.sydetor.jubaochi.ui.mvp.insureupdate.model.InsureUpdateModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class InsureUpdateModelImpl extends BaseCommonModelImpl implements InsureUpdateModel {

    /**
     * Shared by all calls: each getData overwrites it, so replies to an earlier request that is
     * still running go to the listener given most recently.
     */
    private OnInsureUpdateListener updateListener;

    /**
     * what is final because the anonymous observer reads it, so each reply carries the what of its
     * own call even though the listener field is shared.
     */
    @Override
    public void getData(final int what, int orderId, int pageIndex, int pageSize, OnInsureUpdateListener listener) {

        updateListener = listener;

        // The token header is read from AppDataService at call time, not cached here; orderId,
        // pageIndex and pageSize are sent as request params.
        OkGo.<LzyResponse<InsuranceUpdateListBean>>post(Constants.URL_ADDED_UPDATE_INSURANCE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId", orderId)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new JsonConvert<LzyResponse<InsuranceUpdateListBean>>() {
                })
                .adapt(new ObservableBody<LzyResponse<InsuranceUpdateListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Left empty; the subscription's disposable is handled in onSubscribe below
                    // instead.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<InsuranceUpdateListBean>, InsuranceUpdateListBean>() {
                    // Keeps only the payload of the response wrapper. RxJava 2 rejects a null
                    // returned from map, so a response whose data is null ends in onError rather
                    // than onNext.
                    @Override
                    public InsuranceUpdateListBean apply(@NonNull LzyResponse<InsuranceUpdateListBean> declareDetailListBeanLzyResponse) throws Exception {
                        return declareDetailListBeanLzyResponse.data;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InsuranceUpdateListBean>() {
                    // Passes the subscription's disposable to the base class through
                    // addDisposable, the counterpart of the dispose call in stopDispose.
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull InsuranceUpdateListBean bean) {
                        // Runs on the main thread because of observeOn above; bean.toString() goes
                        // to onBaseNext before the listener sees the bean.
                        onBaseNext("InsuranceUpdateListBean", bean.toString());
                        updateListener.onNext(what, bean);
                    }

                    // RxJava ends a stream with either onError or onComplete, never both. A
                    // successful single reply reaches the listener as onNext followed by
                    // onComplete.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        updateListener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        updateListener.onComplete(what);
                    }
                });
    }

    /**
     * Calls the base class dispose first, then drops the listener so the model no longer refers to
     * the presenter.
     */
    @Override
    public void stopDispose() {
        dispose();
        this.updateListener = null;
    }
}
