/*
 * Declares the single stopDispose hook that presenter implementations must provide.
 */
package com.sydetor.jubaochi.common.base.presenter;

public interface BasePresenter {

    void stopDispose();

}
