/*
 * Adds an initIndicator6 overload that takes the page's ClickCallback. It wraps that callback in a
 * CustomerMagicIndicatorCallBack and passes every other argument unchanged to the inherited
 * CommonNavigatorHelper method.
 */
package com.sydetor.jubaochi.common.helper;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.sydetor.jubaochi.ui.callback.ClickCallback;
import com.sydetor.jubaochi.ui.listener.CustomerMagicIndicatorCallBack;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 指示器初始化，沿用 {@link CommonNavigatorHelper} 的实现；这里让页面的 ClickCallback 也能接收标签点击
 */
public class IndicatorHelper extends CommonNavigatorHelper {

    /**
     * Static helper only; the private constructor keeps it from being instantiated.
     */
    private IndicatorHelper() {
    }

    public static void initIndicator6(Context context, MagicIndicator magic_indicator, ViewPager mPager,
                                      String[] titles, int height, final ClickCallback callBack) {
        initIndicator6(context, magic_indicator, mPager, titles, height, new CustomerMagicIndicatorCallBack() {
            @Override
            public void onClickCallBack(int position) {
                callBack.onClickCallBack(position);
            }
        });
    }
}
