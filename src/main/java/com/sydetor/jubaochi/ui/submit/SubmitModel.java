/*
 * Runs two server calls and passes each reply on as a string to a StringView callback. getData
 * issues a GET and forwards the reply's data field as text. submitData POSTs the amount as a form
 * parameter and forwards the info field instead. Both send the stored token in an X-Authorization
 * header and observe on the Android main thread. A false or missing code, or unparsable JSON, is
 * routed to onError, and onComplete is then suppressed. stopDispose ends the subscriptions
 * registered so far.
 */
package com.sydetor.jubaochi.ui.submit;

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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SubmitModel extends BaseModel2 implements SubmitContract.Model {
    private StringView listener;

    @Override
    public void getData(final int requestId, final StringView view) {
        listener = view;
        ((Observable) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.INTEGRAL_AMOUNT_URL).headers("X-Authorization", AppData.getInstance().getToken())).converter(new StringConvert())).adapt(new ObservableResponse())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Registers the subscription with the base class so that stopDispose can reach it
                // through the inherited dispose().
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    onBaseNext("GetData", response.body());
                    // The server answers with {code, info, data}; a false code carries the error text in info
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    // A missing code field gives null, which would throw on unboxing in the next
                    // test, so the whole body becomes the error message instead.
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        throw new IllegalStateException(jsonObject.getString("info"));
                    } else {
                        if (ObjectUtils.isNotEmpty(view)) {
                            // data is passed on as its JSON text, unparsed; if the field is
                            // absent, the view is handed null.
                            view.onNext(requestId, jsonObject.getString("data"));
                        }
                    }
                } catch (Exception e) {
                    // onComplete is then skipped for this request.
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onError(requestId, e);
                }
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onComplete(requestId);
                }
            }
        });
    }

    @Override
    public void submitData(final int requestId, String amount, final StringView view) {
        listener = view;
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.EXTRACT_INTEGRAL_AMOUNT_URL).headers("X-Authorization", AppData.getInstance().getToken())).params("amount", amount)).converter(new StringConvert())).adapt(new ObservableResponse())).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try {
                    onBaseNext("SubmitData", response.body());
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (jsonObject.getBoolean("code") == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!jsonObject.getBoolean("code")) {
                        // For example, {"code":false,"info":"too low"} ends up as view.onError
                        // with an IllegalStateException("too low").
                        throw new IllegalStateException(jsonObject.getString("info"));
                    } else {
                        if (ObjectUtils.isNotEmpty(view)) {
                            // On success, the server's info text, not data, is what reaches the
                            // view, for example a confirmation message.
                            view.onNext(requestId, jsonObject.getString("info"));
                        }
                    }
                } catch (Exception e) {
                    // onComplete is then skipped for this request.
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onError(requestId, e);
                }
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(view)) {
                    view.onComplete(requestId);
                }
            }
        });
    }

    @Override
    public void stopDispose() {
        // Cancels the registered subscriptions, so a reply still in flight no longer reaches the
        // presenter.
        dispose();
        listener = null;
    }
}
