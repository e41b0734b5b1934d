/*
 * Posts a claimId to the claim progress endpoint with the account token and reports the outcome to
 * a ClaimNewProgressCallback. The string body is checked as a JSON envelope with a boolean "code",
 * and its "data" array becomes ClaimNewProgressBean objects. All callback calls carry request code
 * 50. Callbacks run on the Android main thread. The subscription is registered with the base
 * class, and stopDispose ends it through dispose().
 */
package com.sydetor.jubaochi.ui.claim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.ClaimNewProgressBean;
import com.sydetor.jubaochi.ui.callback.ClaimNewProgressCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ClaimModel extends BaseModel2 implements ClaimContract.ClaimModelContract {
    private ClaimNewProgressCallback callback;

    @Override
    public void getClaimList(final long claimId, final ClaimNewProgressCallback callBack) {
        this.callback = callBack;
        // The token is read from AppData each time the request is built and sent in the
        // X-Authorization header; claimId goes out as a request parameter.
        OkGo.<String>post(ApiUrls.CLAIM_PROGRESS_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("claimId", claimId)
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    // Set when onNext routes a failure to onError, so onComplete does not also
                    // report success for the same request.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> response) {
                        try {
                            onBaseNext("List<PaymentBankBean>", response.body());
                            // The checks go in order: a null parse result, then a missing "code",
                            // then code false, whose "info" text becomes the exception message
                            // passed on to onError.
                            JSONObject entity = JSON.parseObject(response.body());
                            if (entity == null) throw new IllegalStateException(response.body());
                            if (entity.getBoolean("code") == null)
                                throw new IllegalStateException(response.body());
                            if (!entity.getBoolean("code"))
                                throw new IllegalStateException(entity.getString("info"));
//        反序列化
                            List<ClaimNewProgressBean> claimListBeans = JSON.parseArray(entity.getString("data"), ClaimNewProgressBean.class);
                            if (ObjectUtils.isNotEmpty(callBack)) {
                                // getClaimList has no request-code argument, so 50 is passed as is
                                // to onNext, onError and onComplete, and the presenter forwards it
                                // to the view unchanged.
                                callBack.onNext(50, claimListBeans);
                            }
                        } catch (Exception e) {
                            // Parse and server failures go through the same onError path as network
                            // errors. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }


                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Runs for network errors from RxJava and for exceptions caught in onNext
                        // alike, calling the base hook before the callback.
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callBack)) {
                            callBack.onError(50, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only a request whose onNext succeeded reaches onBaseComplete and
                        // callBack.onComplete.
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callBack)) {
                            callBack.onComplete(50);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Called from ClaimPresenter.stopDispose, which then drops its model reference.
        dispose();
        callback = null;
    }

}
