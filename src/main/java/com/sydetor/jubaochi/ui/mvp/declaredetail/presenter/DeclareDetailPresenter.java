/*
 * Presenter contract to load a declaration's detail, optionally showing a loading view while it
 * runs.
 */
package com.sydetor.jubaochi.ui.mvp.declaredetail.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface DeclareDetailPresenter extends BaseCommonPresenter {
    void getDeclareDetail(int what, String declareId, boolean isShowLoadingView);
}
