/*
 * Extends BaseView2 with one callback that passes an int code and an AccommodationListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.AccommodationListBean;

public interface AccommodationListView extends BaseView2 {

    void onNext(int code, AccommodationListBean bean);

}
