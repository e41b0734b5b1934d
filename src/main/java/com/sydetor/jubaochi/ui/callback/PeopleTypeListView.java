/*
 * Extends StringView, so implementers also receive String results, and adds a callback for a
 * PeopleTypeListBean list.
 */
package com.sydetor.jubaochi.ui.callback;

import com.sydetor.jubaochi.entity.PeopleTypeListBean;

import java.util.List;

public interface PeopleTypeListView extends StringView{

    void onNext(int code, List<PeopleTypeListBean> list);

}
