/*
 * Fetches one page of replacement people with an authorized GET, unwraps the response body and
 * delivers it to a listener on the Android main thread. Each subscription is registered with the
 * base model so that stopDispose can cancel it. The observer calls the base logging hooks before
 * it passes the result, error or completion to the listener with the caller's what code.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplacelist.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListListener;
import com.sydetor.jubaochi.ui.mvp.peoplereplacelist.model.PeopleReplaceListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PeopleReplaceListModelImpl extends BaseCommonModelImpl implements PeopleReplaceListModel {

    private OnPeopleReplaceListListener listener;

    @Override
    public void getReplacePeopleList(final int what, int orderId, int orderSource, String payStatus, int bpage, int pageSize, final OnPeopleReplaceListListener listener) {
        // Only stopDispose clears this field copy. The observer below reads the final parameter,
        // which shadows the field.
        this.listener = listener;
        // orderSource is sent as the typeId query parameter and bpage as pageIndex. The token
        // header comes from AppDataService.
        OkGo.<LzyResponse<ReplacePeopleListBean>>get(Constants.URL_ADDED_GROUP_PEOPLE_REPLACE_LIST)
        .headers("X-Authorization", AppDataService.getInstance().getToken())
        .params("orderId", orderId)
        .params("typeId", orderSource)
        .params("payStatus", payStatus)
        .params("pageIndex", bpage)
        .params("pageSize", pageSize)
        .converter(new JsonConvert<LzyResponse<ReplacePeopleListBean>>(){})
        .adapt(new ObservableBody<LzyResponse<ReplacePeopleListBean>>())
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        })
        .map(new Function<LzyResponse<ReplacePeopleListBean>, ReplacePeopleListBean>() {
            // Keeps only the data payload. In RxJava 2 a null data makes map signal a
            // NullPointerException, which arrives in onError.
            @Override
            public ReplacePeopleListBean apply(@NonNull LzyResponse<ReplacePeopleListBean> result) throws Exception {
                return result.data;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ReplacePeopleListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registering the Disposable is what lets dispose() in stopDispose cut off a
                // request still in flight.
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ReplacePeopleListBean replacePeopleListBean) {
                onBaseNext("confirmPay", replacePeopleListBean.toString());
                listener.onNext(what, replacePeopleListBean);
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

    /**
     * Disposal stops pending callbacks, not the field reset, because the observer holds its own
     * reference to the listener.
     */
    @Override
    public void stopDispose() {
        dispose();
        listener = null;
    }

}
