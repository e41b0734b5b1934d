/*
 * Extends BaseView2 with one callback that passes an int code and a VersionUpdateBean.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.common.base.presenter.BaseView2;
import com.sydetor.jubaochi.entity.VersionUpdateBean;

public interface VersionUpdateView extends BaseView2 {

    void onNext(int code, VersionUpdateBean list);

}
