/*
 * Declares the people-list export request for one policy, identified by type and position, with an
 * optional loading display.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface PolicyExportActionPresenter extends BaseCommonPresenter {

    /**
     * 导出名单
     */
    void exportPeopleList(int type, int position, String policyNo, boolean showLoading);
}
