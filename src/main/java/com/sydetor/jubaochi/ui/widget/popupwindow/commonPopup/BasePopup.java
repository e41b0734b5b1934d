package com.sydetor.jubaochi.ui.widget.popupwindow.commonPopup;

import com.sydetor.jubaochi.ui.widget.popup.base.BasePopupWindow;

/**
 * The same builder-style popup base as BasePopupWindow, under the name the insurance filter popup
 * uses.
 */
public abstract class BasePopup<T extends BasePopup<T>> extends BasePopupWindow<T> {
}
