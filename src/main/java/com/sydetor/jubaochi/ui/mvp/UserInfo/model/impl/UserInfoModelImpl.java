/*
 * Posts an authorized request for the user's card info through OkGo and unwraps the response
 * envelope into a UserNewInfoBean with RxJava. The result is delivered on the Android main thread.
 * Each successful result is stored in AppDataService before it reaches the listener, tagged with
 * request type 17. The subscription's Disposable is registered with the base class, so stopDispose
 * cancels a request still in flight.
 */
package com.sydetor.jubaochi.ui.mvp.UserInfo.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.entity.UserNewInfoBean;
import com.sydetor.jubaochi.ui.listener.OnUserInfoListener;
import com.sydetor.jubaochi.ui.mvp.UserInfo.model.UserInfoModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class UserInfoModelImpl
        extends BaseCommonModelImpl
        implements UserInfoModel {

    private Context context;
    private OnUserInfoListener listener;

    public UserInfoModelImpl() {
    }

    public UserInfoModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getUserInfo(OnUserInfoListener listener) {
        // The field is set here, but the observer below captures the method parameter of the same
        // name, so each call's callbacks go to the listener passed with that call.
        this.listener = listener;
        // The token is read from AppDataService at call time, so a token changed later affects
        // only later requests.
        PostRequest<LzyResponse<UserNewInfoBean>> post = OkGo.<LzyResponse<UserNewInfoBean>>post(Constants.URL_ADDED_GET_MY_CARD)
                .headers("X-Authorization",AppDataService.getInstance().getToken());
        Observable<UserNewInfoBean> observable = post.converter(new JsonConvert<LzyResponse<UserNewInfoBean>>() {
                }).adapt(new ObservableBody<LzyResponse<UserNewInfoBean>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                }).map(new Function<LzyResponse<UserNewInfoBean>, UserNewInfoBean>() {
                    @Override
                    public UserNewInfoBean apply(@NonNull LzyResponse<UserNewInfoBean> response) throws Exception {
                        return response.data;
                    }
                });
        // Callbacks are moved to the main thread, so the listener and, through it, the view can
        // touch the UI directly.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserNewInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registering the Disposable lets dispose() in stopDispose cancel this
                        // request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull UserNewInfoBean response) {
                        onBaseNext("UserNewInfoBean", response.toString());
                        // The bean is cached before the listener runs, so code reading
                        // AppDataService during the view update already sees the new data.
                        AppDataService.getInstance().setUserBean(response);
                        // Type 17 marks this request in the presenter's and view's callbacks.
                        listener.onNext(17, response);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        listener.onError(17, throwable);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(17);
                    }
                });
    }

    @Override
    public void stopDispose() {
        dispose();
    }
}
