/*
 * Submits a declaration as a JSON body and reports the server's reply to a StringView callback.
 * submitDeclareData serializes the map, logs it, and posts it with the stored token in an
 * X-Authorization header, handling the reply on the Android main thread. A true boolean code sends
 * the info text to listener.onNext; a false or missing code, or a body that parses to null, raises
 * an exception that onNext routes into the observer's own onError. stopDispose calls dispose() and
 * clears the stored listener.
 */
package com.sydetor.jubaochi.ui.declaresubmit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.LogUtil;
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

import java.util.HashMap;

public class DeclareSubmitModelImpl extends BaseModel2 implements DeclareSubmitContract.DeclareSubmitModel {
    /**
     * Latest listener passed in; callbacks use the captured final parameter, not this field.
     */
    private StringView listener;

    @Override
    public void submitDeclareData(final int index, HashMap<String, String> data, final StringView listener) {
        this.listener = listener;
        // Each map entry becomes one string field of the posted object, e.g. a map holding key to
        // value gives {"key":"value"}.
        String json = JSON.toJSONString(data);
        // The full request body goes to LogUtil.error under a fixed tag before the request is
        // sent.
        LogUtil.error("------------json", json);
        OkGo.<String>post(ApiUrls.SUBMIT_OP_DECLARE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(json)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Per-subscription flag; without it a rejected reply would reach the listener
                    // as onError followed by onComplete.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> responseInfo) {
                        try {
                            // onBaseNext sees the raw body before parsing, including bodies
                            // rejected below.
                            onBaseNext("DeclareOP", responseInfo.body());
                            JSONObject json = JSON.parseObject(responseInfo.body());
                            if (json != null) {
                                // A missing code throws with the whole body, a false code with the
                                // server's info text.
                                if (json.getBoolean("code") != null) {
                                    if (json.getBoolean("code")) {
                                        if (ObjectUtils.isNotEmpty(listener)) {
                                            // Success carries the info text, not a data object:
                                            // {"code":true,"info":"ok"} gives onNext(index, "ok").
                                            listener.onNext(index, json.getString("info"));
                                        }
                                    } else {
                                        throw new IllegalStateException(json.getString("info"));
                                    }
                                } else {
                                    throw new IllegalStateException(responseInfo.body());
                                }
                            } else {
                                throw new IllegalStateException(responseInfo.body());
                            }
                        } catch (Exception e) {
                            // Parse errors and exceptions from the listener also end here.
                            // Upstream is not ended, so a later onComplete is skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onError(index, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(listener)) {
                            listener.onComplete(index);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        dispose();
        listener = null;
    }
}
