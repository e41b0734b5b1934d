/*
 * Shows a draggable floating image above an activity's content. The constructor inflates the
 * floating layout, appends it to the window's decor view, records the screen size and opens the
 * "config" preferences, so it must run before the other methods. showDragCallView places the image
 * at its saved position, or by default near the bottom-right corner. It then installs a touch
 * listener that moves the image within the screen, saves the position on release, and treats a
 * short, nearly stationary touch as a tap that shows a toast. hideDragCallView only hides the
 * image.
 */
package com.sydetor.jubaochi.common.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.treasurepool.R;

/**
 * <pre>
 * desc   : 设置可拖动悬浮窗口
 * </pre>
 */
public class DragViewCtr {


    private ImageView iv_drag;
    private Activity activity;
    private SharedPreferences sp;
    /**
     * Screen size in pixels, read once in the constructor and used as the drag bounds. A later
     * rotation is not reflected.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Used both as a distance in pixels and as a duration in milliseconds when deciding whether a
     * touch was a tap.
     */
    private static final int MOVE_LENGH = 150;

    public DragViewCtr(final Activity activity) {
        this.activity = activity;

        //屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        //屏幕宽度
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        //获取根布局
        ViewGroup rl_root = (ViewGroup) this.activity.getWindow().getDecorView();
        // Inflated without a parent and then added straight to the decor view, so it sits above
        // the activity's content.
        View relativeView = LayoutInflater.from(activity).inflate(R.layout.layout_view_chat, null);
        rl_root.addView(relativeView);

        iv_drag = relativeView.findViewById(R.id.imageview_drag);
        sp = this.activity.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showDragCallView() {

        iv_drag.setVisibility(View.VISIBLE);

        //获取屏幕宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //获取窗口管理器
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int widthPixels = displayMetrics.widthPixels;
        final int heightPixels = displayMetrics.heightPixels;
        //宽高设置
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iv_drag.measure(width, height);
        final int measuredHeight = iv_drag.getMeasuredHeight();
        final int measuredWidth = iv_drag.getMeasuredWidth();
        //获取布局的位置
        final int lastx = sp.getInt("lastx", widthPixels - measuredWidth - 30);
        final int lasty = sp.getInt("lasty", heightPixels - measuredHeight - 50);
        // The cast requires the image's parent in layout_view_chat to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_drag.getLayoutParams();
        params.leftMargin = lastx;
        params.topMargin = lasty;
        iv_drag.setLayoutParams(params);
        iv_drag.setOnTouchListener(new View.OnTouchListener() {
            int startX;
            int startY;
            int downX;
            int downY;
            long downTime;
            long upTime;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_drag.setBackgroundResource(R.drawable.ic_contact_customer_service);
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        downX = startX;
                        downY = startY;
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //手指当前的位置
                        int moveX = (int) event.getRawX();
                        int moveY = (int) event.getRawY();
                        //手指移动的距离
                        int DX = moveX - startX;
                        int DY = moveY - startY;
                        int left = iv_drag.getLeft();
                        int right = iv_drag.getRight();
                        int top = iv_drag.getTop();
                        int bottom = iv_drag.getBottom();
                        top += DY;
                        bottom += DY;
                        left += DX;
                        right += DX;
                        // A move that would push any edge off screen is dropped whole, not
                        // clamped. The image therefore stops short of an edge instead of sliding
                        // along it.
                        if (left >= 0 && top >= 0 && right <= screenWidth && bottom <= screenHeight) {

                            // layout() moves the view at once. The margins are updated too, so a
                            // later layout pass keeps the new position instead of snapping back.
                            iv_drag.layout(left, top, right, bottom);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_drag.getLayoutParams();
                            lp.leftMargin = left;
                            lp.topMargin = top;
                            iv_drag.setLayoutParams(lp);
                            startX = (int) event.getRawX();
                            startY = (int) event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        int lx = iv_drag.getLeft();
                        int ty = iv_drag.getTop();
                        upTime = System.currentTimeMillis();
                        Log.e("startX", startX + "");
                        Log.e("startY", startY + "");
                        Log.e("lastx", lx + "");
                        Log.e("lasty", ty + "");
                        // 设定一个范围,即一个正方形区域
                        if (Math.abs((int) event.getRawX() - downX) < MOVE_LENGH && Math.abs((int) event.getRawY() - downY) < MOVE_LENGH && (upTime - downTime) < (MOVE_LENGH)) {
                            call();//打电话

                        }
                        // The position is saved on every release, taps included. commit writes
                        // synchronously, so the next showDragCallView reads the new values.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("lastx", lx);
                        editor.putInt("lasty", ty);
                        editor.commit();
                        iv_drag.setBackgroundResource(R.drawable.ic_contact_customer_service);
                        break;
                    default:
                        break;
                }
                // Returning true claims the whole gesture, so the image receives the move and up
                // events and no separate click listener on it would fire.
                return true;
            }
        });


    }

    public void hideDragCallView() {

        iv_drag.setVisibility(View.GONE);
    }

    private void call() {

        Toast.makeText(activity, "拨打电话", Toast.LENGTH_LONG).show();
    }

}
