/*
 * Model contract that fetches a declaration's detail by id and reports back through the given
 * listener, tagged by what.
 */
package com.sydetor.jubaochi.ui.mvp.declaredetail.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnDeclareDetailListener;

public interface DeclareDetailModel extends BaseCommonModel {
    void getDeclareDetail(int what, String declareId, OnDeclareDetailListener onDeclareDetailListener);
}
