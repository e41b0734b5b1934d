/*
 * Fetches the user's policy list from the server and reports it to a MyPolicyDListCallback. Each
 * call builds an OkGo POST carrying the account token and paging fields, adapts it to an RxJava
 * Observable of the raw string response, and observes it on the main thread. The body is read as a
 * JSON envelope with a boolean code, an info message and a data payload. A true code yields a
 * MyPolicyDListBean, and anything else becomes an error. Subscriptions are handed to the base
 * class, whose dispose stopDispose calls.
 */
package com.sydetor.jubaochi.ui.policy;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.MyPolicyDListBean;
import com.sydetor.jubaochi.ui.callback.MyPolicyDListCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PolicyRemoteModel extends BaseModel2 implements PolicyContract.PolicyModelContract {

    /**
     * Holds the last callback passed in; the observers use the final callback parameter they
     * captured instead.
     */
    private MyPolicyDListCallback view;

    @SuppressWarnings("unchecked")
    @Override
    public void getPolicyData(final int whichWay, String flag, String productType, int pageIndex, int pageSize, final MyPolicyDListCallback callback) {
        view = callback;
        // The token is read from AppData when the request is built, and pageIndex and pageSize are
        // sent as given, with no range check here.
        Observable<Response<String>> responseObservable = OkGo.<String>post(ApiUrls.MY_POLICY_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("flag", flag)
                .params("productType",productType)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize)
                .converter(new StringConvert() {})
                .adapt(new ObservableResponse<>());
        responseObservable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext turns a response into an error; onComplete checks it so one
                    // request never reports both onError and onComplete to the callback.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The base class keeps this disposable, and stopDispose calls that base
                        // class's dispose.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {

                            // The raw body reaches the base class with a type label before any
                            // check, so it also sees bodies rejected below.
                            onBaseNext("MyPolicyDListBean", response.body());

                            JSONObject jsonObject = JSON.parseObject(response.body());
                            // A body that parses to null and one without a boolean code both use
                            // the whole body as the message. A false code uses the server's info
                            // text. For example, {"code":false,"info":"expired"} becomes an
                            // IllegalStateException with the message "expired", which ends up in
                            // callback.onError(whichWay, ...).
                            if (jsonObject == null) {
                                throw new IllegalStateException(response.body());
                            } else if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {
                                throw new IllegalStateException(jsonObject.getString("info"));
                            } else {
                                // The data field is read back as a string and parsed a second time
                                // into the bean; with a null callback the request still runs and
                                // the result is dropped.
                                MyPolicyDListBean data = JSON.parseObject(jsonObject.getString("data"), MyPolicyDListBean.class);
                                if (ObjectUtils.isNotEmpty(callback)) {
                                    callback.onNext(whichWay, data);
                                }

                            }
                        } catch (Exception ex) {
                            // Parse and envelope failures use the same path as network errors.
                            // onComplete is then skipped.
                            failed = true;
                            // This is a direct method call, not a stream signal, so the stream
                            // still goes on to call onComplete afterwards.
                            onError(ex);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // onBaseError runs before the callback, for network failures and rejected
                        // envelopes alike.
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(whichWay, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Without this guard a rejected response would be followed by the stream's
                        // own onComplete, and the callback would get onComplete after onError.
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(whichWay);
                        }

                    }
                });

    }

    @Override
    public void getPolicyList(final int whichWay, String flag, String productType, int pageIndex, int pageSize, String startDate, String endDate, String keyword, final MyPolicyDListCallback callback) {
        view = callback;
        PostRequest<String> myPolicyRequest = OkGo.<String>post(ApiUrls.MY_POLICY_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("flag", flag)
                .params("productType",productType)
                .params("pageIndex", pageIndex)
                .params("pageSize", pageSize);
        // Each optional filter is checked with ObjectUtils.isEmpty. When it reports the value as
        // empty, the field is left out of the request instead of being sent as an empty value.
        if (!ObjectUtils.isEmpty(startDate)) {
            myPolicyRequest.params("startDate",startDate);
        }
        if (!ObjectUtils.isEmpty(endDate)) {
            myPolicyRequest.params("endDate",endDate);
        }
        if (!ObjectUtils.isEmpty(keyword)) {
            myPolicyRequest.params("keyword",keyword);
        }
        @SuppressWarnings("unchecked")
        Observable<Response<String>> responseObservable = myPolicyRequest
                .converter(new StringConvert() {})
                .adapt(new ObservableResponse<String>());
        responseObservable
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
                    public void onNext(@NonNull Response<String> response) {
                        try {

                            onBaseNext("MyPolicyDListBean", response.body());

                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) {
                                throw new IllegalStateException(response.body());
                            } else if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {
                                throw new IllegalStateException(jsonObject.getString("info"));
                            } else {
                                MyPolicyDListBean data = JSON.parseObject(jsonObject.getString("data"), MyPolicyDListBean.class);
                                if (ObjectUtils.isNotEmpty(callback)) {
                                    callback.onNext(whichWay, data);
                                }

                            }
                        } catch (Exception ex) {
                            failed = true;
                            // As in getPolicyData, the failed flag set just before keeps the
                            // stream's later onComplete from reaching the callback.
                            onError(ex);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(whichWay, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(whichWay);
                        }

                    }
                });


    }

    @Override
    public void stopDispose() {
        // The base class's dispose runs first, then the stored callback reference is dropped; a
        // new request sets it again.
        dispose();
        view = null;
    }
}
