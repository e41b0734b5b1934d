/*
 * Declares the view callback that receives an InsuranceUpdateListBean tagged with a request code,
 * on top of BaseCommonView.
 */
package com.sydetor.jubaochi.ui.mvp.insureupdate.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.InsuranceUpdateListBean;

public interface InsureUpdateView extends BaseCommonView {

    void onNext(int requestCode, InsuranceUpdateListBean insuranceUpdateListBean);


}
