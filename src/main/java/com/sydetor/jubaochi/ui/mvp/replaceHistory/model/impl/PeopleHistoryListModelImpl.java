/*
 * Fetches one page of replacement history for an order from the server and passes the parsed
 * ReplaceHistoryListBean to an OnPeopleHistoryListListener. A GET request sends the order id, type
 * and paging values as query parameters, with the stored token in the X-Authorization header. The
 * JSON body is converted to LzyResponse, unwrapped to its data field and observed on the Android
 * main thread. Each subscription is registered with the base class so stopDispose can release it.
 * Every callback carries the caller's what code, so one listener can tell requests apart.
 */
package com.sydetor.jubaochi.ui.mvp.replaceHistory.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.ReplaceHistoryListBean;
import com.sydetor.jubaochi.ui.listener.OnPeopleHistoryListListener;
import com.sydetor.jubaochi.ui.mvp.replaceHistory.model.PeopleHistoryListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PeopleHistoryListModelImpl extends BaseCommonModelImpl implements PeopleHistoryListModel {

    /**
     * Set on every request and cleared by stopDispose. The Observer below calls the captured final
     * parameter, not this field.
     */
    private OnPeopleHistoryListListener listener;

    @Override
    public void getReplaceHistoryList(final int what, int orderId, String type, int pageIndex, int pageSize, final OnPeopleHistoryListListener listener) {
        this.listener = listener;
        OkGo.<LzyResponse<ReplaceHistoryListBean>>get(Constants.URL_ADDED_GET_GROUP_USER)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("orderId", orderId)
                .params("type", type)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new JsonConvert<LzyResponse<ReplaceHistoryListBean>>() {
                })
                .adapt(new ObservableBody<LzyResponse<ReplaceHistoryListBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<ReplaceHistoryListBean>, ReplaceHistoryListBean>() {
                    @Override
                    public ReplaceHistoryListBean apply(@NonNull LzyResponse<ReplaceHistoryListBean> response) throws Exception {
                        // Unwraps the payload. If data is null, RxJava 2's map raises a
                        // NullPointerException, which reaches onError instead of onNext.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplaceHistoryListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Hands the subscription to the base class, whose dispose() is what
                        // stopDispose calls.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull ReplaceHistoryListBean replaceHistoryList) {
                        onBaseNext("ReplaceHistoryList", replaceHistoryList.toString());
                        // Logs the bean's text through onBaseNext, then forwards the bean with the
                        // unchanged what code.
                        listener.onNext(what, replaceHistoryList);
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
