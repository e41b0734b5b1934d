/*
 * Base model that logs request results, turns request failures into toasts, and collects RxJava
 * subscriptions so they can be released together. Successful responses go to onBaseNext, which
 * logs them only in debug builds. Failures go to onBaseError, which either shows the exception's
 * own message or passes it to handleException for network and storage types. Subscriptions are
 * added with addDisposable and released together by dispose.
 */
package com.sydetor.jubaochi.common.base.mvp;

import com.sydetor.jubaochi.common.config.AppDataService;
import com.sydetor.jubaochi.common.util.CommonUtils;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.LogUtil;
import com.sydetor.jubaochi.ui.widget.toast.MyToast;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class BaseCommonModelImpl {
    /**
     * Created on the first addDisposable call, so it stays null and dispose does nothing if no
     * subscription was ever added.
     */
    private CompositeDisposable compositeDisposable;

    public void initCommon() {
        // 只记录令牌是否存在，不输出令牌内容
        LogUtil.e("----------X-Authorization",
                EmptyUtils.isEmpty(AppDataService.getInstance().getToken()) ? "empty" : "present");
    }

    /**
     * 用于处理IO回调成功的的BaseNext信息
     *
     * @param urlKey 访问Api的路径Key
     * @param data   得到的数据json字符串
     */
    public void onBaseNext(String urlKey, String data) {
        if (CommonUtils.isDebug()) {
            LogUtil.e("--------------------" + urlKey, data);
        }
    }

    public void onBaseError(@NonNull Throwable t) {
        LogUtil.e("--------------------Throwable", t.toString());
        t.printStackTrace();
        // An IllegalStateException's message is shown directly as the toast text; a null or empty
        // message falls back to a generic request-failed text.
        if (t instanceof IllegalStateException) {
            if (EmptyUtils.isNotEmpty(t.getMessage())) {
                MyToast.show(t.getMessage());
            } else {
                MyToast.show("请求失败");
            }
        } else {
            handleException(t);
        }
    }

    /**
     * Maps known exception types, including their subclasses, to fixed toasts;
     * UnknownHostException and ConnectException share one text, and any unlisted type shows
     * nothing.
     */
    public void handleException(Throwable throwable) {

        if (throwable instanceof UnknownHostException) {
            MyToast.showToast("网络链接失败，请链接网络！");
        } else if (throwable instanceof ConnectException) {
            MyToast.showToast("网络链接失败，请链接网络！");
        } else if (throwable instanceof SocketTimeoutException) {
            MyToast.showToast("网络请求超时！");
        } else if (throwable instanceof HttpException) {
            MyToast.showToast("服务器出错了！");
        } else if (throwable instanceof StorageException) {
            MyToast.showToast("SD卡不存在或无权限");
        }
    }

    public void onBaseComplete() {
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * After CompositeDisposable.dispose, RxJava disposes anything later added to the same
     * container right away, so this instance cannot collect new subscriptions afterwards.
     */
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
