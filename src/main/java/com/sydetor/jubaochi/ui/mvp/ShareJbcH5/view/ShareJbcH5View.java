/*
 * Callbacks the share-H5 presenter drives: loading toggles plus result, error and completion, each
 * with its what id.
 */
package com.sydetor.jubaochi.ui.mvp.ShareJbcH5.view;

import android.support.annotation.NonNull;

public interface ShareJbcH5View {

    void showLoading();

    void hideLoading();

    void onNext(int what, String info);

    void onError(int what, @NonNull Throwable e);

    void onComplete(int what);
}
