/*
 * Contract to fetch one page of claims and cancel requests still in flight.
 */
package com.sydetor.jubaochi.ui.mvp.myClaim.model;

import com.sydetor.jubaochi.ui.listener.OnMyClaimListener;

public interface MyClaimModel {
    void stopDispose();

    void getClaimList(int pageIndex, int pageSize, final OnMyClaimListener listener);
}
