/*
 * Started-only service that puts a floating button in an overlay window when created and removes
 * it when destroyed. onCreate builds the window parameters, inflates the menu layout, adds it
 * through the WindowManager and wires two listeners on the button: a touch listener that swaps its
 * background on press and release, and a click listener that shows a toast. The window manager and
 * the view are kept in fields so onDestroy can remove the same view.
 */
package com.sydetor.jubaochi.ui.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.treasurepool.R;

public class FloatViewService extends Service {
    private final static String TAG = "FloatViewService";

    private LinearLayout layoutView;// 定义浮动窗口布局
    private ImageButton menuButton;// 悬浮按钮

    private LayoutParams layoutParams;
    private WindowManager windowManager;


    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind; the service is used only through start and
        // stop.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.createFloatWindow();
    }

    @SuppressLint("InflateParams")
    private void createFloatWindow() {
        //显示window的参数设置
        layoutParams = new LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        // TYPE_PHONE places the view above other apps, which needs the overlay-window permission.
        layoutParams.type = LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        // 悬浮框不可聚焦
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        //指定右下角
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        //指定x，y方向位置
        layoutParams.x = 20;
        layoutParams.y = 20;
        //悬浮框宽高
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        //创建悬浮框布局
        layoutView = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.alert_window_menu, null);

        //将悬浮框添加到view中
        windowManager.addView(layoutView, layoutParams);

        //获取ImagButton
        menuButton = (ImageButton) layoutView.findViewById(R.id.alert_window_imagebtn);

        //测量悬浮框布局
        layoutView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        //设置触摸监听
        menuButton.setOnTouchListener(new View.OnTouchListener() {
            // Never set to true, so onTouch always returns false; the event is not consumed, and
            // the button's own click handling still runs, which is what lets onClick fire on
            // release.
            boolean pressed = false;//默认为false

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                        menuButton.setBackgroundResource(R.drawable
                                .main_kuai_2);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressed = false;
                        menuButton.setBackgroundResource(R.drawable
                                .main_kuai);
                        break;
                }
                return pressed;
            }
        });

        //设置点击监听
        menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(FloatViewService.this, "没有效果", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A view added through WindowManager stays on screen until removeView is called, so it has
        // to be removed here when the service ends.
        if (layoutView != null) {
            windowManager.removeView(layoutView);
        }
    }

}
