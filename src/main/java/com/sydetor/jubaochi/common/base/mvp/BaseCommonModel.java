/*
 * Declares the single call a model uses to stop its RxJava subscriptions.
 */
package com.sydetor.jubaochi.common.base.mvp;

public interface BaseCommonModel {
    /**
     * 停止进行RxJava订阅
     */
    void stopDispose();
}
