/*
 * Runs two authenticated form POSTs, one updating user details and one uploading a head image, and
 * turns each response into StringView callbacks on the Android main thread. Both send the AppData
 * token and an X-Requested-With header, accept a reply only when its boolean code is true, and on
 * success pass the info message to the callback and show it as a toast. Each call reports a fixed
 * request code rather than one from the caller. Subscriptions go to addDisposable so stopDispose
 * can end them.
 */
package com.sydetor.jubaochi.ui.updatenick;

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

import java.io.File;

public class UserUpdateModel extends BaseModel2 implements UserUpdateContract.Model {

    /**
     * Callback of the most recent call, cleared by stopDispose.
     */
    private StringView listener;

    @Override
    public void updateUserInfo(String ownId, String cardId, String phone, final StringView callback) {
        this.listener = callback;
        // ownId is sent as form parameter userName.
        Observable<Response<String>> observable = OkGo.<String>post(ApiUrls.CRM_USER_UPDATE_MY_CARD_URL)
                .headers("X-Requested-With", "XMLHttpRequest")
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("userName", ownId).converter(new StringConvert() {}).adapt(new ObservableResponse<>());
        // The subscribe hook is empty; observeOn puts the observer on the main thread, which the
        // toast and the presenter's view updates rely on.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            // Set once onNext has routed a failure to onError, so the following onComplete is not
            // reported.
            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                // A body that parses to null or lacks code throws with the whole body, and code
                // false throws with info; for example {"code":false,"info":"no"} ends in
                // callback.onError(18, ...) with message no.
                try {
                    onBaseNext("UserUpdate", response.body());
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
                    if (ObjectUtils.isNotEmpty(callback)) {
                        // On success the info text, not data, is both handed to the callback and
                        // shown as a toast, and the toast appears only when a callback is present.
                        callback.onNext(18, jsonObject.getString("info"));
                        ToastUtils.show(jsonObject.getString("info"));
                    }
                } catch (Exception e) {
                    // The flag is set before onError so the later onComplete skips onBaseComplete
                    // and callback.onComplete.
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                onBaseError(throwable);
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onError(18, throwable);
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onComplete(18);
            }
        });
    }

    @Override
    public void upLoadPhoto(File file, final StringView callback) {
        this.listener = callback;
        // The file goes in as request parameter file; the headers are the same two as in
        // updateUserInfo.
        Observable<Response<String>> observable = OkGo.<String>post(ApiUrls.UPLOAD_HEAD_IMG_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .headers("X-Requested-With", "XMLHttpRequest")
                .params("file", file).converter(new StringConvert() {}).adapt(new ObservableResponse<>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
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
                    // Same checks as updateUserInfo, logged under UpLoadPhoto; every callback here
                    // uses request code 85, so a view can tell it from the update's 18.
                    onBaseNext("UpLoadPhoto", response.body());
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
                    if (ObjectUtils.isNotEmpty(callback)) {
                        callback.onNext(85, jsonObject.getString("info"));
                        ToastUtils.show(jsonObject.getString("info"));
                    }
                } catch (Exception e) {
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // onBaseError runs first for both network failures and failures raised in onNext.
                onBaseError(throwable);
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onError(85, throwable);
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onComplete(85);
            }
        });
    }

    @Override
    public void stopDispose() {
        // Ends every subscription collected by addDisposable and drops the stored callback.
        dispose();
        listener = null;
    }
}
