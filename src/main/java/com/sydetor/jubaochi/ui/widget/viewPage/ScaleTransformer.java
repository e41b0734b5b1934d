/*
 * Shrinks and fades pages as they move away from the centre. Pages beyond one page width get fixed
 * edge values, alpha 0.5 and scale 0.7. Within [-1,1], the scale falls linearly from 1 at centre
 * to 0.7 at either edge. The alpha reaches its edge value sooner, at an offset of 0.3.
 */
package com.sydetor.jubaochi.ui.widget.viewPage;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float edgeAlpha = 0.5f;
    private static final  float edgeScale=0.7f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {//[-Infinity,-1)||(1,+Infinity]
            page.setAlpha(edgeAlpha);
            page.setScaleX(edgeScale);
            page.setScaleY(edgeScale);
        } else if (position <= 1) { // [-1,1]
            // Clamped to 0.7, so for offsets of 0.3 or more the alpha below is already 0.5.
            float scaleFactor = Math.max(edgeScale, 1 - Math.abs(position));
            if (position < 0) {
                // At position -1 the scale is 1 - 0.3 = 0.7, matching edgeScale, so pages don't
                // jump as they cross the edge.
                float scaleX = 1 + 0.3f * position;
                Log.d("google_demo_fb", "transformPage: scaleX:"+scaleX);
                page.setScaleX(scaleX);
                page.setScaleY(scaleX);
            } else {
                float scaleX = 1 - 0.3f * position;
                page.setScaleX(scaleX);
                page.setScaleY(scaleX);
            }
            // For example, position 0.2 gives scaleFactor 0.8 and alpha 0.5 + (0.1/0.3)*0.5 ≈
            // 0.67.
            page.setAlpha(edgeAlpha + (scaleFactor - edgeScale) / (1 - edgeScale) * (1 - edgeAlpha));
        }
    }
}
