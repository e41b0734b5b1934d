/*
 * Keeps a process-wide list of live activities, in creation order, and offers helpers to look up,
 * finish or clear them. onCreate stores the application context and registers lifecycle callbacks
 * that append each activity when it is created and drop it when it is destroyed, so the last
 * element is treated as the top. All methods share the list through a static field. The finish
 * helpers call Activity.finish and also remove the entries themselves, so the later destroy
 * callback usually finds them gone. exit reports the process kill to Umeng analytics before
 * finishing everything.
 */
package com.sydetor.jubaochi.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 继承 MultiDexApplication，使用分包；维护已创建的activity列表
 */
public class BaseApplication extends MultiDexApplication {

    /**
     * Static so code without an Activity can reach the application context; it is null until
     * onCreate runs.
     */
    protected static Context sAppContext;
    /**
     * Collections.synchronizedList locks each single add, remove or get on the list; under that
     * library's contract, iteration is not covered by the lock.
     */
    private static List<Activity> activities = Collections.synchronizedList(new LinkedList<Activity>());

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        // Registration happens once per process; from here on every created activity is appended
        // to the list.
        registerLifecycleCallbacks();
    }

    /**
     * 添加activity到容器中
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 从容器中移除activity
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 获取当前activity
     */
    public Activity currentActivity() {
        Activity activity = null;
        if (activities != null && !activities.isEmpty()) {
            // The last entry is the most recently created activity still tracked: with [Main,
            // Detail] it returns Detail, and with an empty list it returns null.
            activity = activities.get(activities.size() - 1);
        }

        return activity;
    }

    /**
     * 关闭当前运行的activity
     */
    public void finishCurrentActivity() {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        Activity activity = activities.get(activities.size() - 1);
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        if (activity != null) {
            // Removing before finish keeps the list current at once; the destroy callback's
            // contains check then skips this activity.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭指定类以外的其他activity
     */
    public void finishOtherActivity(Class<?> cls) {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        // Finished activities are collected and removed after the loop, because removing inside
        // the for-each would throw ConcurrentModificationException.
        List<Activity> mActivities = new ArrayList<>();
        for (Activity activity1 : activities) {
            Class cls1 = activity1.getClass();
            // Exact class equality, so subclass instances of cls are finished too, while every
            // instance of cls itself is kept.
            if (!cls1.equals(cls)) {
                mActivities.add(activity1);
                activity1.finish();
            }
        }
        activities.removeAll(mActivities);
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        // 先收集再结束，避免遍历时修改列表
        List<Activity> matched = new ArrayList<>();
        for (Activity activity : activities) {
            // Exact class comparison; every matching instance is finished, not just the first.
            if (activity.getClass().equals(cls)) {
                matched.add(activity);
            }
        }
        for (Activity activity : matched) {
            finishActivity(activity);
        }
    }

    /**
     * 结束除MainActivity以外的所有activity
     */
    public void finishWXPayActivity() {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        List<Activity> mActivities = new ArrayList<>();
        for (Activity activity1 : activities) {
            // Uses instanceof, so subclasses of MainActivity are kept as well, unlike the class
            // equality used in finishOtherActivity.
            if (!(activity1 instanceof MainActivity)) {
                mActivities.add(activity1);
                activity1.finish();
            }
        }
        activities.removeAll(mActivities);
    }

    /**
     * 根据activity类查询activity实例
     */
    public Activity findActivity(Class<?> cls) {
        if (activities != null) {
            for (Activity activity : activities) {
                // The list is in creation order, so when several instances of the class exist, the
                // earliest created one is returned.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取栈顶的Activity实例
     */
    public Activity getTopActivity() {
        // Holding the list's lock makes the size read and the get see the same contents; a removal
        // between them could otherwise make the index out of range.
        synchronized (activities) {
            Activity activity = null;
            int position = activities.size() - 1;
            if (position >= 0) {
                activity = activities.get(position);
            }
            return activity;
        }
    }

    /**
     * 获取栈顶Activity 的名称
     */
    public String getTopActivityName() {
        synchronized (activities) {
            Activity activity = null;
            int position = activities.size() - 1;
            if (position >= 0) {
                activity = activities.get(position);
            } else {
                return null;
            }
            // Returns the fully qualified class name of the last tracked activity.
            return activity.getClass().getName();
        }
    }

    /**
     * 关闭所有的activity
     */
    public void finishAllActivity() {
        if (activities == null) {
            return;
        }
        for (Activity activity : activities) {
            // finish only schedules destruction, so the onActivityDestroyed calls arrive after the
            // clear and find nothing to remove.
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 退出应用
     */
    public void exit() {
        // Called before any activity is finished; an exception from the finishing step is
        // swallowed, so exit does not throw from it.
        MobclickAgent.onKillProcess(this);
        try {
            finishAllActivity();
        } catch (Exception e) {
        }
    }

    private void registerLifecycleCallbacks() {
        // Activity lifecycle callbacks exist from API 14; below that no activity is ever added and
        // the list stays empty.
        if (Build.VERSION.SDK_INT >= 14) {
            this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // This is the only place activities are added, which is what keeps the list in
                    // creation order.
                    addActivity(activity);
                }
                @Override
                public void onActivityStarted(Activity activity) { }
                @Override
                public void onActivityResumed(Activity activity) { }
                @Override
                public void onActivityPaused(Activity activity) { }
                @Override
                public void onActivityStopped(Activity activity) {  }
                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (activities == null && activities.isEmpty()) return;
                    // The contains check skips activities that a finish helper has already
                    // removed.
                    if (activities.contains(activity)) {
                        removeActivity(activity);
                    }
                }
            });
        }
    }

}
