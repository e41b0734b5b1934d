/*
 * Declares the callbacks the detail screen receives: one onNext overload per result bean type,
 * each paired with the what code of the request that produced it.
 */
package com.sydetor.jubaochi.ui.mvp.insurebuynpdetail.view;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonView;
import com.sydetor.jubaochi.entity.CustomerOrderBean;
import com.sydetor.jubaochi.entity.DecalreDetailListBean;
import com.sydetor.jubaochi.entity.PeopleReplaceNumListBean;
import com.sydetor.jubaochi.entity.ReplacePeopleListBean;

public interface InsureBuyNPDetailView extends BaseCommonView {

    void onNext(int what, DecalreDetailListBean bean);

    void onNext(int what, PeopleReplaceNumListBean bean);

    void onNext(int what, ReplacePeopleListBean bean);

    void onNext(int what, CustomerOrderBean bo);
}
