package com.android.treasurepool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandIn;

/** Starts the stand-in server and boots the app from the manifest's launcher, as Android would. */
public final class AppRule {

    private AppRule() {
    }

    /** The activity class the manifest names for MAIN / LAUNCHER. */
    public static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    /** Starts the stand-in server (once per JVM) and the launcher activity, resumed and visible. */
    public static ActivityController<? extends Activity> boot() throws Exception {
        StandIn.start();
        bindServicesAsAndroidWould();
        Class<? extends Activity> launcher = launcherClass();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), launcher.getName());
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launcher, intent).setup().visible();
        idle();
        return controller;
    }

    /**
     * Robolectric hands a bound ServiceConnection a null binder unless told otherwise: give it what the
     * app's own VersionUpdateService returns from onBind, as Android would on bindService.
     */
    private static void bindServicesAsAndroidWould() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, com.sydetor.jubaochi.ui.service.VersionUpdateService.class);
        android.os.IBinder binder = Robolectric.setupService(com.sydetor.jubaochi.ui.service.VersionUpdateService.class)
                .onBind(intent);
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** Starts, as Android would, the activity that {@code from} asked to start last, and returns it resumed. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().visible().get();
        idle();
        return activity;
    }

    /** Boots the app signed out and signs the seed customer in through the app's own login screen. */
    public static Activity signIn() throws Exception {
        return signIn("13800138000", "123456");
    }

    /**
     * Boots the app signed out, opens login from the My tab's header, logs in by password and
     * returns the main screen the login opened.
     */
    public static Activity signIn(String mobile, String password) throws Exception {
        com.sydetor.jubaochi.common.account.AppData.getInstance().logout();
        Activity main = boot().get();
        main.findViewById(R.id.menu_coupon).performClick();
        idle();
        main.findViewById(R.id.llMyCenter).performClick();
        Activity login = follow(main);
        login.findViewById(R.id.login_password).performClick();
        ((android.widget.EditText) login.findViewById(R.id.user_name)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.user_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        return follow(login);
    }

    /** Lets background work (network calls of the app) finish and runs what it posted back. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
