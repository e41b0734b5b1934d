/*
 * Fades pages by their distance from the centre position. With minAlpha at 1 every branch yields
 * full opacity; at 0.5, a position of 0.5 would give 0.75.
 */
package com.sydetor.jubaochi.ui.widget.viewPage;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaTransformer implements ViewPager.PageTransformer{

    private float minAlpha = 1f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {//[-Infinity,-1)||(1,+Infinity]
            page.setAlpha(minAlpha);
        } else if (position < 0) {//(-1,0)
            page.setAlpha(minAlpha + (position + 1) * (1 - minAlpha));
        } else {//[0,1]
            page.setAlpha(minAlpha + (1 - position) * (1 - minAlpha));
        }
    }
}
