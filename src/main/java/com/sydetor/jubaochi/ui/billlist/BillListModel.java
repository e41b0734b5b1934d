/*
 * Builds an authenticated GET for the bill list, runs it through OkGo's Rx adapter, and turns the
 * JSON envelope into either a MyBillListBean or an exception for the callback. getData sends
 * paging and an optional billType; getDataFilter also adds optional startDate and endDate, and
 * otherwise repeats the same pipeline. Both store the callback in a field, register each
 * subscription with the inherited addDisposable, and deliver results on the Android main thread.
 * stopDispose calls the inherited dispose() and clears the field.
 */
package com.sydetor.jubaochi.ui.billlist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.MyBillListBean;
import com.sydetor.jubaochi.ui.callback.MyBillListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BillListModel extends BaseModel2 implements BillListContract.BillListModelContract{
    /**
     * Holds the last callback passed to either request method, and stopDispose clears it. The
     * observers below never read it: inside them the name callback resolves to the method's final
     * parameter.
     */
    private MyBillListView callback;

    @Override
    public void getData(final int requestCode, String billType, int pageIndex, int pageSize, final MyBillListView callback) {
        this.callback = callback;
        // The token from AppData goes in the X-Authorization header. pageIndex and pageSize are
        // always sent as passed, with no range check here.
        GetRequest<String> stringGetRequest = OkGo.<String>get(ApiUrls.BILL_LIST_URL).headers("X-Authorization", AppData.getInstance().getToken()).params("pageIndex", pageIndex).params("pageSize", pageSize);
        // billType is added only when ObjectUtils.isNotEmpty accepts it; otherwise the key is left
        // out of the query entirely.
        if (ObjectUtils.isNotEmpty(billType)) {
            stringGetRequest.params("billType", billType);
        }
        stringGetRequest.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set once onNext has reported an error, so that onComplete does not also
                    // report success for the same request.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        // Handing the Disposable to the inherited addDisposable links this request
                        // to the dispose() call in stopDispose.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        try {
                            // The inherited hook sees the raw body, tagged with the bean name,
                            // before any parsing. It therefore runs even for bodies that fail the
                            // checks below.
                            onBaseNext("MyBillListBean", stringResponse.body());
                            JSONObject responseJsonObject = JSON.parseObject(stringResponse.body());
                            if (responseJsonObject != null) {
                                // The envelope is read as code (a Boolean), data and info. If code
                                // is true, data is parsed into MyBillListBean and passed on. If
                                // code is false, the code throws with info as the message. A
                                // missing code, or a body that parses to null, throws with the
                                // whole body as the message. Malformed JSON throws from
                                // parseObject itself.
                                if (responseJsonObject.getBoolean("code") != null) {
                                    if (responseJsonObject.getBoolean("code")) {
                                        MyBillListBean billListBean = JSON.parseObject(responseJsonObject.getString("data"), MyBillListBean.class);
                                        if (ObjectUtils.isNotEmpty(callback)) {
                                            callback.onNext(requestCode, billListBean);
                                        }
                                    } else {
                                        throw new IllegalStateException(responseJsonObject.getString("info"));
                                    }
                                } else {
                                    throw new IllegalStateException(stringResponse.body());
                                }
                            } else {
                                throw new IllegalStateException(stringResponse.body());
                            }
                        } catch (Exception e) {
                            // This also catches exceptions thrown by callback.onNext itself. It is
                            // a direct call, not an upstream error, so the stream stays live; the
                            // flag keeps a later onComplete from being reported for this request.
                            failed = true;
                            // Calling the observer's own onError sends every failure down one
                            // path: onBaseError, then callback.onError with this requestCode. That
                            // covers envelope failures, parse failures and exceptions from the
                            // callback.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Runs both for upstream Rx errors from the request and for failures
                        // re-routed from onNext. The base hook always runs; the callback runs only
                        // if ObjectUtils.isNotEmpty accepts it.
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // On the success path the base hook runs first, then the callback gets
                        // onComplete with the same requestCode it received in onNext.
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(requestCode);
                        }
                    }
                });
    }

    /**
     * 获取账单列表 - 带有时间的过滤
     */
    @Override
    public void getDataFilter(final int requestCode, String billType, String startDate, String endDate, int pageIndex, int pageSize, final MyBillListView callback) {
        this.callback = callback;
        // Uses the same header and paging as getData. Each of billType, startDate and endDate is
        // added independently, only when ObjectUtils.isNotEmpty accepts it. For example, passing
        // only startDate sends pageIndex, pageSize and startDate and nothing else. The date
        // strings are forwarded exactly as given, with no parsing or format check.
        GetRequest<String> stringGetRequest = OkGo.<String>get(ApiUrls.BILL_LIST_URL).headers("X-Authorization", AppData.getInstance().getToken()).params("pageIndex", pageIndex).params("pageSize", pageSize);
        if (ObjectUtils.isNotEmpty(billType)) {
            stringGetRequest.params("billType", billType);
        }
        if (ObjectUtils.isNotEmpty(startDate)) {
            stringGetRequest.params("startDate", startDate);
        }
        if (ObjectUtils.isNotEmpty(endDate)) {
            stringGetRequest.params("endDate", endDate);
        }
        stringGetRequest.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    private boolean failed;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        try {
                            onBaseNext("MyBillListBean", stringResponse.body());
                            // The envelope rules are the same as in getData: code true yields the
                            // bean, code false throws with info, and a missing code or a null
                            // parse throws with the raw body.
                            JSONObject responseJsonObject = JSON.parseObject(stringResponse.body());
                            if (responseJsonObject != null) {
                                if (responseJsonObject.getBoolean("code") != null) {
                                    if (responseJsonObject.getBoolean("code")) {
                                        MyBillListBean billListBean = JSON.parseObject(responseJsonObject.getString("data"), MyBillListBean.class);
                                        if (ObjectUtils.isNotEmpty(callback)) {
                                            callback.onNext(requestCode, billListBean);
                                        }
                                    } else {
                                        throw new IllegalStateException(responseJsonObject.getString("info"));
                                    }
                                } else {
                                    throw new IllegalStateException(stringResponse.body());
                                }
                            } else {
                                throw new IllegalStateException(stringResponse.body());
                            }
                        } catch (Exception e) {
                            // This also catches exceptions from callback.onNext. The flag keeps a
                            // later onComplete from being reported for the same requestCode.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(requestCode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Returning early keeps the view from seeing both onError and onComplete
                        // for one request.
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(requestCode);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Called from BillListPresenter.stopDispose before the presenter drops its model
        // reference.
        dispose();
        callback = null;
    }
}
