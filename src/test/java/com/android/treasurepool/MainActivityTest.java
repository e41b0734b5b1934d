/*
 * Robolectric tests of the main screen: the bottom menu swapping fragments in content_frame, the
 * two-press back exit, the permission request at launch, and how a stored login token is handled
 * at start. Each test gets its screen from AppRule.boot() and reads results from the fragment
 * manager, the latest toast, the application's started-activity queue or AppData. AppData is a
 * singleton kept across tests, so signOut runs after every test to clear any session a test set
 * up.
 */
package com.android.treasurepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.fragment.FindWebViewFragment;
import com.sydetor.jubaochi.ui.fragment.InsuranceProductsNewFragment;
import com.sydetor.jubaochi.ui.fragment.MainHomeNewFragment;
import com.sydetor.jubaochi.ui.fragment.MainMyFragment;
import com.sydetor.jubaochi.ui.fragment.QuickPolicyNewFragment;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * AppRule.idle() runs first so pending work, such as the fragment transaction a tab click
     * queues, gets a chance to run before content_frame is read; otherwise the lookup could still
     * return the previous tab's fragment.
     */
    private static Fragment shown(FragmentActivity activity) throws Exception {
        AppRule.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void bottomMenuSwitchesTheFiveTabs() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        assertTrue(shown(main) instanceof MainHomeNewFragment);

        main.findViewById(R.id.menu_proc).performClick();
        assertTrue(shown(main) instanceof InsuranceProductsNewFragment);
        main.findViewById(R.id.menu_quickPolicy).performClick();
        assertTrue(shown(main) instanceof QuickPolicyNewFragment);
        main.findViewById(R.id.menu_find).performClick();
        assertTrue(shown(main) instanceof FindWebViewFragment);
        main.findViewById(R.id.menu_coupon).performClick();
        assertTrue(shown(main) instanceof MainMyFragment);
        main.findViewById(R.id.menu_home).performClick();
        assertTrue(shown(main) instanceof MainHomeNewFragment);
    }

    @Test
    public void backTwiceExits() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @After
    public void signOut() {
        AppData.getInstance().logout();
    }

    @Test
    public void startAsksForTheRuntimePermissions() throws Exception {
        AppRule.boot();
        // the user took the location and camera permissions back in the system settings and starts the app again
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // Drains every activity the first boot started, so the next getNextStartedActivity after
        // the second launch returns only what that launch started.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts
        }
        // A fresh launcher activity is taken through its whole lifecycle now that location and
        // camera are denied.
        Robolectric.buildActivity(AppRule.launcherClass()).setup();

        Intent asked = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());
        // The requested permissions arrive as a string array under this extra key; only fine
        // location and camera are checked, so coarse location may or may not be listed.
        List<String> permissions = Arrays.asList(asked.getStringArrayExtra("com.yanzhenjie.permission.PERMISSIONS"));
        assertTrue(permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(permissions.contains(Manifest.permission.CAMERA));
    }

    @Test
    public void signedInStartFetchesMyUserCard() throws Exception {
        LoginNewInfoBean session = new LoginNewInfoBean();
        // The token is obtained from the Store for 13800138000, so the start-up fetch can fill
        // AppData's user bean with that account's card.
        session.setToken(StandIn.start().tokenFor("13800138000"));
        session.setRole("0");
        AppData.getInstance().setLoginBean(session);

        AppRule.boot();

        // Both the name and the mobile must come from the fetched card, showing the request used
        // the stored token.
        assertEquals("测试客户", AppData.getInstance().getUserBean().getUserName());
        assertEquals("13800138000", AppData.getInstance().getUserBean().getMobile());
    }

    @Test
    public void expiredSessionAtStartLogsOutAndOpensLogin() throws Exception {
        LoginNewInfoBean session = new LoginNewInfoBean();
        // A literal token not obtained from tokenFor; at start the app must drop this session and
        // send the user to LoginNewActivity.
        session.setToken("expired");
        session.setRole("0");
        AppData.getInstance().setLoginBean(session);

        AppRule.boot();

        assertFalse(AppData.getInstance().isLogin());
        List<String> started = new ArrayList<>();
        // Every started activity is collected because the login screen need not be the first or
        // only one started during boot; only its presence is checked.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(LoginNewActivity.class.getName()));
    }
}
