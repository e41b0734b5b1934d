/*
 * Uploads files with the stored token in the X-Authorization header. uploadFiles posts a list of
 * files under one form key together with a commentId, and uploadFile posts a single file to the
 * feedback endpoint. Both parse the JSON reply into an LzyResponse. On the main thread they pass
 * its info to the listener, then onComplete, or pass a failure to onError, each tagged with the
 * caller's what id.
 */
package com.sydetor.jubaochi.ui.mvp.UploadFile.model.impl;

import android.content.Context;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.config.Constants;
import com.sydetor.jubaochi.common.net.okgo.JsonConvert;
import com.sydetor.jubaochi.common.net.okgo.LzyResponse;
import com.sydetor.jubaochi.ui.listener.OnSimpleDataListener;
import com.sydetor.jubaochi.ui.mvp.UploadFile.model.UploadFileModel;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class UploadFileModelImpl extends BaseCommonModelImpl implements UploadFileModel {
    private Context context;
    /**
     * Set on each upload call, but the observers use the listener parameter, which shadows this
     * field. Each request therefore reports to the listener it was given, even after a later call
     * replaces this field.
     */
    private OnSimpleDataListener listener;

    public UploadFileModelImpl() {
    }

    public UploadFileModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void stopDispose() {
        // Only calls the base dispose(), and the listener field keeps its value.
        dispose();
    }

    @Override
    public void uploadFiles(int what, String key, List<File> files, String commentId, OnSimpleDataListener listener) {
        this.listener = listener;
        // addFileParams puts every file under the same form key, sent alongside the commentId
        // parameter.
        Observable<LzyResponse<String>> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_UPLOAD_FILE)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .params("commentId", commentId)
                .addFileParams(key, files)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>());
        // ObservableBody emits the converted body directly, and observeOn delivers every callback
        // on the Android main thread.
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LzyResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registers the subscription with the base class, which the dispose() call
                        // in stopDispose then handles.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull LzyResponse<String> response) {
                        onBaseNext("FeedBack", response.info);
                        // Only the info field reaches the listener, and the rest of the
                        // LzyResponse is not passed on.
                        listener.onNext(what, response.info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }

    @Override
    public void uploadFile(int what, File file, OnSimpleDataListener listener) {
        this.listener = listener;
        // upFile sends the file itself as the request body instead of a named form part, and sends
        // no commentId.
        Observable<LzyResponse<String>> observable = OkGo.<LzyResponse<String>>post(Constants.URL_ADDED_ADD_FEEDBACK)
                .headers("X-Authorization", AppDataService.getInstance().getToken())
                .upFile(file)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>());
        observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LzyResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull LzyResponse<String> response) {
                        // Uses the same FeedBack tag as uploadFiles when handing the info to the
                        // base class.
                        onBaseNext("FeedBack", response.info);
                        listener.onNext(what, response.info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onBaseError(e);
                        listener.onError(what, e);
                    }

                    @Override
                    public void onComplete() {
                        onBaseComplete();
                        listener.onComplete(what);
                    }
                });
    }
}
