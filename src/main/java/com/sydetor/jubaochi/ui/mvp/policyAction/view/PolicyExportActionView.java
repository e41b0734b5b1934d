/*
 * View callback that receives the file path of the exported insured-people list.
 */
package com.sydetor.jubaochi.ui.mvp.policyAction.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;

/**
 * 导出被保人名单
 */
public interface PolicyExportActionView extends BaseCommonView {
    void exportPeopleList(String path);
}
