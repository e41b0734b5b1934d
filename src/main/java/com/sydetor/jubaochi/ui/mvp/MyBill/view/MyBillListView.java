/*
 * Screen callbacks for bill-list loading: page data, error and completion carry the request code,
 * plus showing and hiding progress.
 */
package com.sydetor.jubaochi.ui.mvp.MyBill.view;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.entity.MyBillListBean;

public interface MyBillListView {
    void onNext(int code, MyBillListBean result);

    void onError(int code, @NonNull Throwable throwable);

    void complete(int code);

    void showProgrss();

    void hideProgress();
}
