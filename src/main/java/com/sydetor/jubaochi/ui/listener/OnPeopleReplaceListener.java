/*
 * Adds a PeopleTypeListBean list overload to OnSimpleDataListener's string onNext.
 */
package com.sydetor.jubaochi.ui.listener;

import com.sydetor.jubaochi.entity.PeopleTypeListBean;

import java.util.List;

public interface OnPeopleReplaceListener extends OnSimpleDataListener {
    void onNext(int requestCode, List<PeopleTypeListBean> typeLists);
}
