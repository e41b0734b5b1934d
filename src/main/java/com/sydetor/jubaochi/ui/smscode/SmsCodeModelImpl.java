/*
 * Requests an SMS code for a mobile number and business code, then reports to a StringView. Each
 * method builds an OkGo request with the auth token header and a fixed platform param, then
 * observes it on the main thread. Each subscription is registered with the base class so
 * stopDispose can cancel it. A reply counts as success only when its JSON code is true. The info
 * text then goes to the callback, and onSmsCodeNext also shows it as a toast.
 */
package com.sydetor.jubaochi.ui.smscode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SmsCodeModelImpl extends BaseModel2 implements SmsCodeContract.SmsCodeModelContract {
    /**
     * Overwritten by each send and cleared by stopDispose; the observers call the view parameter
     * they captured instead.
     */
    private StringView listener;

    @Override
    public void onSmsCodeNext(int requestCode, String mobile, String bizCode, StringView view) {
        this.listener = view;

        // This variant is a GET to SMS_SEND_ALT_URL; smsCodeNext sends the same params as a
        // POST to SMS_SEND_MESSAGE_URL.
        Observable<Response<String>> service = OkGo.<String>get(ApiUrls.SMS_SEND_ALT_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("mobile", mobile)
                .params("bizCode", bizCode)
                .params("platform", "JBC")
                .converter(new StringConvert() {})
                .adapt(new ObservableResponse<String>());

        service.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    // onBaseNext receives the raw body under the tag sendSms before any parsing
                    // takes place.
                    onBaseNext("sendSms", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // A null parse or a missing code throws with the raw body, and a false code
                    // throws with the info text. The catch routes each one to onError, so a body
                    // with code false and info "too frequent" reaches view.onError with message
                    // "too frequent".
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    }

                    // On success the info string is both the callback payload and the toast text;
                    // the toast is shown only when a view is present.
                    if (ObjectUtils.isNotEmpty(view)) {
                        view.onNext(requestCode, jsonObject.getString("info"));
                        ToastUtils.show(jsonObject.getString("info"));
                    }

                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                // Goes through onBaseError first, then the view with the same requestCode that was
                // given to the send.
                view.onError(requestCode, e);
            }

            @Override
            public void onComplete() {
                // Runs after onNext; the base hook comes before the view callback, as it does in
                // onError.
                onBaseComplete();
                view.onComplete(requestCode);
            }
        });
    }

    @Override
    public void smsCodeNext(int requestCode, String mobile, String bizCode, StringView view) {
        this.listener = view;

        // Same checks as onSmsCodeNext, except that success passes info to the view without a
        // toast.
        Observable<Response<String>> service = OkGo.<String>post(ApiUrls.SMS_SEND_MESSAGE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("mobile", mobile)
                .params("bizCode", bizCode)
                .params("platform", "JBC")
                .converter(new StringConvert() {})
                .adapt(new ObservableResponse<String>());

        service.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    // Uses the same sendSms tag as the GET variant, so onBaseNext cannot tell the
                    // two sends apart by tag.
                    onBaseNext("sendSms", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    }

                    if (ObjectUtils.isNotEmpty(view)) {
                        view.onNext(requestCode, jsonObject.getString("info"));
                    }

                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                view.onError(requestCode, e);
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                view.onComplete(requestCode);
            }
        });
    }

    @Override
    public void stopDispose() {
        // dispose comes from BaseModel2, which also received every subscription through
        // addDisposable.
        dispose();
        listener = null;
    }
}
