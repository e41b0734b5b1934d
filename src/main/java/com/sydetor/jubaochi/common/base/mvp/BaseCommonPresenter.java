/*
 * Declares the single call a presenter uses to stop its subscriptions.
 */
package com.sydetor.jubaochi.common.base.mvp;

public interface BaseCommonPresenter {
    public void stopDispose();
}
