package com.sydetor.jubaochi.ui.widget.popup.base;

/**
 * Type of a product filter popup.
 */
public abstract class FilterPopup extends BasePopupWindow<FilterPopup> {
}
