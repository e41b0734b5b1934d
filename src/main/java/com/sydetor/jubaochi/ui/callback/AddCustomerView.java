/*
 * Extends BaseView2 with one callback that passes an int code and an AddCustomerListBean annotated
 * as non-null.
 */
package com.sydetor.jubaochi.ui.callback;

import android.support.annotation.NonNull;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.AddCustomerListBean;

public interface AddCustomerView extends BaseView2 {

    void onNext(int code, @NonNull AddCustomerListBean list);

}
