/*
 * Empty view contract for this screen; it declares no callbacks.
 */
package com.sydetor.jubaochi.ui.mvp.mainMy.view;

public interface MainMyView {

}
