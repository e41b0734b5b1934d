/*
 * Boots the app through AppRule and checks that the application object is MainApplication and that
 * the launcher lands on MainActivity with its window shown.
 */
package com.android.treasurepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sydetor.jubaochi.common.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void bootsFromTheManifestLauncher() throws Exception {
        Activity activity = AppRule.boot().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals("com.sydetor.jubaochi.ui.activity.MainActivity", activity.getClass().getName());
        // A shown decor view means the activity got as far as being made visible, not just
        // created.
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
