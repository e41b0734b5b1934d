/*
 * Fetches one page of the list as an OkGo GET adapted to an RxJava Observable, validates the JSON
 * envelope on the main thread and parses its "data" field into a ReplacePeopleListBean for the
 * callback. Subscriptions go to the base class through addDisposable so stopDispose can dispose
 * them. A true "code" yields onNext then onComplete; a failed request, a null parse, a missing or
 * false "code", or a bad data field yields onError alone.
 */
package com.sydetor.jubaochi.ui.replacepeople;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;
import com.sydetor.jubaochi.ui.callback.ReplacePeopleListView;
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

public class ReplacePeopleModelImpl extends BaseModel2 implements ReplacePeopleContract.ReplacePeopleModel {

    private ReplacePeopleListView listener;

    @Override
    public void getReplacePeopleList(final int requestId, int orderId, int typeId, String payStatus, int pageIndex, int pageSize, final ReplacePeopleListView callback) {
        listener = callback;
        // All five values travel as query parameters; pageIndex and pageSize are sent as given,
        // with no range check here.
        Observable<Response<String>> observable = OkGo.<String>get(ApiUrls.GROUP_USER_LIST_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("orderId", orderId)
                .params("typeId", typeId)
                .params("payStatus", payStatus)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            // Marks a response rejected in onNext so onComplete does nothing afterwards.
            private boolean failed;
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    onBaseNext("ReplacePeopleListBean", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // Missing or unparseable bodies and a missing "code" carry the whole body as
                    // message; a false "code" carries the "info" text, e.g.
                    // {"code":false,"info":"no access"} gives "no access".
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    }
                    // If "data" is absent, the text is null and the callback receives a null
                    // result; malformed data throws and goes to onError.
                    ReplacePeopleListBean result = JSON.parseObject(jsonObject.getString("data"), ReplacePeopleListBean.class);
                    if (ObjectUtils.isNotEmpty(callback)) {
                        callback.onNext(requestId, result);
                    }
                } catch (Exception e) {
                    failed = true;
                    // Routes the failure through this observer's own onError so the callback sees
                    // it like a network error.
                    onError(e);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onError(requestId, e);
                }
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(callback)) {
                    callback.onComplete(requestId);
                }
            }
        });
    }

    @Override
    public void stopDispose() {
        // Ends the subscriptions registered above and clears the stored listener.
        dispose();
        listener = null;
    }

}
