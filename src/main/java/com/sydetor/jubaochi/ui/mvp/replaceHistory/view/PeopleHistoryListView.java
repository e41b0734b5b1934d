/*
 * Declares the view callback that receives a loaded ReplaceHistoryListBean tagged with the request
 * code.
 */
package com.sydetor.jubaochi.ui.mvp.replaceHistory.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.ReplaceHistoryListBean;

public interface PeopleHistoryListView extends BaseCommonView {
    void onNext(int code, ReplaceHistoryListBean replaceHistoryList);
}
