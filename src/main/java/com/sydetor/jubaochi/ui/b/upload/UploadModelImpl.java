/*
 * Uploads files with POST requests carrying the stored auth token: uploadFiles sends a list of
 * files under a form key plus a comment id, and uploadFile sends one file through upFile. Both
 * parse the JSON reply on the Android main thread the same way. They pass the info text to the
 * callback's onNext when the boolean code is true and go to onError otherwise. Both hand their
 * subscription to the inherited addDisposable, and stopDispose makes one inherited dispose call
 * and clears the stored callback.
 */
package com.sydetor.jubaochi.ui.b.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.ApiUrls;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.base.presenter.BaseModel2;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.b.upload.UploadContract.UploadModel;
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

import java.io.File;
import java.util.List;

public class UploadModelImpl extends BaseModel2 implements UploadModel {

    /**
     * Shared by both upload methods, so a second call overwrites the first one's value; the
     * observers read their own captured parameters instead.
     */
    private StringView callback;

    /**
     * type is never sent; it is only handed back in the callbacks so the caller can match replies
     * to requests.
     */
    @Override
    public void uploadFiles(final int type, String fileKey, List<File> file, String commentId, final StringView callback) {
        this.callback = callback;
        // Every file in the list is added under the same fileKey form name, next to the commentId
        // field; observeOn further down runs the observer methods on the main thread.
        OkGo.<String>post(ApiUrls.UPLOAD_COMMENT_FILE_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .params("commentId", commentId)
                .addFileParams(fileKey, file)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    // Set when onNext turns a reply into an error, so the upstream onComplete
                    // after it does not also report success.
                    private boolean failed;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("UploadFiles", response.body());
                            // Example: {"code":false,"info":"X"} throws with message X and reaches
                            // onError through the catch block; a body without code throws with the
                            // whole body as its message.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {
                                throw new IllegalStateException(jsonObject.getString("info"));
                            }
                            if (ObjectUtils.isNotEmpty(callback)) {
                                // An exception thrown from callback.onNext is caught too, so the
                                // callback can get onError after onNext.
                                callback.onNext(type, jsonObject.getString("info"));
                            }
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        // The captured parameter is checked here, so clearing the field in
                        // stopDispose does not stop this call.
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

    /**
     * Posts to a different address than uploadFiles and adds the file through upFile, with no form
     * key and no commentId.
     */
    @Override
    public void uploadFile(final int type, File file, final StringView callback) {
        this.callback = callback;
        OkGo.<String>post(ApiUrls.ADD_COMMENT_URL)
                .headers("X-Authorization", AppData.getInstance().getToken())
                .upFile(file)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
                        // This request's subscription goes to the same inherited addDisposable as
                        // the one in uploadFiles.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        try {
                            onBaseNext("UploadFile", response.body());
                            // Same checks as in uploadFiles: a false or missing code, or a body
                            // fastjson cannot parse, ends in onError.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject == null)
                                throw new IllegalStateException(response.body());
                            if (jsonObject.getBoolean("code") == null) {
                                throw new IllegalStateException(response.body());
                            } else if (!jsonObject.getBoolean("code")) {
                                throw new IllegalStateException(jsonObject.getString("info"));
                            }
                            if (ObjectUtils.isNotEmpty(callback)) {
                                callback.onNext(type, jsonObject.getString("info"));
                            }
                        } catch (Exception e) {
                            // onComplete is then skipped for this request.
                            failed = true;
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        onBaseError(throwable);
                        if (ObjectUtils.isNotEmpty(callback)) {
                            callback.onError(type, throwable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Skipped after onNext's catch block has already reported an error.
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
        dispose();
        // Clears the one callback field shared by both upload methods.
        callback = null;
    }
}
