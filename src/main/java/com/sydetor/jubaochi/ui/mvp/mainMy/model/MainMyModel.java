/*
 * A model contract whose only operation cancels outstanding requests.
 */
package com.sydetor.jubaochi.ui.mvp.mainMy.model;

public interface MainMyModel {

    void stopDispose();

}
