/*
 * Extends BaseView2 with one callback that passes an int code and a ReplacePeopleListBean.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;

public interface ReplacePeopleListView extends BaseView2 {

    void onNext(int code, ReplacePeopleListBean bean);

}
