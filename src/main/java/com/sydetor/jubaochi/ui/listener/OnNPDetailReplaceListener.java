/*
 * Extends OnBaseListener with one onNext delivering a PeopleReplaceNumListBean and its int request
 * code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;

public interface OnNPDetailReplaceListener extends OnBaseListener {
    void onNext(int requestCode, PeopleReplaceNumListBean listBean);
}
