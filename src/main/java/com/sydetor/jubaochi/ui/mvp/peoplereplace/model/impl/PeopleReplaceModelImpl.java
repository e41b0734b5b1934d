/*
 * Runs three authorized requests and reports their outcome to a listener on the Android main
 * thread. Two POST calls upload a caller-built JSON string to different endpoints and pass on only
 * the info text of the wrapped reply. A GET call sends order, product and sell-from parameters and
 * passes on the data list. Each request registers its subscription with the base class and echoes
 * the caller's what code in every callback, so one listener can tell its requests apart.
 * stopDispose disposes through the base class, then drops the stored listener.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplace.model.impl;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.ui.listener.OnPeopleReplaceListener;
import com.sydetor.jubaochi.ui.mvp.peoplereplace.model.PeopleReplaceModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class PeopleReplaceModelImpl extends BaseCommonModelImpl implements PeopleReplaceModel {
    /**
     * Holds the listener of the most recent request. Each observer below calls the listener
     * captured from its own method's parameter, not this field.
     */
    private OnPeopleReplaceListener listener;

    @Override
    public void submitPeopleData(int what, String json, final OnPeopleReplaceListener listener) {
        // A later request overwrites this field; requests already running keep the listener they
        // captured.
        this.listener = listener;
        // upJson sends the string as the raw JSON body. The caller must build it, and nothing here
        // checks its shape.
        Observable<String> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_GROUP_ADD_PEOPLE_REPLACE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())// 使用 token 鉴权
                .upJson(json)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // Only the info text survives the map. A null info makes RxJava 2 signal
                        // an error instead of onNext.
                        return response.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // The disposable is added to the base class's set, so stopDispose can cancel this
                // upload.
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull String info) {
                // The by-pay request uses the same tag, so the base hook cannot tell the two
                // uploads apart.
                onBaseNext("confirmPeopleReplace", info);
                listener.onNext(what, info);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                onBaseError(throwable);
                // The caller's what code comes back unchanged on every path. For example, what 3
                // returns as 3 from onNext, onError or onComplete.
                listener.onError(what, throwable);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void submitPeopleDataByPay(int what, String json, OnPeopleReplaceListener listener) {
        this.listener = listener;
        Observable<String> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_GROUP_ADD_PEOPLE_REPLACE_BYPAY)
                .headers("X-Authorization", AppDataService.getInstance().getToken())// 使用 token 鉴权
                .upJson(json)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        return response.info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull String info) {
                onBaseNext("confirmPeopleReplace", info);
                listener.onNext(what, info);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                onBaseError(throwable);
                listener.onError(what, throwable);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                listener.onComplete(what);
            }
        });
    }

    @Override
    public void getPeopleTypeData(int what, String orderId, int productId, String sellFrom, OnPeopleReplaceListener listener) {
        this.listener = listener;
        // Unlike the uploads this is a GET. The three values go as request parameters, and
        // productId is an int, so it is always sent.
        Observable<List<PeopleTypeListBean>> observable = OkGo.<LzyResponse<List<PeopleTypeListBean>>>get(Constants.URL_ADDED_NEW_GROUP_WORKTYPE_LIST)
                .headers("X-Authorization", AppDataService.getInstance().getToken())// 使用 token 鉴权
                .params("productId", productId)
                .params("orderId", orderId)
                .params("sellFrom", sellFrom)
                .converter(new JsonConvert<LzyResponse<List<PeopleTypeListBean>>>() {
                })
                .adapt(new ObservableBody<LzyResponse<List<PeopleTypeListBean>>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .map(new Function<LzyResponse<List<PeopleTypeListBean>>, List<PeopleTypeListBean>>() {
                    @Override
                    public List<PeopleTypeListBean> apply(@NonNull LzyResponse<List<PeopleTypeListBean>> response) throws Exception {
                        // The data list is unwrapped here. A null list turns into an onError, as
                        // in the uploads.
                        return response.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<List<PeopleTypeListBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull List<PeopleTypeListBean> list) {
                // The base hook receives the list's text under the tag confirmPay before the
                // listener gets the list itself.
                onBaseNext("confirmPay", list.toString());
                listener.onNext(what, list);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                onBaseError(throwable);
                // Errors, including a null data list from the map above, end here with the
                // caller's what code.
                listener.onError(what, throwable);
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
        // Disposal of the registered requests happens first, then the stored listener reference is
        // released.
        this.dispose();
        listener = null;
    }
}
