/*
 * Sends two authenticated POST requests with OkGo through RxJava: one carrying a payment password,
 * and one carrying an order id plus payment password. Each reply body is parsed as JSON and needs
 * a true "code". On success "info" goes to the StringView with a fixed request id. Every failure
 * goes to its onError with that same id. Each subscription is handed to the base model through
 * addDisposable, and stopDispose calls dispose and drops the stored callback.
 */
package com.sydetor.jubaochi.ui.paypwd.confirm;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.DigestUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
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

public class PayPwdModel extends BaseModel2 implements PayPwdContract.Model {

    /**
     * Keeps the latest callback passed in, but inside each method the observer reads the captured
     * final parameter, which shadows this field.
     */
    private StringView callback;

    /**
     * Only the result of DigestUtil.encryption is sent as the password, with the session token
     * from AppData in X-Authorization. Every callback from this request carries id 117.
     */
    @Override
    public void modifyPayPwd(final String password,boolean showLoading,
                             final StringView callback){
        this.callback = callback;
        OkGo.<String>post(ApiUrls.INPUT_PAY_PWD_URL)
                .headers("X-Authorization",AppData.getInstance().getToken())
                .params("payPassword",DigestUtil.encryption(password))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程显示
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext has sent a failure to onError, so the later upstream
                    // onComplete does not also report success.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Hands the subscription to the base model, whose dispose is what
                        // stopDispose calls.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // The raw body reaches onBaseNext before any checks, so it also sees
                            // bodies that fail them.
                            onBaseNext("ModifyPayPwd",response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            // Checks run in order: a body parsed to null or lacking "code" throws
                            // with the whole body as message, while {"code":false,"info":"x"}
                            // throws with message "x".
                            if(jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if(jsonObject.getBoolean("code") == null)
                                throw new IllegalStateException(response.body());
                            if(!jsonObject.getBoolean("code"))
                                throw new IllegalStateException(jsonObject.getString("info"));
                            if(ObjectUtils.isNotEmpty(callback))
                                callback.onNext(117,jsonObject.getString("info"));
                        } catch (Exception e) {
                            // Parse and server failures take the same path as network errors.
                            // onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Reached both for transport errors from upstream and for exceptions
                        // thrown in onNext; the base handler runs before the callback.
                        onBaseError(throwable);
                        if(ObjectUtils.isNotEmpty(callback))
                            callback.onError(117, throwable);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // On success the callback receives onNext(117, info) and then
                        // onComplete(117), so it gets two events.
                        onBaseComplete();
                        if(ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(117);
                    }
                });
    }

    /**
     * Same flow as modifyPayPwd, sent to the wallet pay endpoint with orderId added to the form
     * and every callback tagged 115.
     */
    @Override
    public void nextConfirmPay(final String orderId, final String password,boolean showLoading,
                               final StringView callback){
        this.callback = callback;
        OkGo.<String>post(ApiUrls.WALLET_PAY_URL)
                .headers("X-Authorization",AppData.getInstance().getToken())
                .params("orderId",orderId)
                .params("payPassword",DigestUtil.encryption(password))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//主线程显示
                .subscribe(new Observer<Response<String>>() {
                    // Same role as in modifyPayPwd: it blocks the success completion after a
                    // failure has already been reported.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // The tag "ConfirmPay" tells this body apart from others in the base
                            // hook.
                            onBaseNext("ConfirmPay",response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            // A body of {"code":true,"info":"ok"} passes all three checks and
                            // reaches callback.onNext(115, "ok").
                            if(jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if(jsonObject.getBoolean("code") == null)
                                throw new IllegalStateException(response.body());
                            if(!jsonObject.getBoolean("code"))
                                throw new IllegalStateException(jsonObject.getString("info"));
                            if(ObjectUtils.isNotEmpty(callback))
                                callback.onNext(115,jsonObject.getString("info"));
                        } catch (Exception e) {
                            // The catch calls this observer's own onError, not an upstream signal,
                            // so upstream may still deliver onComplete afterwards.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if(ObjectUtils.isNotEmpty(callback))
                            callback.onError(115, throwable);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if(ObjectUtils.isNotEmpty(callback))
                            callback.onComplete(115);
                    }
                });
    }


    /**
     * Disposes the subscriptions added through addDisposable and clears the field; the observers
     * keep their own captured callback references.
     */
    @Override
    public void stopDispose() {
        dispose();
        this.callback = null;
    }
}
