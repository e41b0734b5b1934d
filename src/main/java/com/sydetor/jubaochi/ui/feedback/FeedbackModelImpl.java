/*
 * Sends a feedback form to the server and reports the outcome through a StringView callback.
 * submitData turns the map into a JSON body, posts it with the stored auth token, and subscribes
 * an observer whose events run on the Android main thread. The observer checks the reply's boolean
 * "code" field, turns any failure into an error, and otherwise returns either the "data" or the
 * "info" string. Each subscription is registered with the base class, so stopDispose can end
 * pending requests through dispose().
 */
package com.sydetor.jubaochi.ui.feedback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FeedbackModelImpl extends BaseModel2 implements FeedbackContract.Model {
    /**
     * Set on each submitData call and cleared in stopDispose. The observer itself calls the
     * callback parameter captured when submitData ran.
     */
    private StringView listener;

    @Override
    public void stopDispose() {
        dispose();
        this.listener = null;
    }

    @Override
    public void submitData(final int requestCode,
                           final HashMap<String, Object> map,
                           final List<File> files,
                           final StringView callback) {
        listener = callback;
        // The map's entries become the top-level fields of the JSON request body.
        final String mapJson = JSON.toJSONString(map);
        // The token from AppData goes in the X-Authorization header. StringConvert yields the raw
        // body text so the reply can be parsed by hand below.
        PostRequest<String> request = OkGo.<String>post(ApiUrls.ADD_COMMENT_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upJson(mapJson)
                .converter(new StringConvert() {
                });
        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        // observeOn moves onNext, onError and onComplete to the main thread, so the presenter can
        // update views from them.
        observable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Belongs to one observer, and each submitData call builds a new observer, so
                    // one request's failure doesn't block another request's completion.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription with the base class; the dispose() call in
                        // stopDispose acts on what is collected here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        try {
                            // The raw body reaches the base class under the tag "FeedBack" before
                            // any checks, so rejected replies reach it too.
                            onBaseNext("FeedBack", stringResponse.body());
                            JSONObject baseJson = JSON.parseObject(stringResponse.body());
                            if (baseJson == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            // A reply without a boolean "code" is treated as malformed, and the
                            // whole body becomes the error message.
                            if (baseJson.getBoolean("code") == null) {
                                throw new IllegalStateException(stringResponse.body());
                            }
                            // Example: {"code":false,"info":"busy"} throws
                            // IllegalStateException("busy"). The catch hands it to onError, so the
                            // callback gets onError(requestCode, e) with that text.
                            if (!baseJson.getBoolean("code")) {
                                throw new IllegalStateException(baseJson.getString("info"));
                            }
                            // When files is non-empty the callback gets the "data" field; when
                            // files is null or empty it gets "info". files is read only for this
                            // choice.
                            if (ObjectUtils.isNotEmpty(files)) {
                                if (ObjectUtils.isNotEmpty(callback)) {
                                    callback.onNext(requestCode, baseJson.getString("data"));
                                }
                            } else {
                                if (ObjectUtils.isNotEmpty(callback)) {
                                    callback.onNext(requestCode, baseJson.getString("info"));
                                }
                            }
                        } catch (Exception e) {
                            // Parse and server failures take the same route as network errors.
                            // onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Runs both for network failures from the stream and for exceptions thrown
                        // inside onNext. The base class sees the error before the callback does.
                        onBaseError(t);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(requestCode, t);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // Base-class completion handling runs before the callback is told.
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(requestCode);
                        }
                    }
                });
    }
}
