/*
 * Performs the three network calls of the person screen and reports each one to a
 * PeopleTypeListView. The two submit methods post the caller's JSON string unchanged as the body
 * to separate endpoints and return the server's "info" text. getPeopleTypeData sends productId,
 * orderId and sellFrom as query parameters and returns the "data" array parsed into
 * PeopleTypeListBean objects. All three calls use the stored auth token, deliver on the main
 * thread and register their subscription for stopDispose. They fail when the body does not parse
 * to an object, lacks "code" or has a false code.
 */
package com.sydetor.jubaochi.ui.people;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;
import com.sydetor.jubaochi.ui.callback.PeopleTypeListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 功    能：添加复制人
 */
public class PeopleModelImpl extends BaseModel2 implements PeopleContract.PeopleModel {

    /**
     * Holds the last view handed in, and stopDispose clears it. The observers use the argument
     * they captured instead.
     */
    private PeopleTypeListView callback;

    /**
     * The observer captures the caller's requestCode and echoes it on every result, so several
     * submits in flight stay distinguishable. On success the view gets onNext(code, info) and then
     * onComplete(code); on failure it gets only onError(code, e).
     */
    @Override
    public void submitPeopleData(int requestCode, String data, PeopleTypeListView peopleTypeListView) {
        this.callback = peopleTypeListView;

        // upJson sends data as the request body exactly as given; nothing here checks or rebuilds
        // it, so the caller must supply valid JSON.
        OkGo.<String>post(ApiUrls.UPDATE_GROUP_USER_LIST_URL)//
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(data)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set by a failed onNext, so the onComplete the stream still sends afterwards
                    // is ignored.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Added to the base model's collection so that stopDispose can dispose it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            // The raw body goes to onBaseNext under this label before any check,
                            // including bodies that later count as failures.
                            onBaseNext("ConfirmPeopleReplace", stringResponse.body());
                            JSONObject createTokenJson = JSON.parseObject(stringResponse.body());
                            if (createTokenJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            // Example: {"code":false,"info":"full"} throws with the message
                            // "full", while {"info":"full"} has no code and throws with the whole
                            // body as its message.
                            if (createTokenJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            } else {
                                if (!createTokenJson.getBoolean("code")) {
                                    throw new IllegalStateException(createTokenJson.getString("info"));
                                }
                            }

                            // Success reports the "info" text, which fastjson's getString returns
                            // as null when the field is absent.
                            if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                                peopleTypeListView.onNext(requestCode, createTokenJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // Failures go to this observer's onError under the caller's
                            // requestCode. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    // Handles network errors from upstream as well as the exception passed on from
                    // the catch in onNext.
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                            peopleTypeListView.onError(requestCode, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Skipped after a failure, so the view sees either onError or onComplete
                        // for a request, never both.
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                            peopleTypeListView.onComplete(requestCode);
                        }
                    }
                });
    }

    /**
     * Works like submitPeopleData except for the endpoint UPDATE_GROUP_USER_LIST_BY_PAY_URL and
     * the onBaseNext label; results carry the caller's requestCode.
     */
    @Override
    public void submitPeopleDataByPay(int requestCode, String data, PeopleTypeListView peopleTypeListView) {
        this.callback = peopleTypeListView;


        // This is a separate endpoint, but it takes the same kind of caller-built JSON string as
        // submitPeopleData.
        OkGo.<String>post(ApiUrls.UPDATE_GROUP_USER_LIST_BY_PAY_URL)//
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(data)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            onBaseNext("PeopleDataByPay", stringResponse.body());
                            JSONObject createTokenJson = JSON.parseObject(stringResponse.body());
                            if (createTokenJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            if (createTokenJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            } else {
                                if (!createTokenJson.getBoolean("code")) {
                                    throw new IllegalStateException(createTokenJson.getString("info"));
                                }
                            }

                            if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                                peopleTypeListView.onNext(requestCode, createTokenJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // As in submitPeopleData, the flag suppresses the trailing onComplete
                            // after a failure.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                            peopleTypeListView.onError(requestCode, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                            peopleTypeListView.onComplete(requestCode);
                        }
                    }
                });
    }

    /**
     * Loads the type list for one order and product. Example: the body
     * {"code":true,"data":[{...},{...}]} gives onNext(requestCode, a list of 2) and then
     * onComplete(requestCode).
     */
    @Override
    public void getPeopleTypeData(int requestCode, String orderId, int productId, String sellFrom, PeopleTypeListView peopleTypeListView) {
        this.callback = peopleTypeListView;

        // This is a GET request, so productId, orderId and sellFrom travel as query parameters
        // rather than in a body.
        OkGo.<String>get(ApiUrls.NEW_GROUP_JOB_TYPE_LIST_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("productId", productId)
                .params("orderId", orderId)
                .params("sellFrom", sellFrom)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered like the submits, so a list request still in flight is
                        // reached by stopDispose.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            onBaseNext("List<PeopleTypeListBean>", stringResponse.body());
                            JSONObject createTokenJson = JSON.parseObject(stringResponse.body());
                            if (createTokenJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            // Applies the same code checks as the submits: a missing code uses the
                            // body as the message, and false uses "info".
                            if (createTokenJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            } else {
                                if (!createTokenJson.getBoolean("code")) {
                                    throw new IllegalStateException(createTokenJson.getString("info"));
                                }
                            }

                            // "data" is read back as text and parsed again as an array; text that
                            // is not a JSON array makes parsing throw, and the catch routes that
                            // to onError.
                            List<PeopleTypeListBean> mList = JSON.parseArray(createTokenJson.getString("data")
                                    , PeopleTypeListBean.class);

                            // The list reaches the view through the List overload of onNext, while
                            // the submits use the String overload.
                            if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                                peopleTypeListView.onNext(requestCode, mList);
                            }
                        } catch (Exception e) {
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                            peopleTypeListView.onError(requestCode, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(peopleTypeListView)) {
                            peopleTypeListView.onComplete(requestCode);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Disposes the subscriptions that any of the three methods registered in onSubscribe, then
        // drops the stored callback.
        dispose();
        callback = null;
    }

}
