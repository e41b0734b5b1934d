package com.sydetor.jubaochi.common.base.presenter;

import android.support.annotation.NonNull;

/**
 * Both callbacks carry a status code. onError's throwable is declared non-null.
 */
public interface BaseView2 {

    /**
     * 请求完成回调
     *
     * @param status 回调状态
     */
    void onComplete(int status);

    /**
     * 请求异常
     *
     * @param status    回调状态
     * @param throwable 异常
     */
    void onError(int status, @NonNull Throwable throwable);

}
