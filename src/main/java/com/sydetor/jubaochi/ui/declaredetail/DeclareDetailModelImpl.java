/*
 * Loads one declaration's detail and reports it to a DecalreDetailView callback. getDeclareDetail
 * sends a GET with declareId as a query parameter and the stored token in an X-Authorization
 * header, then handles the string body on the Android main thread. The JSON envelope's boolean
 * code decides the path: true parses data into a DecalreDetailBean for listener.onNext, while
 * false or missing raises an exception that onNext routes into the observer's own onError.
 * stopDispose calls dispose() and clears the stored listener.
 */
package com.sydetor.jubaochi.ui.declaredetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.DecalreDetailBean;
import com.sydetor.jubaochi.ui.callback.DecalreDetailView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DeclareDetailModelImpl extends BaseModel2 implements DeclareDetailContract.DeclareDetailModel {
    /**
     * Holds the listener from the latest call; the callbacks read the captured final parameter of
     * the same name instead.
     */
    private DecalreDetailView listener;

    @Override
    public void getDeclareDetail(final int index, String declareId, final DecalreDetailView listener) {
        this.listener = listener;
        // index is captured and echoed unchanged in every callback so the caller can match each
        // answer to its request.
        OkGo.<String>get(ApiUrls.OPEN_DECLARE_DETAIL_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("declareId", declareId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty hook, so subscribing has no extra side effect here.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Kept from onSubscribe so a rejected response can cancel its own
                    // subscription; the same disposable is also passed to addDisposable.
                    private Disposable upstream;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        upstream = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> responseInfo) {
                        try {
                            // The tag and raw body reach onBaseNext before parsing, so rejected
                            // bodies are seen too.
                            onBaseNext("DecalreDetailBean", responseInfo.body());
                            JSONObject json = JSON.parseObject(responseInfo.body());
                            if (json != null) {
                                // Example: {"code":true,"data":{...}} gives a bean;
                                // {"code":false,"info":"x"} throws with "x"; a body without code
                                // throws with the whole body as message.
                                if (json.getBoolean("code") != null) {
                                    if (json.getBoolean("code")) {
                                        DecalreDetailBean bean = JSON.parseObject(json.getString("data"), DecalreDetailBean.class);
                                        if (ObjectUtils.isNotEmpty(listener)) {
                                            listener.onNext(index, bean);
                                        }
                                    } else {
                                        throw new IllegalStateException(json.getString("info"));
                                    }
                                } else {
                                    throw new IllegalStateException(responseInfo.body());
                                }
                            } else {
                                // Reached when parseObject returns null; the raw body becomes the
                                // message.
                                throw new IllegalStateException(responseInfo.body());
                            }
                        } catch (Exception e) {
                            // Parse errors and exceptions from the listener also end here.
                            // Upstream is disposed first, so onComplete does not follow.
                            if (upstream != null) {
                                upstream.dispose();
                            }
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
                        // Has no guard flag of its own; the dispose in onNext is what keeps this
                        // from following a rejected response.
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
