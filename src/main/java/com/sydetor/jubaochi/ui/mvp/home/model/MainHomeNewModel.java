/*
 * Declares three home page requests, for products, loop notices by platform and functions, each
 * tagged by a request code for its listener.
 */
package com.sydetor.jubaochi.ui.mvp.home.model;

import com.sydetor.jubaochi.common.base.mvp.BaseCommonModel;
import com.sydetor.jubaochi.ui.listener.OnMainHomeNewListener;

public interface MainHomeNewModel extends BaseCommonModel {

    void getProcList(int what, OnMainHomeNewListener listener);
    void getLoopList(int what, String platform, OnMainHomeNewListener listener);
    void getFunctionList(int what, OnMainHomeNewListener listener);

}
