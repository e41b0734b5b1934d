package com.android.treasurepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.sydetor.jubaochi.ui.fragment.FindWebViewFragment;
import com.sydetor.jubaochi.ui.fragment.InsuranceProductsNewFragment;
import com.sydetor.jubaochi.ui.fragment.MainHomeNewFragment;
import com.sydetor.jubaochi.ui.fragment.MainMyFragment;
import com.sydetor.jubaochi.ui.fragment.QuickPolicyNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
}
