/*
 * Fetches share content with a GET carrying only the stored auth token, then checks the JSON reply
 * on the Android main thread. When its boolean code is true, the reply's data field, read as a
 * string, goes to the callback's onNext. A false or missing code, an unparsable body or a network
 * failure goes to onError. Each callback call is skipped when no callback was given, and
 * stopDispose calls the inherited dispose and clears the stored callback.
 */
package com.sydetor.jubaochi.ui.b.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.b.share.ShareH5Contract.ShareH5Model;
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

public class ShareH5ModelImpl extends BaseModel2 implements ShareH5Model {

    /**
     * Set per getShareH5 call and cleared by stopDispose; the observer reads the captured
     * parameter, not this field.
     */
    private StringView callback;

    @Override
    public void getShareH5(final int type, final StringView callback) {
        this.callback = callback;
        // The observeOn step further down makes all observer methods below run on the main thread.
        OkGo.<String>get(ApiUrls.JBC_SHARE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Marks a reply that onNext has already turned into an error, so onComplete
                    // returns early.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("ShareH5", response.body());
                            // Example: {"code":true,"data":"D"} passes D on;
                            // {"code":false,"info":"X"} throws with message X; a reply without
                            // code throws with the whole body as its message.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {
                                throw new IllegalStateException(jsonObject.getString("info"));
                            }
                            if (ObjectUtils.isNotEmpty(callback)) {
                                // Sends data, not info as the other models here do; fastjson's
                                // getString gives null when data is absent.
                                callback.onNext(type, jsonObject.getString("data"));
                            }
                        } catch (Exception e) {
                            // Parse and callback failures take the same path as network errors.
                            // onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        // This checks the captured parameter, so clearing the field in stopDispose
                        // does not suppress the call.
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(type, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(type);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        /*关闭网络请求*/
        dispose();
        /*释放资源*/
        callback = null;
    }
}
