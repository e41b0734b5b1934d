/*
 * Pins down the behaviour of the shared util classes that the screens call: empty checks, time
 * parsing and spans, number and product-name formatting, URL encoding, the double-tap guard,
 * settings files, dialing and network type. Each test calls the utilities directly with fixed
 * inputs under Robolectric. Pairs of like-named classes, such as ObjectUtils with EmptyUtils,
 * TimeUtil with TimeUtils, SpUtils with SPUtils, and NumberFormatUtil with FormatUtil, are checked
 * against each other. Only the dial and network tests set platform state, through the
 * application's and the connectivity manager's shadows.
 */
package com.android.treasurepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.SparseArray;

import com.sydetor.jubaochi.common.util.AppUtils;
import com.sydetor.jubaochi.common.util.EmptyUtils;
import com.sydetor.jubaochi.common.util.FormatUtil;
import com.sydetor.jubaochi.common.util.NetworkUtils;
import com.sydetor.jubaochi.common.util.NumberFormatUtil;
import com.sydetor.jubaochi.common.util.ObjectUtils;
import com.sydetor.jubaochi.common.util.PhoneUtils;
import com.sydetor.jubaochi.common.util.SPUtils;
import com.sydetor.jubaochi.common.util.SpUtils;
import com.sydetor.jubaochi.common.util.TimeUtil;
import com.sydetor.jubaochi.common.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The rules of the shared layer (com.sydetor.jubaochi.common.util) that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    /** null, "", and an empty collection, map, array or sparse array are empty; anything else is not. */
    @Test
    public void emptyChecks() {
        for (Object empty : new Object[]{null, "", new ArrayList<String>(), new HashMap<String, String>(), new int[0],
                new SparseArray<String>()}) {
            // Each value is checked through one class's isEmpty and the other class's negated
            // isNotEmpty, so the two classes must agree.
            assertTrue(String.valueOf(empty), ObjectUtils.isEmpty(empty));
            assertFalse(String.valueOf(empty), EmptyUtils.isNotEmpty(empty));
        }
        // Only size or length decides emptiness, not content. " ", "0", the number 0 and an array
        // holding one empty string are all non-empty.
        for (Object full : new Object[]{" ", "0", 0, Collections.singletonList("a"), Collections.singletonMap("k", "v"),
                new String[]{""}}) {
            assertTrue(String.valueOf(full), ObjectUtils.isNotEmpty(full));
            assertFalse(String.valueOf(full), EmptyUtils.isEmpty(full));
        }
    }

    /**
     * Times read and written as the screens do: "yyyy-MM-dd HH:mm:ss" by default, -1 / null for what does not
     * parse (the policy list then shows the raw text), spans in whole units either way round.
     */
    @Test
    public void timeFormats() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        assertTrue(TimeUtil.getNowString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(TimeUtils.getNowString(day).matches("\\d{4}-\\d{2}-\\d{2}"));
        // May 10 and May 11 parsed with the day pattern are exactly DAY apart.
        long may10 = TimeUtil.string2Millis("2019-05-10", day);
        assertEquals(DAY, TimeUtils.string2Millis("2019-05-11", day) - may10);
        assertEquals("2019-05-10 09:30:00", TimeUtil.date2String(TimeUtil.millis2Date(
                TimeUtil.string2Millis("2019-05-10 09:30:00", full))));
        assertEquals("2019-05-10", TimeUtil.date2String(TimeUtil.string2Date("2019-05-10 09:30:00", full), day));

        // Anything that does not parse gives -1 for millis and null for a Date. That covers the
        // wrong separator, null text, and a date-only string read with the full pattern.
        assertEquals(-1, TimeUtil.string2Millis("2019/05/10", day));
        assertEquals(-1, TimeUtil.string2Millis(null, day));
        assertNull(TimeUtil.string2Date("2019-05-10", full));

        // The span is the gap divided by the unit, with the remainder dropped and the order of the
        // two times ignored. Three days plus 5 ms, in either order, gives 3.
        assertEquals(3, TimeUtil.getTimeSpan(may10, may10 + 3 * DAY + 5, (int) DAY));
        assertEquals(3, TimeUtil.getTimeSpan(may10 + 3 * DAY + 5, may10, (int) DAY));
        // Now is taken as text and parsed again, which drops its milliseconds. Yesterday's text
        // measured against now therefore counts as one whole day.
        long now = TimeUtil.string2Millis(TimeUtil.getNowString(), full);
        assertEquals(1, TimeUtil.getTimeSpanByNow(TimeUtil.date2String(TimeUtil.millis2Date(now - DAY)), (int) DAY));
    }

    /** Counts and prices get thousands separators and at most two decimals; a product name splits at its bracket. */
    @Test
    public void numberFormats() {
        // Whole numbers lose a trailing ".0", as 5.0 gives "5", and more than two decimals are
        // rounded, as 0.126 gives "0.13".
        assertEquals("1,299", NumberFormatUtil.formatCountNum(1299));
        assertEquals("1,234.5", FormatUtil.formatCountNum(1234.5));
        assertEquals("5", NumberFormatUtil.formatCountNum(5.0));
        assertEquals("0.13", NumberFormatUtil.formatCountNum(0.126));

        // The name splits at a full-width or half-width opening bracket. Key "0" holds the text
        // before it and key "1" the text inside. Without a bracket, "1" is "".
        Map<String, String> full = NumberFormatUtil.formatProductName("国内货物运输险（单票）");
        assertEquals("国内货物运输险", full.get("0"));
        assertEquals("单票", full.get("1"));
        Map<String, String> half = NumberFormatUtil.formatProductName("国内货运险(24小时)");
        assertEquals("国内货运险", half.get("0"));
        assertEquals("24小时", half.get("1"));
        Map<String, String> plain = NumberFormatUtil.formatProductName("雇主责任险");
        assertEquals("雇主责任险", plain.get("0"));
        assertEquals("", plain.get("1"));
    }

    /** A file URL keeps its separators while Chinese and spaces are encoded; a second tap within 800 ms is ignored. */
    @Test
    public void urlEncodingAndDoubleTapGuard() {
        // The scheme, path slashes, ? & and = stay as they are. 保单 becomes its UTF-8 percent bytes
        // and the space becomes %20.
        assertEquals("http://files.example/p/%E4%BF%9D%E5%8D%95%201.pdf?id=5&a=b",
                AppUtils.encodeUrl("http://files.example/p/保单 1.pdf?id=5&a=b"));

        // SystemClock.sleep advances Robolectric's clock without real waiting. A call 500 ms after
        // the previous one counts as a fast double tap, and one made 800 ms after that does not.
        SystemClock.sleep(1000);
        assertFalse(AppUtils.isFastDoubleClick());
        SystemClock.sleep(500);
        assertTrue(AppUtils.isFastDoubleClick());
        SystemClock.sleep(800);
        assertFalse(AppUtils.isFastDoubleClick());
    }

    /** SpUtils and SPUtils of one name read and write the same settings; what is missing reads as "", -1, false. */
    @Test
    public void bothSettingsSpellingsShareOneFile() {
        // The key "localtion" is written exactly as the app spells it. A value written through one
        // class is read back through the other under the same file name.
        SpUtils.getInstance("rules_config").put("localtion", "上海市");
        SpUtils.getInstance("rules_config").put("userId", 10001);
        assertEquals("上海市", SPUtils.getInstance("rules_config").getString("localtion"));
        assertEquals(10001, SPUtils.getInstance("rules_config").getInt("userId"));

        // Keys never written read back as "" for strings, -1 for ints and false for booleans.
        assertEquals("", SPUtils.getInstance("rules_config").getString("token"));
        assertEquals(-1, SpUtils.getInstance("rules_config").getInt("missing"));
        assertFalse(SpUtils.getInstance("rules_config").getBoolean("bindMobile"));
    }

    /** Without the call permission a phone link opens the dial pad with the number filled in. */
    @Test
    public void callWithoutPermissionOpensTheDialPad() {
        Application app = RuntimeEnvironment.getApplication();
        // With CALL_PHONE denied, the started intent must be ACTION_DIAL with the number in a tel:
        // URI, not a direct call.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);

        PhoneUtils.callPhone("4000000000");

        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** The update check downloads on WiFi only, and feedback reports the network type. */
    @Test
    public void networkTypeAndWifi() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the network type, the subtype, availability and
        // the state. WiFi has subtype 0, and the mobile network's LTE subtype maps to NETWORK_4G.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtils.isWifi(app));
        assertEquals(NetworkUtils.NetworkType.NETWORK_WIFI, NetworkUtils.getNetworkType());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_LTE, true,
                NetworkInfo.State.CONNECTED));
        assertFalse(NetworkUtils.isWifi(app));
        assertEquals(NetworkUtils.NetworkType.NETWORK_4G, NetworkUtils.getNetworkType());

        // With no active network at all, the device counts as not connected and the type is
        // NETWORK_NO.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isConnected());
        assertEquals(NetworkUtils.NetworkType.NETWORK_NO, NetworkUtils.getNetworkType());
    }
}
