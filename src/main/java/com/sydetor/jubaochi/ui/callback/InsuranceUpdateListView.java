/*
 * Extends BaseView2 with one callback that passes an int code and an InsuranceUpdateListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;

public interface InsuranceUpdateListView extends BaseView2 {

    void onNext(int code, InsuranceUpdateListBean bean);

}
