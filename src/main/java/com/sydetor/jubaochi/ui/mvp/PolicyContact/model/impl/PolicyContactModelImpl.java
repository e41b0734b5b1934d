/*
 * Adds, updates and deletes contacts on the server. Each method posts a form with the stored auth
 * token to its URL through OkGo, parses the reply into an LzyResponse and passes the reply's info
 * string, not its data, to the listener. Replies are observed on the Android main thread, logged
 * through onBaseNext with the method's name, and forwarded under the caller's tag. Each
 * subscription is registered with addDisposable, and stopDispose calls the base dispose() and
 * clears the stored listener.
 */
package com.sydetor.jubaochi.ui.mvp.PolicyContact.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.PolicyContact.model.PolicyContactModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PolicyContactModelImpl extends BaseCommonModelImpl implements PolicyContactModel {

    /**
     * Holds the last listener passed to a request and is cleared by stopDispose; the observers use
     * the captured parameter, so clearing this field alone does not silence callbacks.
     */
    private OnSimpleDataListener listener;
    private Context context;

    public PolicyContactModelImpl() {

    }

    public PolicyContactModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void stopDispose() {
        // The subscriptions registered through addDisposable are what deliver callbacks, so ending
        // them is what keeps a closed screen from getting results.
        dispose();
        this.listener = null;
    }

    @Override
    public void addContact(final int tag, String name, String type, final OnSimpleDataListener listener) {
        this.listener = listener;
        // The token is read when the request is built, so each call uses the current login.
        Observable<String> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_ADD_CUSTOMER)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("name", name)
                .params("type", type)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // Returns the server's info message; RxJava 2 rejects a null from map, so
                        // a missing info arrives as a NullPointerException in onError.
                        return response.info;
                    }
                });
        // Main-thread delivery lets the listener touch views directly.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered so stopDispose can end this request before it replies.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        // Logs the info under the label addContact before the listener sees it.
                        PolicyContactModelImpl.this.onBaseNext("addContact", data.toString());
                        listener.onNext(tag, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // After onError RxJava sends no onComplete, so this is the final callback
                        // for this tag.
                        onBaseError(e);
                        listener.onError(tag, e);

                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(tag);

                    }
                });
    }

    @Override
    public void updateContact(final int tag, int id, String name, String type, final OnSimpleDataListener listener) {
        this.listener = listener;
        Observable<String> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_UPDATE_CUSTOMER)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("id", id)
                .params("name", name)
                .params("type", type)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // Info string again, with the same null rule as addContact.
                        return response.info;
                    }
                });
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        PolicyContactModelImpl.this.onBaseNext("updateContact", data.toString());
                        listener.onNext(tag, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(tag, e);

                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(tag);

                    }
                });
    }

    @Override
    public void deleteContact(final int tag, int id, final OnSimpleDataListener listener) {
        this.listener = listener;
        Observable<String> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_DELETE_CUSTOMER)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("id", id)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(@NonNull LzyResponse<String> response) throws Exception {
                        // A null info here also ends in onError rather than onNext.
                        return response.info;
                    }
                });
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        PolicyContactModelImpl.this.onBaseNext("deleteContact", data.toString());
                        listener.onNext(tag, data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(tag, e);

                    }

                    @Override
                    public void onComplete() {
                        // Not reached after onError, so the listener gets either this or an error
                        // for the tag.
                        onBaseComplete();
                        listener.onComplete(tag);

                    }
                });
    }

}
