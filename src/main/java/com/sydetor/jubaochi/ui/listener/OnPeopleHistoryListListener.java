/*
 * Extends OnBaseListener with one onNext delivering a ReplaceHistoryListBean and its int request
 * code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.ReplaceHistoryListBean;

public interface OnPeopleHistoryListListener extends OnBaseListener {
    void onNext(int requestCode, ReplaceHistoryListBean listBean);
}
