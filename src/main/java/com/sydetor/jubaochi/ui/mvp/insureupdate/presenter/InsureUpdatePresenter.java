/*
 * Declares a paged request for update data, with a what code and a loading flag.
 */
package com.sydetor.jubaochi.ui.mvp.insureupdate.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface InsureUpdatePresenter extends BaseCommonPresenter {

    void getData(int what, int orderNo, int pageIndex, int pageSize, boolean isShow);
}
