/*
 * Resizes an activity's content view when the on-screen keyboard covers part of the window.
 * assistActivity builds an instance that registers a global layout listener on the first child of
 * the activity's content frame, and the caller keeps no reference to it. On each layout pass
 * adjustLayout measures the visible window height and, when it has changed, sets the child's
 * height to that visible height if more than a quarter of the screen is hidden, or back to the
 * full root height otherwise.
 */
package com.sydetor.jubaochi.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardAssist {

    /**
     * Last visible height handled; it starts at 0, so the first layout pass always adjusts.
     */
    private int visibleHeight;
    private View  contentView;
    private FrameLayout.LayoutParams contentLayoutParams;


    public static void assistActivity(Activity activity) {
        new SoftKeyboardAssist(activity);
    }

    private SoftKeyboardAssist(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
            }
        });
        
        // The cast requires the first child to sit directly in the FrameLayout content frame.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustLayout() {
        int currentVisibleHeight = getVisibleHeight();
        if (currentVisibleHeight != visibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
    
            int heightDifference = screenHeight - currentVisibleHeight;
    
            // With a 1920-pixel root and 1100 visible, the 820 difference exceeds 480, so the
            // height becomes 1100; a 100-pixel difference stays under 480 and restores 1920.
            if (heightDifference > (screenHeight / 4)) {
                contentLayoutParams.height = screenHeight - heightDifference;
            } else {
                contentLayoutParams.height = screenHeight;
            }
    
            contentView.requestLayout();
            
            visibleHeight = currentVisibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible display frame excludes the area the keyboard covers, so its height shrinks
        // while the keyboard is open.
        return r.bottom - r.top;
    }
}
