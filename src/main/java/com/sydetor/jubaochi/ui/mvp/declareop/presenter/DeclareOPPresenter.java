/*
 * Presenter contract for submitting declaration fields, with a flag to show a loading view during
 * the submit.
 */
package com.sydetor.jubaochi.ui.mvp.declareop.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

import java.util.HashMap;

public interface DeclareOPPresenter extends BaseCommonPresenter {
    void submitDeclareData(int what, HashMap<String, String> params, boolean isShowLoadingView);
}
