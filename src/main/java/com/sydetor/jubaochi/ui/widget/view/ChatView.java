/*
 * Floating chat icon added to the activity's window through WindowManager as a non-focusable
 * overlay, starting hidden at the left edge and vertically centered. A touch that moves more than
 * a third of the icon size from its down point becomes a drag that moves the window under the
 * finger, and on release the icon snaps to the nearer side. A touch that never passes that
 * threshold counts as a click and runs the click callback. destory() removes the window from the
 * WindowManager again.
 */
package com.sydetor.jubaochi.ui.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.treasurepool.R;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.ui.callback.NoArgCallback;

@SuppressLint("ViewConstructor")
public class ChatView extends RelativeLayout {

    private final static int EDGE_LEFT = 0;
    private final static int EDGE_RIGHT = 1;
    private final static int EDGE_TOP = 3;
    private final static int EDGE_BOTTOM = 4;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private float rawX;
    private float rawY;
    private int screenWidth;
    private int screenHeight;
    private float touchX;
    private float touchY;
    /**
     * Pixel size chosen from screen density; it is the window height, and the window width is 60
     * pixels less.
     */
    private int iconSize;
    /**
     * Set once a gesture has passed the drag threshold; cleared on release so the next gesture
     * starts as a possible click.
     */
    private boolean moved;

    private NoArgCallback clickCallBack;

    public ChatView(Activity context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_view_chat, this);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        iconSize = sizeForDensity(metrics.densityDpi);

        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = iconSize - 60;
        layoutParams.height = iconSize;
        // Subtraction binds tighter than the shift, so this is (screenHeight - iconSize) / 2; with
        // a 1920 pixel screen and a 204 pixel icon, y = 858.
        layoutParams.y = screenHeight - iconSize >> 1;

        windowManager.addView(this, layoutParams);
        this.hide();
    }

    public void show() {
        if (this.isShown()) {
            return;
        }
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public void destory() {
        hide();
        // Removes the window synchronously; a later show() only changes visibility and does not
        // add it back.
        windowManager.removeViewImmediate(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Screen-relative coordinates are used for placement because the window itself moves
        // during the drag.
        rawX = event.getRawX();
        rawY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (moved) {
                    dragTo();
                } else {
                    // The threshold is iconSize / 3 in whole pixels, for example 68 for a 204
                    // pixel icon; smaller jitters stay a possible click.
                    if ((Math.abs(touchX - event.getX()) > (iconSize / 3)) || (Math.abs(touchY - event.getY()) > (iconSize / 3))) {
                        dragTo();
                    } else {
                        break;
                    }
                }
                // Once past the threshold, every later move drags without checking the distance
                // again.
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    snapToEdge();
                } else {
                    if (ObjectUtils.isNotEmpty(clickCallBack)) {
                        clickCallBack.onCallBack();
                    }
                }
                moved = false;
                touchX = touchY = 0;
                break;
        }
        return true;
    }

    private void snapToEdge() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        // Compares the window's left edge with the x at which a centered icon would sit, so the
        // icon goes to whichever side its center is nearer.
        if (location[0] < (screenWidth / 2) - (this.getWidth() / 2)) {
            moveToEdge(EDGE_LEFT);
        } else {
            moveToEdge(EDGE_RIGHT);
        }
    }

    private void moveToEdge(int edge) {
        switch (edge) {
            case EDGE_LEFT:
                layoutParams.x = 0;
                break;
            case EDGE_RIGHT:
                // screenWidth - iconSize + 60 equals screenWidth minus the window width, leaving
                // the icon flush with the right edge.
                layoutParams.x = screenWidth - iconSize + 60;
                break;
            case EDGE_TOP:
                layoutParams.y = 0;
                break;
            case EDGE_BOTTOM:
                layoutParams.y = screenHeight - iconSize;
                break;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void dragTo() {
        // Subtracting the down position inside the view keeps the same point of the icon under the
        // finger; y is also raised by a 25th of the screen height.
        layoutParams.x = (int) (rawX - touchX);
        layoutParams.y = (int) (rawY - touchY - (screenHeight / 25));
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void setOnClickCallBack(NoArgCallback callBack) {
        this.clickCallBack = callBack;
    }

    /**
     * Buckets: 132 up to low density, 156 up to medium, 180 up to high, 204 up to extra high, and
     * 228 above that.
     */
    private int sizeForDensity(int density) {
        if (density <= DisplayMetrics.DENSITY_LOW) {
            return 132;
        } else if (density <= DisplayMetrics.DENSITY_MEDIUM) {
            return 156;
        } else if (density <= DisplayMetrics.DENSITY_HIGH) {
            return 180;
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            return 204;
        } else {
            return 228;
        }
    }
}
