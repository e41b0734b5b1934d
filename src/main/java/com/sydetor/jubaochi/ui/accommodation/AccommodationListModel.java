/*
 * Fetches one page of records over HTTP GET and turns the JSON reply into an AccommodationListBean
 * for a callback. Both methods send the stored token in an X-Authorization header, observe on the
 * Android main thread and share the same observer logic. Each reply is logged through onBaseNext,
 * checked for a true code and parsed from data, then handed to view.onNext; a server or parse
 * failure goes to onError instead, and onComplete is suppressed. getDataFilter differs only by
 * adding optional startDate and endDate parameters. stopDispose ends the subscriptions registered
 * so far.
 */
package com.sydetor.jubaochi.ui.accommodation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.AccommodationListBean;
import com.sydetor.jubaochi.ui.callback.AccommodationListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AccommodationListModel extends BaseModel2 implements AccommodationListContract.Model {
    private AccommodationListView listener;

    @Override
    public void getData(final int requestId, int pageIndex, int pageSize, final AccommodationListView view) {
        listener = view;
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.INTEGRAL_AMOUNT_RECORD_URL).headers("X-Authorization", AppData.getInstance().getToken())).params("pageIndex", pageIndex)).params("pageSize", pageSize)).converter(new StringConvert())).adapt(new ObservableResponse())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Registers the subscription with the base class, where stopDispose can later
                // reach it through the inherited dispose().
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    onBaseNext("AccommodationListBean", response.body());
                    // The server answers with {code, info, data}; a false code carries the error text in info
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    // A reply without a code field yields null here, and the whole body becomes
                    // the error message; unboxing it in the next test would otherwise throw a
                    // NullPointerException.
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    // For example, the reply {"code":false,"info":"no records"} throws an
                    // IllegalStateException("no records"), and view.onError receives it with this
                    // request id.
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    } else {
                        AccommodationListBean bean = JSON.parseObject(jsonObject.getString("data"), AccommodationListBean.class);
                        // The callback is checked before each use, so a request made without a
                        // view still completes without a crash.
                        if (ObjectUtils.isNotEmpty(view)) {
                            view.onNext(requestId, bean);
                        }
                    }
                } catch (Exception e) {
                    // onComplete is then skipped for this request.
                    failed = true;
                    // The source still calls onComplete after this onNext, so without the failed
                    // flag the view would receive both an error and a completion for one request.
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onError(requestId, e);
                }
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onComplete(requestId);
                }
            }
        });
    }

    @Override
    public void getDataFilter(final int requestId, String startDate, String endDate, int pageIndex, int pageSize, final AccommodationListView view) {
        listener = view;
        // Each params call returns the builder, so the request is reassigned and cast back to keep
        // the GetRequest type for the optional date parameters.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.INTEGRAL_AMOUNT_RECORD_URL).headers("X-Authorization", AppData.getInstance().getToken())).params("pageIndex", pageIndex)).params("pageSize", pageSize);
        // A date is added only when ObjectUtils.isNotEmpty accepts it. When both are left out, the
        // query is the same as in getData.
        if (ObjectUtils.isNotEmpty(startDate)) {
            request = (GetRequest) request.params("startDate", startDate);
        }
        if (ObjectUtils.isNotEmpty(endDate)) {
            request = (GetRequest) request.params("endDate", endDate);
        }
        ((Observable) ((GetRequest) request.converter(new StringConvert())).adapt(new ObservableResponse())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    onBaseNext("AccommodationListBean", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    } else {
                        AccommodationListBean bean = JSON.parseObject(jsonObject.getString("data"), AccommodationListBean.class);
                        if (ObjectUtils.isNotEmpty(view)) {
                            view.onNext(requestId, bean);
                        }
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
                    view.onError(requestId, e);
                }
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onComplete(requestId);
                }
            }
        });
    }

    @Override
    public void stopDispose() {
        // Cancels the registered subscriptions, so a reply still in flight no longer reaches the
        // presenter.
        dispose();
        listener = null;
    }
}
