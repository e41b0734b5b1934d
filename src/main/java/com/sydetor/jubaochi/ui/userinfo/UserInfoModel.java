/*
 * Fetches the current user's info with an authenticated POST, parses the data field of a
 * successful reply into a UserNewInfoBean, stores it in AppData and passes it to a
 * UserNewInfoCallback on the Android main thread. A reply is accepted only when its boolean code
 * is true. All callbacks use request code 17, and subscriptions are registered through
 * addDisposable so stopDispose can end them.
 */
package com.sydetor.jubaochi.ui.userinfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.ui.callback.UserNewInfoCallback;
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

public class UserInfoModel extends BaseModel2 implements UserInfoContract.Model {

    private UserNewInfoCallback listener;

    @Override
    public void getUserInfo(final UserNewInfoCallback callback) {
        this.listener = callback;
        // No body is sent; the response is read as a String and adapted to an Observable, so the
        // request starts at subscribe.
        Observable<Response<String>> observable = OkGo.<String>post(ApiUrls.CRM_USER_MY_CARD_URL).headers("X-Authorization", AppData.getInstance().getToken()).converter(new StringConvert() {}).adapt(new ObservableResponse<>());
        observable.doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            // Set when onNext routes a failure to onError, so the onComplete that follows is
            // skipped.
            private boolean failed;

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                // Example: {"code":false,"info":"x"} fails with message x, and a body that parses
                // to null or has no code fails with the whole body. Any exception, including one
                // from parsing data, goes to onError.
                try {
                    onBaseNext("UserNewInfoBean", response.body());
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
                    UserNewInfoBean userInfoBean = JSON.parseObject(jsonObject.getString("data"), UserNewInfoBean.class);
                    // The bean is saved in AppData before the callback runs, so code reacting to
                    // onNext already sees the new user in AppData.
                    AppData.getInstance().setUserBean(userInfoBean);
                    if (ObjectUtils.isNotEmpty(callback))
                        callback.onNext(17, userInfoBean);
                } catch (Exception e) {
                    failed = true;
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                onBaseError(throwable);
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onError(17, throwable);
            }

            @Override
            public void onComplete() {
                if (failed) {
                    return;
                }
                onBaseComplete();
                if (ObjectUtils.isNotEmpty(callback))
                    callback.onComplete(17);
            }
        });
    }

    @Override
    public void stopDispose() {
        dispose();
        listener = null;
    }
}
