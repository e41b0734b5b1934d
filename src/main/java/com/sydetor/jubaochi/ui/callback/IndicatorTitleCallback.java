/*
 * Passes a SimplePagerTitleView and a LinePagerIndicator from the MagicIndicator library to the
 * implementer through two separate callbacks.
 */
package com.sydetor.jubaochi.ui.callback;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public interface IndicatorTitleCallback {
    void onTitleViewCallBack(SimplePagerTitleView simplePagerTitleView);

    void onIndicatorCallBack(LinePagerIndicator indicator);
}
