/*
 * Shared helper for models that issue RxJava requests. It logs responses in debug builds, turns
 * failures into user-facing toasts, and collects subscriptions so they can be disposed together.
 * onBaseError reads a message out of an IllegalStateException's text and passes every other
 * Throwable to handleException, which chooses a fixed toast by exception type.
 */
package com.sydetor.jubaochi.common.base.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.CommonUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.widget.toast.ToastUtils;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseModel2 {
    /**
     * Created lazily by the first addDisposable; if nothing was added it stays null and dispose
     * does nothing.
     */
    private CompositeDisposable disposables;

    public void initCommon() {
        // Logs only whether a token is present, never its value.
        LogUtil.e("----------X-Authorization", ObjectUtils.isNotEmpty(AppData.getInstance().getToken()) ? "present" : "empty");
    }

    public void onBaseNext(String tag, String value) {
        // Response text is logged only when CommonUtils reports a debug build.
        if (CommonUtils.isDebug()) {
            LogUtil.e("--------------------" + tag, value);
        }
    }

    public void onBaseError(@io.reactivex.annotations.NonNull Throwable value) {
        LogUtil.e("--------------------Throwable", value.toString());
        value.printStackTrace();
        // For an IllegalStateException with JSON text, the info field wins over message:
        // {"info":"x","message":"y"} shows x. JSON with neither field shows the raw text, non-JSON
        // text is shown as is, and an empty message shows the fixed fallback.
        if (value instanceof IllegalStateException) {
            if (ObjectUtils.isNotEmpty(value.getMessage())) {
                if (AppUtils.isJson(value.getMessage())) {
                    JSONObject jsonObject = JSON.parseObject(value.getMessage());
                    // If parsing yields null, no toast is shown at all.
                    if (jsonObject != null) {
                        if (jsonObject.getString("info") != null) {
                            ToastUtils.showToast(jsonObject.getString("info"));
                        } else if (jsonObject.getString("message") != null) {
                            ToastUtils.showToast(jsonObject.getString("message"));
                        } else {
                            ToastUtils.show(value.getMessage());
                        }
                    }
                } else {
                    ToastUtils.show(value.getMessage());
                }
            } else {
                ToastUtils.show("\u8bf7\u6c42\u5931\u8d25");
            }
        } else {
            handleException(value);
        }
    }

    public void handleException(Throwable throwable) {
        // Checks run in order and only the first matching type shows a toast; unknown-host and
        // connect failures share one message, and any unlisted type gets the generic fallback.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {//网络链接失败
            ToastUtils.showToast("\u7f51\u7edc\u94fe\u63a5\u5931\u8d25\uff0c\u8bf7\u94fe\u63a5\u7f51\u7edc\uff01");
        } else if (throwable instanceof SocketTimeoutException) {//网络请求超时
            ToastUtils.showToast("\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6\uff01");
        } else if (throwable instanceof HttpException) {//服务器错误
            ToastUtils.showToast("\u670d\u52a1\u5668\u51fa\u9519\u4e86\uff01");
        } else if (throwable instanceof StorageException) {
            ToastUtils.showToast("SD\u5361\u4e0d\u5b58\u5728\u6216\u65e0\u6743\u9650");
        } else {
            ToastUtils.show("\u8bf7\u6c42\u5931\u8d25");
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onBaseComplete() {
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Under RxJava's contract, a disposed CompositeDisposable also disposes anything added to it
     * later, so after this call addDisposable on the same model cancels each new subscription at
     * once.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
