/*
 * Declares the single teardown call this screen's presenter offers its view.
 */
package com.sydetor.jubaochi.ui.mvp.mainMy.presenter;

public interface MainMyPresenter {

    void stopDispose();

}
