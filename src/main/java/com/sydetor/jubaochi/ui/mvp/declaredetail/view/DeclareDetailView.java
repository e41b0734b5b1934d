/*
 * View callback that receives the loaded declaration detail bean along with the request's what
 * tag.
 */
package com.sydetor.jubaochi.ui.mvp.declaredetail.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.DecalreDetailBean;

public interface DeclareDetailView extends BaseCommonView {
    void onNext(int what, DecalreDetailBean decalreDetailBean);
}
