/*
 * Adds loading-state hooks to the request completion and error callbacks.
 */
package com.sydetor.jubaochi.common.base.presenter;

public interface BaseView extends BaseView2 {

    void showLoadingView();

    void showLoading();

    void hideLoading();

}
