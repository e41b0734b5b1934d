/*
 * Posts the payment password and its repeat to one of two endpoints, the second also carrying a
 * tokenId, and reports the outcome to a StringView. Each call sends the stored auth token as a
 * header and passes both passwords through DigestUtil.encryption. It then subscribes an observer
 * that runs on the main thread. The observer parses the body as JSON and treats a null result, a
 * missing "code" or a false code as a failure. Subscriptions go through addDisposable so that
 * stopDispose can end them through the inherited dispose().
 */
package com.sydetor.jubaochi.ui.pay2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.util.DigestUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.ui.callback.StringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 功    能：密码Mode
 */
public class PayModelImpl extends BaseModel2 implements PayContract.PayModel {

    /**
     * Keeps the last StringView handed in, and stopDispose clears it. The observers report to the
     * stringView argument they captured, not to this field.
     */
    private StringView callback;

    /**
     * On success the view gets onNext(116, info) and then onComplete(116); on any failure it gets
     * only onError(116, e). Example: the body {"code":true,"info":"ok"} yields onNext(116, "ok"),
     * while {"code":false,"info":"bad"} yields onError(116, IllegalStateException("bad")).
     */
    @Override
    public void nextConfirmPay(String payPassword, String rePayPassword, boolean showDialog,
                               StringView stringView) {
        this.callback = stringView;

        // Results are reported under request code 116.
        OkGo.<String>post(ApiUrls.PAY_PWD_URL)//
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("payPassword", DigestUtil.encryption(payPassword))
                .params("rePayPassword", DigestUtil.encryption(rePayPassword))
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
                    // The stream still calls onComplete after onNext returns, even when onNext
                    // failed. This flag keeps the view from seeing both an error and a completion
                    // for the same request.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Adds the subscription to the base model's collection, which the
                        // dispose() call in stopDispose works on.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            // Hands the raw body to the inherited onBaseNext before any parsing,
                            // so it also sees bodies that later count as failures.
                            onBaseNext("ConfirmPay", stringResponse.body());
                            // Text that is not JSON makes fastjson throw, and the catch below
                            // turns that into onError.
                            JSONObject createTokenJson = JSON.parseObject(stringResponse.body());
                            if (createTokenJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            // A missing "code" uses the whole body as the error message; an
                            // explicit false uses the server's "info" text instead.
                            if (createTokenJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            } else {
                                if (!createTokenJson.getBoolean("code")) {
                                    throw new IllegalStateException(createTokenJson.getString("info"));
                                }
                            }

                            // Reports only when ObjectUtils.isNotEmpty accepts the view; the same
                            // check guards onError and onComplete.
                            if (ObjectUtils.isNotEmpty(stringView)) {
                                stringView.onNext(116, createTokenJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // Parse errors and server refusals go to this observer's own onError
                            // and reach the view as error 116. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Reached both by network errors from upstream and by the catch in onNext;
                        // onBaseError always runs before the view is told.
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(stringView)) {
                            stringView.onError(116, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(stringView)) {
                            stringView.onComplete(116);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as nextConfirmPay against UPDATE_PAY_PWD_URL, with tokenId sent as
     * given beside the two encrypted passwords. Results use code 118, so a view that handles both
     * calls can tell them apart.
     */
    @Override
    public void updatePayPwd(String payPassword,
                             String rePayPassword, String tokenId, boolean showDialog,
                             StringView stringView) {
        this.callback = stringView;

        // Results are reported under request code 118.
        OkGo.<String>post(ApiUrls.UPDATE_PAY_PWD_URL)//
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("payPassword", DigestUtil.encryption(payPassword))
                .params("rePayPassword", DigestUtil.encryption(rePayPassword))
                .params("tokenId", tokenId)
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
                            // Uses the label "UpdatePayPwd"; the parse and code checks that follow
                            // match those in nextConfirmPay.
                            onBaseNext("UpdatePayPwd", stringResponse.body());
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

                            if (ObjectUtils.isNotEmpty(stringView)) {
                                stringView.onNext(118, createTokenJson.getString("info"));
                            }
                        } catch (Exception e) {
                            // Failures reach the view as error 118. onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(stringView)) {
                            stringView.onError(118, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(stringView)) {
                            stringView.onComplete(118);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Disposes the subscriptions registered in onSubscribe, which stops their observers from
        // delivering further results, then drops the stored callback.
        dispose();
        callback = null;
    }

}
