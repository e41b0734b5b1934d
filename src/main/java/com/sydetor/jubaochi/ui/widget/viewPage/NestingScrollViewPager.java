/*
 * ViewPager that stops its parent intercepting touches while it handles a gesture. Each
 * dispatchTouchEvent first refreshes parentGroup from getParent(), because the constructors run
 * before the view is attached and see a null parent. ACTION_DOWN makes the parent stop
 * intercepting, and ACTION_CANCEL lets it intercept again. Every event is then passed on to
 * ViewPager.
 */
package com.sydetor.jubaochi.ui.widget.viewPage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class NestingScrollViewPager extends ViewPager {

    /**
     * Holds the last ViewGroup parent seen; it stays null until a touch arrives after attachment.
     */
    private ViewGroup parentGroup;

    public NestingScrollViewPager(Context context) {
        super(context);
        parentGroup = (ViewGroup) getParent();
    }

    public NestingScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        parentGroup = (ViewGroup) getParent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //构造时尚未添加到父容器，在此处获取父容器
        if (getParent() instanceof ViewGroup) {
            parentGroup = (ViewGroup) getParent();
        }
        //触摸事件交给viewpager处理时，告诉父容器不要拦截触摸事件
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parentGroup != null) {
                    parentGroup.requestDisallowInterceptTouchEvent(true);
                }
                break;
            // Only a cancel hands interception back to the parent; other actions, including
            // ACTION_UP, leave the last request in place.
            case MotionEvent.ACTION_CANCEL:
                if (parentGroup != null) {
                    parentGroup.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


}
