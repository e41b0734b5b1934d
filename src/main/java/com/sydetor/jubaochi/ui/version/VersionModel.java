/*
 * Requests version-update data for a platform, sending the app's version code and the device SDK
 * level, and parses the reply's data into a VersionUpdateBean for a VersionUpdateView. The
 * subscription is registered with the base class so stopDispose can cancel it, and results are
 * observed on the Android main thread. Unlike the other models here, a reply whose code is false
 * is not treated as an error.
 */
package com.sydetor.jubaochi.ui.version;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.VersionUpdateBean;
import com.sydetor.jubaochi.ui.callback.VersionUpdateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class VersionModel extends BaseModel2 implements VersionContract.Model {

    /**
     * Set on each call and cleared by stopDispose. The observer reads the callback parameter that
     * shadows this field.
     */
    private VersionUpdateView callback;

    @Override
    public void getVersionData(final int what, String platform, VersionUpdateView callback) {
        this.callback = callback;
        // versionCode comes from AppData, and api is Build.VERSION.SDK, the device's SDK level as
        // a string. moduleType is always sent as 3.
        GetRequest<String> getRequest = OkGo.<String>get(ApiUrls.VERSION_UPDATE_ALT_URL)
                .headers("X-Requested-With", "XMLHttpRequest")
                .params("moduleType", 3)
                .params("platform", platform)
                .params("versionCode", AppData.getInstance().getVersionCode())
                .params("api", Build.VERSION.SDK);
        Observable<Response<String>> observable = getRequest
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable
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
                        // Lets dispose() in stopDispose cancel a request still in flight.
                        VersionModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            // The raw body goes to the base class before parsing, so every reply
                            // reaches it.
                            VersionModel.this.onBaseNext("VersionData", response.body());
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null) {
                                throw new IllegalStateException(response.body());
                            }
                            // A missing code field is an error carrying the whole body.
                            if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else {
                                // Example: {"code":true,"data":"{...}"} parses data and calls
                                // onNext. {"code":false} throws nothing and skips onNext, so the
                                // callback only sees onComplete.
                                if (jsonObject.getBoolean("code")) {
                                    // data is read as a string and parsed again into the bean. A
                                    // parse failure lands in the catch below and goes to onError.
                                    VersionUpdateBean updateBean = JSON.parseObject(jsonObject.getString("data"), VersionUpdateBean.class);
                                    if (ObjectUtils.isNotEmpty(callback)) {
                                        callback.onNext(what, updateBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors take the error path, and onComplete is then skipped.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Called by RxJava on transport failure and directly from the catch in
                        // onNext.
                        VersionModel.this.onBaseError(e);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(what, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (failed) {
                            return;
                        }
                        // Reached after a true or a false code alike, since failed is set only by
                        // the catch.
                        VersionModel.this.onBaseComplete();
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onComplete(what);
                        }
                    }
                });
    }

    @Override
    public void stopDispose() {
        // Cancels the registered subscriptions, then drops the callback.
        dispose();
        callback = null;
    }
}
