/*
 * Extends OnBaseListener with one onNext delivering a ReplacePeopleListBean and its int request
 * code.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.common.base.mvp.OnBaseListener;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;

public interface OnPeopleReplaceListListener extends OnBaseListener {

    void onNext(int requestCode, ReplacePeopleListBean listBean);

}
