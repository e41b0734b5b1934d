/*
 * Declares home product queries by product type or by insure type, answered through a listener,
 * plus a call to stop them.
 */
package com.sydetor.jubaochi.ui.mvp.home.model;

import com.sydetor.jubaochi.ui.listener.OnHomeDataListener;

public interface HomeModel {

    void getJBCAppProcByProductType(int what, String productType, OnHomeDataListener listener);

    void getJBCAppProcByInsureType(int what, String type, OnHomeDataListener listener);

    void stopDispose();
}
