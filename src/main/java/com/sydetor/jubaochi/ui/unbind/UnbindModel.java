/*
 * Sends the unbind confirmation as a POST with the account token and a raw JSON body, then reports
 * to a StringView under the caller's request code. The response must be a JSON envelope whose
 * boolean "code" is true; its "data" field is handed on as a string, not parsed into objects.
 * Results arrive on the Android main thread. Each subscription is registered with the base class,
 * and stopDispose ends them through dispose().
 */
package com.sydetor.jubaochi.ui.unbind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UnbindModel extends BaseModel2 implements UnbindContract.UnbindModelContract {
    private StringView callback;

    @Override
    public void nextConfirmUnbind(final int requestcode, String idType, final StringView callBack) {
        this.callback = callBack;
        // upJson sends idType as the request body as is; the token comes from AppData at call time
        // in the X-Authorization header.
        OkGo.<String>post(ApiUrls.REMOVE_BIND_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(idType)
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
                    // Records a failure raised inside onNext so that the later onComplete from the
                    // stream does not report success as well.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<String> response) {
                        try {
                            onBaseNext("List<PaymentBankBean>", response.body());
                            // The checks go in order: a null parse result, a missing "code", then
                            // code false, whose "info" becomes the error message; for example,
                            // {"code":false,"info":"x"} yields onError with message x.
                            JSONObject entity = JSON.parseObject(response.body());
                            if (entity == null) throw new IllegalStateException(response.body());
                            if (entity.getBoolean("code") == null)
                                throw new IllegalStateException(response.body());
                            if (!entity.getBoolean("code"))
                                throw new IllegalStateException(entity.getString("info"));
                            if (ObjectUtils.isNotEmpty(callBack)) {
                                // getString returns the field as text, so an object or array in
                                // "data" reaches the view as its JSON string.
                                callBack.onNext(requestcode, entity.getString("data"));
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
                        // Network errors and exceptions caught in onNext share this path: the base
                        // hook runs first, then callBack.onError gets the caller's request code.
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callBack)) {
                            callBack.onError(requestcode, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion is reported only when onNext did not fail.
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callBack)) {
                            callBack.onComplete(requestcode);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // UnbindPresenter.stopDispose calls this after hiding the loading state.
        dispose();
        callback = null;
    }
}
