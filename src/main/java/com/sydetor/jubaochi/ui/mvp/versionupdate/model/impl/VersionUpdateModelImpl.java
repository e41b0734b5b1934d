/*
 * Fetches version update info from the server with OkGo, adapted to an RxJava Observable whose
 * results are observed on the Android main thread. The subscription is handed to the base class
 * through addDisposable, and stopDispose calls the inherited dispose before dropping the listener.
 * Each response body is parsed as JSON. Only a present and true code field lets a
 * VersionUpdateBean reach the listener's onNext; parse failures go to onError and completion goes
 * to onComplete, each with the caller's what.
 */
package com.sydetor.jubaochi.ui.mvp.versionupdate.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.entity.VersionUpdateBean;
import com.sydetor.jubaochi.ui.listener.OnVersionUpdateListener;
import com.sydetor.jubaochi.ui.mvp.versionupdate.model.VersionUpdateModel;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Describe: 版本更新--model数据
 */
public class VersionUpdateModelImpl extends BaseCommonModelImpl implements VersionUpdateModel {

    /**
     * 监听
     */
    private OnVersionUpdateListener listener;

    /**
     * 功能描述：版本更新获取服务器信息
     */
    @Override
    public void getVersionData(final int what, String platform, final OnVersionUpdateListener listener) {
        // The field is kept so stopDispose can clear it; the observer below uses the final
        // parameter of the same name, not this field.
        this.listener = listener;
        // The query sends moduleType 3, the given platform and the app's version code from
        // AppDataService, with an XMLHttpRequest header, and keeps the body as a raw string.
        OkGo.<String>get(Constants.URL_ADDED_GET_VERSION_UPDATE_NO)
                .headers("X-Requested-With", "XMLHttpRequest")
                .params("moduleType", 3)
                .params("platform", platform)
                .params("versionCode", AppDataService.getInstance().getVersionCode())
                .converter(new StringConvert() {
                })
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Empty subscribe hook; the subscription is registered in the observer's
                    // onSubscribe instead.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Kept so onNext can cancel this subscription itself after a parse failure.
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        d = disposable;
                        // Hands the subscription to the base class, the same base whose dispose
                        // stopDispose calls.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // The raw body goes to the base class hook before any parsing.
                        onBaseNext("loginSPwd", response.body());
                        JSONObject json;
                        // A body that is not valid JSON cancels the subscription, is reported
                        // through this observer's own onError, and ends processing of this
                        // response.
                        try {
                            json = JSON.parseObject(response.body());
                        } catch (Exception e) {
                            d.dispose();
                            onError(e);
                            return;
                        }
                        if (null != json) {
                            // Status 401 shows the server message as a toast when there is one,
                            // and the listener gets no onNext.
                            if (null != json.getInteger("status") && 401 == json.getInteger("status")) {
                                if (null != json.getString("message"))
                                    MyToast.showToast(json.getString("message"));
                            } else {
                                // Checking for null first avoids unboxing a null Boolean. For
                                // example, a body with code true has its data parsed into the
                                // bean, while a body with code false or no code ends with no
                                // callback.
                                if (null != json.getBoolean("code") && json.getBoolean("code")){
                                    // 请求成功
                                    VersionUpdateBean versionUpdateBean;
                                    try {
                                        // The data field is read as a string and parsed again into
                                        // the bean; a failure takes the same dispose-and-onError
                                        // path as above.
                                        versionUpdateBean = JSON.parseObject(json.getString("data"), VersionUpdateBean.class);
                                    } catch (Exception e) {
                                        d.dispose();
                                        onError(e);
                                        return;
                                    }

                                    // This guard skips the callback when the caller passed a null
                                    // listener.
                                    if (EmptyUtils.isNotEmpty(listener))
                                        listener.onNext(what, versionUpdateBean);
                                }

                            }
                        }
                    }

                    // Errors and completion are reported with the caller's what.
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // The base hook runs before the listener, in the same order as in
                        // onComplete.
                        onBaseError(throwable);
                        listener.onError(what, throwable);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }


    /**
     * Disposes through the base class, then drops the listener field; the observer created in
     * getVersionData still refers to the listener it captured.
     */
    @Override
    public void stopDispose() {
        // 停止数据流处理
        dispose();
        // 置空listener
        listener = null;
    }
}
