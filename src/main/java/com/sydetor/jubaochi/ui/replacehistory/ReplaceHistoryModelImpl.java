/*
 * Fetches one page of replace history over HTTP and reports the outcome to a
 * ReplaceHistoryListView. getReplaceHistoryList builds an OkGo GET with the auth token header and
 * the query params, adapts it to an RxJava Observable, and observes it on the main thread. The
 * subscription is registered with the base class through addDisposable, so stopDispose can cancel
 * it. The response body must carry a true code before its data field is parsed and passed on.
 */
package com.sydetor.jubaochi.ui.replacehistory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ReplaceHistoryListBean;
import com.sydetor.jubaochi.ui.callback.ReplaceHistoryListView;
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

public class ReplaceHistoryModelImpl extends BaseModel2
        implements ReplaceHistoryContract.ReplaceHistoryModelContract {

    /**
     * Set on each request and cleared by stopDispose; the callbacks below use the view parameter
     * captured by the anonymous observer, not this field.
     */
    private ReplaceHistoryListView listener;

    @Override
    public void getReplaceHistoryList(int requestCode,
                                      int orderId,
                                      String type,
                                      int pageIndex,
                                      int pageSize,
                                      ReplaceHistoryListView view) {

        this.listener = view;

        Observable<Response<String>> service = OkGo.<String>get(ApiUrls.GROUP_USER_UPDATE_INFO_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", orderId)
                .params("type", type)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new StringConvert() {})
                .adapt(new ObservableResponse<String>());

        service.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            // Set when onNext catches an exception and reports it through onError itself. The
            // stream still delivers onComplete afterwards, and this flag stops that from sending a
            // second terminal callback.
            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    onBaseNext("ReplaceHistoryListBean", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // A null parse result or a missing code is reported with the raw body as the
                    // message, while a false code uses the server's info text. For example, a body
                    // with code false and info "no data" ends in view.onError with message "no
                    // data" and no onComplete.
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    }

                    // Only the data field is mapped to the bean; code and info are not kept on it.
                    ReplaceHistoryListBean replaceHistoryListBean = JSON.parseObject(jsonObject.getString("data"), ReplaceHistoryListBean.class);

                    if (ObjectUtils.isNotEmpty(view)) {
                        view.onNext(requestCode, replaceHistoryListBean);
                    }

                } catch (Exception e) {
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onError(requestCode, e);
                }
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onComplete(requestCode);
                }
            }
        });
    }

    @Override
    public void stopDispose() {
        dispose();
        listener = null;
    }
}
