/*
 * Declares the template-loading operations a presenter offers: two fetches, each tagged by what,
 * with an optional loading indicator.
 */
package com.sydetor.jubaochi.ui.mvp.insureTemplate.presenter;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonPresenter;

public interface InsureTemplatePresenter extends BaseCommonPresenter {

    void getTemplateData(int what,String userId,String type,boolean isShow);

    void getPolicyTemplateData(int what, String userId, String sceneCode, boolean isShow);
}
