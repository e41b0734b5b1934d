/*
 * Declares the view callback that receives a loaded template, keyed by the request's what code.
 */
package com.sydetor.jubaochi.ui.mvp.insureTemplate.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.InsuranceModleBean;

public interface InsureTemplateView extends BaseCommonView {
    void onTemplateDataNext(int what, InsuranceModleBean data);
}
