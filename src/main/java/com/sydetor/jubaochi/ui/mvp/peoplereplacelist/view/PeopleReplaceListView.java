/*
 * Receives one page of replacement people as a ReplacePeopleListBean, tagged with the caller's
 * what code.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplacelist.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;

public interface PeopleReplaceListView extends BaseCommonView {
    void onNext(int what, ReplacePeopleListBean replacePeopleListBean);
}
