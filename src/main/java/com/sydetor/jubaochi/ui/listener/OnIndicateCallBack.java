/*
 * Hands the implementer the SimplePagerTitleView and LinePagerIndicator objects of the
 * MagicIndicator library's common navigator, one per callback.
 */
package com.sydetor.jubaochi.ui.listener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public interface OnIndicateCallBack {
    public void onTitleViewCallBack(SimplePagerTitleView simplePagerTitleView);

    public void onIndicatorCallBack(LinePagerIndicator linePagerIndicator);
}
