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
        openTapGuard();
        bindServicesAsAndroidWould();
        grantRequestedPermissions();
        Class<? extends Activity> launcher = launcherClass();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), launcher.getName());
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launcher, intent).setup().visible();
        idle();
        return controller;
    }

    /**
     * The user allowed the permissions the manifest asks for when the app first asked, so the start-up
     * permission request finds them granted (a test of that request revokes them first).
     */
    public static void grantRequestedPermissions() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        org.robolectric.Shadows.shadowOf(app).grantPermissions(requested);
    }

    /**
     * A new process starts with ButterKnife's one-tap-per-frame guard open and the app's double-tap guard clear;
     * Robolectric keeps static state between tests (while each test's clock starts afresh), so a test that ended
     * right after a tap would drop the first taps of the next one.
     */
    private static void openTapGuard() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field last = com.sydetor.jubaochi.common.util.AppUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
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
        idle(); // the login screen's click handlers ignore a second tap until the first one's frame has run
        ((android.widget.EditText) login.findViewById(R.id.user_name)).setText(mobile);
        ((android.widget.EditText) login.findViewById(R.id.user_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        return follow(login);
    }

    /** WeChat is on the device, so the app's WeChat requests are sent to it. */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("00")};
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat grants the app's login request: its reply, with this code, reaches WXEntryActivity as WeChat hands it. */
    public static void weChatGrantsLogin(String code) throws Exception {
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp reply = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        reply.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        reply.state = "sydetor_wx_login";
        reply.code = code;
        Robolectric.buildActivity(com.android.treasurepool.wxapi.WXEntryActivity.class).setup().get().onResp(reply);
        idle();
    }

    /** A tap, then what it posted runs (the app's click handlers ignore a second tap until then). */
    public static void click(android.view.View view) throws Exception {
        view.performClick();
        idle();
    }

    /** A tap a while after the last one (the app's buttons ignore a tap within 0.8 s of the previous one). */
    public static void tap(android.view.View view) throws Exception {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        click(view);
    }

    public static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the activity {@code from} asked to start last (left for {@link #follow}), or null. */
    public static String nextStarted(Activity from) {
        Intent next = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Measures and lays the view out on a phone-sized screen, so lists bind their rows. */
    public static <V extends android.view.View> V laidOut(V view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2400, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2400);
        return view;
    }

    /** The visible view under root showing exactly this text, or null. */
    public static android.view.View findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && v.getVisibility() == android.view.View.VISIBLE
                && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View hit = findText(g.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public static android.view.View viewWithText(android.view.View root, String text) {
        android.view.View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        return v;
    }

    /**
     * Lets background work (network calls of the app) finish and runs what it posted back: at least a second,
     * then on while the stand-in server is answering or answered within the last 200 ms (at most 20 s).
     */
    public static void idle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        for (int i = 0; i < 20 || !StandIn.quiet(200) && System.currentTimeMillis() < end; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
