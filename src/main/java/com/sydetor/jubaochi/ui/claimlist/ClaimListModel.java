/*
 * Posts an authenticated paging request for the claim list through OkGo's Rx adapter, and turns
 * the JSON envelope into a ClaimInfoListBean or an exception for the callback. Results arrive on
 * the Android main thread, and each subscription goes to the inherited addDisposable. stopDispose
 * calls the inherited dispose() and clears the stored callback.
 */
package com.sydetor.jubaochi.ui.claimlist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ClaimInfoListBean;
import com.sydetor.jubaochi.ui.callback.ClaimInfoListCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClaimListModel extends BaseModel2 implements ClaimListContract.ClaimListModelContract{

    /**
     * Cleared by stopDispose. The observer below uses the final parameter of the same name, not
     * this field.
     */
    private ClaimInfoListCallback callback;

    @Override
    public void getClaimList(int pageIndex, int pageSize, final ClaimInfoListCallback callback) {
        this.callback = callback;
        // Uses POST rather than GET. The token from AppData goes in the X-Authorization header,
        // and pageIndex and pageSize are sent as params without any check.
        OkGo.<String>post(ApiUrls.CLAIM_LIST_URL).headers("X-Authorization", AppData.getInstance().getToken())
                .params("pageIndex", pageIndex)
                .params("pageSize",pageSize)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set once onNext has reported a failure, so onComplete stays silent for that
                    // request.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> stringResponse) {
                        try {
                            // The base hook gets the raw body before parsing, so it also sees
                            // bodies that fail the checks below.
                            onBaseNext("ClaimInfoListBean", stringResponse.body());
                            JSONObject responseJsonObject = JSON.parseObject(stringResponse.body());
                            if (responseJsonObject != null) {
                                // If code is true, data is parsed into ClaimInfoListBean. If code
                                // is false, the code throws with info as the message. A missing
                                // code or a null parse throws with the raw body. Because this
                                // method takes no request code, every callback here (success,
                                // error and completion) is passed the constant 49.
                                if (responseJsonObject.getBoolean("code") != null) {
                                    if (responseJsonObject.getBoolean("code")) {
                                        ClaimInfoListBean claimInfoListBean = JSON.parseObject(responseJsonObject.getString("data"),
                                                ClaimInfoListBean.class);
                                        if (ObjectUtils.isNotEmpty(callback)) {
                                            callback.onNext(49, claimInfoListBean);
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
                            // Exceptions from callback.onNext land here too. onComplete is then
                            // skipped.
                            failed = true;
                            // Envelope, parse and callback failures take the same path as upstream
                            // errors: onBaseError first, then callback.onError with 49.
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(49, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(49);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Called from ClaimListPresenter.stopDispose before the presenter drops its model.
        dispose();
        callback = null;
    }
}
