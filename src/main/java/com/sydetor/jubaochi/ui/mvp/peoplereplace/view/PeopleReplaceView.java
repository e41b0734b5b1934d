/*
 * Receives people-replace results: one onNext overload takes a list of people type beans, the
 * other a message string.
 */
package com.sydetor.jubaochi.ui.mvp.peoplereplace.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.PeopleTypeListBean;

import java.util.List;

public interface PeopleReplaceView extends BaseCommonView {
    void onNext(int what, List<PeopleTypeListBean> beans);

    void onNext(int what, String message);
}
