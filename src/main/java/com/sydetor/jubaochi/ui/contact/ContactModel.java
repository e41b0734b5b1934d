/*
 * Sends contact add, update and delete requests as authorized HTTP POSTs and turns each JSON reply
 * into a callback result. Each method stores the callback and builds an OkGo request carrying the
 * token from AppData in the X-Authorization header. It adapts the request to an RxJava Observable
 * and observes it on the Android main thread. Every subscription's Disposable goes to the base
 * class through addDisposable before stopDispose calls dispose(). A reply counts as success only
 * when its JSON has a true boolean code; otherwise onNext throws and routes the failure to
 * onError.
 */
package com.sydetor.jubaochi.ui.contact;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.StringView;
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

public class ContactModel extends BaseModel2 implements ContactContract.Model {

    /**
     * Holds the callback from the latest of the three calls; stopDispose sets it to null.
     */
    private StringView callback;

    /**
     * Calls the base class's dispose() for the registered subscriptions and drops the stored
     * callback; ContactPresenter.stopDispose calls this.
     */
    @Override
    public void stopDispose() {
        dispose();
        callback=null;
    }

    @Override
    public void addContact(final int type, String name, String contactType, final StringView callback) {
        this.callback=callback;
        final String mURL = ApiUrls.INSERT_HOLDER_TYPE_URL;
        // Sends name and type as request parameters next to the token header; StringConvert yields
        // the raw body text and ObservableResponse exposes the call as an Observable of
        // Response<String>.
        Observable<Response<String>> observable = OkGo.<String>post(mURL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("name",name)
                .params("type",contactType)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The doOnSubscribe hook is empty; observeOn moves every observer callback below onto the
        // main thread, so the presenter can update the view from them.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Hands the subscription to the base class so the dispose() call in stopDispose
                // reaches this request.
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try{
                    // Passes a tag and the raw body to the base class before any parsing happens.
                    onBaseNext("AddContact", response.body());
                    // A null parse result, a missing code, or a false code each raise
                    // IllegalStateException, and the last case uses the server's info text as the
                    // message. Example: {"code":false,"info":"x"} reaches onError with message x,
                    // while {"code":true,"info":"ok"} delivers ok to the callback.
                    final JSONObject object = JSON.parseObject(response.body());
                    if (object == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (object.getBoolean("code")==null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!object.getBoolean("code")) {
                        throw new IllegalStateException(object.getString("info"));
                    }
                    // On success the info text is reported, not a data field, together with the
                    // caller's type.
                    if(ObjectUtils.isNotEmpty(callback)){
                        callback.onNext(type,object.getString("info"));
                    }
                }catch (Exception e){
                    // Parse and validation failures go to this observer's own onError, so network
                    // errors and server-side refusals take one path to the caller.
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Reports to the base class first, then to the callback with the original type.
                onBaseError(e);
                if(ObjectUtils.isNotEmpty(callback)){
                    callback.onError(type,e);
                }
            }

            @Override
            public void onComplete() {
                // onNext handles its own failures by calling onError directly, so upstream still
                // completes; a single request can therefore deliver onError followed by
                // onComplete.
                onBaseComplete();
                if(ObjectUtils.isNotEmpty(callback)){
                    callback.onComplete(type);
                }
            }
        });
    }

    /**
     * Same flow as addContact, but the request also sends id=contactId; a true code reports the
     * info text.
     */
    @Override
    public void updateContact(final int type, int contactId, String name, String contactType, final StringView callback) {
        this.callback=callback;
        final String mURL = ApiUrls.UPDATE_HOLDER_TYPE_URL;
        Observable<Response<String>> observable = OkGo.<String>post(mURL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("id",contactId)
                .params("name",name)
                .params("type",contactType)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try{
                    onBaseNext("UpdateContact", response.body());
                    // Same validation as addContact: only a reply whose code is true reaches
                    // callback.onNext.
                    final JSONObject object = JSON.parseObject(response.body());
                    if (object == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (object.getBoolean("code")==null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!object.getBoolean("code")) {
                        throw new IllegalStateException(object.getString("info"));
                    }
                    if(ObjectUtils.isNotEmpty(callback)){
                        callback.onNext(type,object.getString("info"));
                    }
                }catch (Exception e){
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if(ObjectUtils.isNotEmpty(callback)){
                    callback.onError(type,e);
                }
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                if(ObjectUtils.isNotEmpty(callback)){
                    callback.onComplete(type);
                }
            }
        });
    }

    /**
     * Sends only id with the token; the reply is validated the same way, and info is reported on
     * success.
     */
    @Override
    public void deleteContact(final int type, int contactId, final StringView callback) {
        this.callback=callback;
        final String mURL = ApiUrls.DELETE_HOLDER_TYPE_URL;
        Observable<Response<String>> observable = OkGo.<String>post(mURL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("id",contactId)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(@NonNull Response<String> response) {
                try{
                    onBaseNext("DeleteContact", response.body());
                    // A body without code reaches onError with the whole body as its message; a
                    // false code uses info as the message.
                    final JSONObject object = JSON.parseObject(response.body());
                    if (object == null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (object.getBoolean("code")==null) {
                        throw new IllegalStateException(response.body());
                    }
                    if (!object.getBoolean("code")) {
                        throw new IllegalStateException(object.getString("info"));
                    }
                    if(ObjectUtils.isNotEmpty(callback)){
                        callback.onNext(type,object.getString("info"));
                    }
                }catch (Exception e){
                    onError(e);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onBaseError(e);
                if(ObjectUtils.isNotEmpty(callback)){
                    callback.onError(type,e);
                }
            }

            @Override
            public void onComplete() {
                onBaseComplete();
                if(ObjectUtils.isNotEmpty(callback)){
                    callback.onComplete(type);
                }
            }
        });
    }
}
