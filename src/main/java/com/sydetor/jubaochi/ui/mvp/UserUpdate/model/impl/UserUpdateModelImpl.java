/*
 * Sends two authorized form posts through OkGo: one with profile text fields and one with a
 * head-image file. Each raw string body is read as JSON on the Android main thread. In both,
 * fastjson parses the body, and its "info" field is shown as a toast and passed to the listener.
 * The type is 18 for the profile update and 85 for the photo. A body that fails to parse disposes
 * the subscription and goes to that observer's own onError. Both requests register their
 * Disposables with the base class, so stopDispose cancels either.
 */
package com.sydetor.jubaochi.ui.mvp.UserUpdate.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.UserUpdate.model.UserUpdateModel;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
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

public class UserUpdateModelImpl
        extends BaseCommonModelImpl
        implements UserUpdateModel {

    private Context context;
    private OnSimpleDataListener listener;

    public UserUpdateModelImpl() {
    }

    public UserUpdateModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void updateUserInfo(String name, String address, String introduce, OnSimpleDataListener listener) {
        // The observer below captures the parameter, not this field, so each request reports to
        // the listener passed with it, even when calls overlap.
        this.listener = listener;
        // The name argument is sent as the form field "userName", beside "address" and
        // "introduce".
        PostRequest<String> request = OkGo.<String>post(Constants.URL_ADDED_UPDATE_MY_CARD)
                .headers("X-Requested-With", "XMLHttpRequest")
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("userName", name)
                .params("address", address)
                .params("introduce", introduce);
        // StringConvert with ObservableResponse emits the whole OkGo Response, so onNext reads the
        // raw text from body() and parses the JSON by hand.
        Observable<Response<String>> observable = request.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                });

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Kept so onNext can cancel the stream when the body cannot be parsed.
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        d = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // The raw body goes to the base class before parsing, so it is passed
                        // along even when parsing fails.
                        onBaseNext("userUpdate", response.body());
                        JSONObject object;
                        // A malformed body makes fastjson throw a RuntimeException, caught here.
                        try {
                            object = JSON.parseObject(response.body());
                        } catch (RuntimeException e) {
                            // Disposing first stops further delivery from the stream. The direct
                            // onError call then reports the parse failure to the listener with
                            // type 18.
                            d.dispose();
                            onError(e);
                            return;
                        }
                        // When EmptyUtils reports the object empty, no result is sent, and the
                        // listener hears only onComplete.
                        if (!EmptyUtils.isEmpty(object)) {
                            // The same "info" text is both toasted and passed on. If the body has
                            // no such key, fastjson's getString gives null for both.
                            MyToast.show(object.getString("info"));
                            listener.onNext(18, object.getString("info"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        // Type 18 is the tag the listener receives for this profile update.
                        onBaseError(error);
                        listener.onError(18, error);
                    }

                    @Override
                    public void onComplete() {
                        // Completion follows onNext on success. After a parse failure the disposed
                        // stream sends no completion.
                        onBaseComplete();
                        listener.onComplete(18);
                    }
                });
    }

    @Override
    public void upLoadPhoto(File file, OnSimpleDataListener listener) {
        this.listener = listener;
        // Adding a File param makes OkGo send the form as multipart, with the image under the part
        // name "file".
        PostRequest<String> request = OkGo.<String>post(Constants.URL_ADDED_UPLOAD_HEAD_IMAGE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .headers("X-Requested-With", "XMLHttpRequest")
                .params("file", file);
        Observable<Response<String>> observable = request.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                });

        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Held so a parse failure in onNext can dispose this upload's stream.
                    private Disposable d;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        d = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        // This path logs the raw body through LogUtil rather than onBaseNext.
                        LogUtil.e("--------------------",response.body());
                        JSONObject object;
                        try {
                            object = JSON.parseObject(response.body());
                        } catch (RuntimeException e) {
                            // Same parse-failure path as the profile update, reported with type
                            // 85.
                            d.dispose();
                            onError(e);
                            return;
                        }
                        if (!EmptyUtils.isEmpty(object)) {
                            MyToast.show(object.getString("info"));
                            // Type 85 marks the photo upload's result for the listener.
                            listener.onNext(85, object.getString("info"));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        // This error path skips onBaseError. It shows its own "请求失败" toast and
                        // logs the stack trace before telling the listener.
                        error.printStackTrace();
                        MyToast.show("请求失败");
                        LogUtil.e("-----------------",error.getMessage());
                        listener.onError(85, error);
                    }

                    @Override
                    public void onComplete() {
                        // Completion goes straight to the listener, without onBaseComplete.
                        listener.onComplete(85);
                    }
                });
    }


    @Override
    public void stopDispose() {
        // Cancels every Disposable registered through addDisposable, covering both the profile
        // update and the photo upload.
        dispose();
    }
}
