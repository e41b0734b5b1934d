package com.sydetor.jubaochi.common.base.mvp;

import android.support.annotation.NonNull;

/**
 * IO返回监听
 */
public interface OnBaseListener {

    /**
     * IO访问完成
     *
     * @param urlKey URL标志
     */
    void onComplete(int urlKey);

    /**
     * 访问出现异常回调方法
     *
     * @param urlKey    URL标志
     * @param throwable 异常
     */
    void onError(int urlKey, @NonNull Throwable throwable);

}
