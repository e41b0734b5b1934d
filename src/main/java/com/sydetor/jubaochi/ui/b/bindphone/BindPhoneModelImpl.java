/*
 * Sends a phone-number change as a POST carrying the stored auth token, the number, SMS code, flag
 * and a fixed channel value, then checks the JSON reply on the Android main thread. A reply whose
 * boolean code is true has its info text shown as a toast and passed to the callback's onNext. A
 * false or missing code, an unparsable body or a network failure ends in the callback's onError
 * instead. stopDispose calls the inherited dispose and clears the stored callback.
 */
package com.sydetor.jubaochi.ui.b.bindphone;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.b.bindphone.BindPhoneContract.BindPhoneModel;
import com.sydetor.jubaochi.ui.callback.StringView;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BindPhoneModelImpl extends BaseModel2 implements BindPhoneModel {

    /**
     * Set by each comitUpdateBindPhone call and cleared by stopDispose; the observer below reads
     * the method parameter of the same name, not this field.
     */
    private StringView callback;

    @Override
    public void stopDispose() {
        /*关闭网络请求*/
        dispose();
        /*释放资源*/
        callback = null;
    }

    /**
     * type is never sent to the server; it is only handed back in each callback so the caller can
     * tell its requests apart.
     */
    @Override
    public void comitUpdateBindPhone(final int type, String phoneNum, String smsCode, String flag, final StringView callback) {
        this.callback = callback;
        // The observeOn step further down runs every observer method below on the main thread, and
        // so the toast and the presenter's view calls too.
        OkGo.<String>post(ApiUrls.UPDATE_USER_PHONE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("phoneNum", phoneNum)
                .params("smsCode", smsCode)
                .params("flag", flag)
                .params("channel", "JBC")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext turns a reply into an error, so the upstream onComplete that
                    // still follows does not report success after onError.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("UpdatePhone", response.body());
                            // Example: {"code":false,"info":"X"} throws with message X, a reply
                            // with no code key throws with the whole body as its message, and a
                            // body that is not JSON makes parseObject throw; all three reach
                            // onError through the catch block.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {
                                throw new IllegalStateException(jsonObject.getString("info"));
                            }
                            // An exception thrown by the toast or by callback.onNext is caught as
                            // well, so the callback can receive onError right after onNext.
                            if (ObjectUtils.isNotEmpty(callback)) {
                                ToastUtils.showToast(jsonObject.getString("info"));
                                callback.onNext(type, jsonObject.getString("info"));
                            }
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Reached both from the library on a network failure and from onNext's
                        // catch block, so both paths hand the same type to callback.onError.
                        onBaseError(throwable);
                        callback.onError(type, throwable);
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        callback.onComplete(type);
                    }
                });
    }
}
