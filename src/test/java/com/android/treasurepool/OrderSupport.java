package com.android.treasurepool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sydetor.jubaochi.entity.InsuranceBuyCommonBean;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceConfirmNewActivity;
import com.sydetor.jubaochi.ui.adapter.InsuranceBuyNewAdapter;
import com.sydetor.jubaochi.ui.itemdelegate.InsuranceBuyMultipleItem;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.CarNumberSelectDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.OrderPaymentDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.TransportCitySelectDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys a single-ticket policy from the app's start as the customer does (products tab, product,
 * insure, the form, confirm, place the order) up to the payment dialog; and fills the form's rows
 * as the user does.
 */
public final class OrderSupport {

    private OrderSupport() {
    }

    /** Signs in, fills and confirms the first single-ticket product's form: the confirm screen shows the payment dialog. */
    public static InsuranceConfirmNewActivity placeOrder() throws Exception {
        return placeOrder(AppRule.signIn());
    }

    /** The same from the main screen of a user signed in otherwise. */
    public static InsuranceConfirmNewActivity placeOrder(Activity main) throws Exception {
        InsuranceBuyNewActivity form = openForm((FragmentActivity) main);
        fill(form);
        submit(form);
        InsuranceConfirmNewActivity confirm = AppRule.follow(form);
        forgetStarted();
        AppRule.click(confirm.findViewById(R.id.txt_confirm));
        return confirm;
    }

    /** The order the stand-in server made last. */
    @SuppressWarnings("unchecked")
    public static java.util.Map<String, Object> newestOrder() {
        java.util.Map<String, Object> newest = null;
        for (Object o : (List<?>) standin.server.StandIn.store().data().get("orders")) {
            java.util.Map<String, Object> m = (java.util.Map<String, Object>) o;
            if (newest == null || ((Number) m.get("id")).intValue() > ((Number) newest.get("id")).intValue()) {
                newest = m;
            }
        }
        return newest;
    }

    /** From the main screen: the products tab, its first (single-ticket) product, insure. */
    public static InsuranceBuyNewActivity openForm(FragmentActivity main) throws Exception {
        AppRule.click(main.findViewById(R.id.menu_proc));
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        RecyclerView list = AppRule.laidOut((RecyclerView) tab.findViewById(R.id.xRecyclerView));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppRule.follow(main);
        detail.findViewById(R.id.rl_insure).performClick();
        return shown(AppRule.<InsuranceBuyNewActivity>follow(detail));
    }

    /** The form, laid out so its rows are bound. */
    public static InsuranceBuyNewActivity shown(InsuranceBuyNewActivity form) {
        AppRule.laidOut(form.findViewById(R.id.recycler_view));
        return form;
    }

    /** Fills every row of the single-ticket form with values the server takes. */
    public static void fill(InsuranceBuyNewActivity form) throws Exception {
        type(form, "投保人", R.id.edit_text3, "示例物流有限公司");
        type(form, "被保人", R.id.edit_text3, "北方货运有限公司");
        type(form, "货物名称", R.id.edit_view4, "日用百货");
        type(form, "保险金额", R.id.edit_view4, "100000");
        pickDate(form);
        pickPlate(form, "粤", "A", "1", "2", "3", "4", "5");
        pickPlace(form, "起运地", "广东省", "广州市");
        pickPlace(form, "目的地", "北京市", "北京市");
    }

    /** Taps the form's submit button (the last row), the screens asked for before forgotten. */
    public static void submit(InsuranceBuyNewActivity form) throws Exception {
        forgetStarted();
        AppRule.click(row(form, lastRow(form)).findViewById(R.id.button_btn11));
    }

    /** Forgets the screens asked for so far, so that follow takes the next one. */
    public static void forgetStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The payment dialog the confirm screen shows. */
    public static OrderPaymentDialog paymentDialog(FragmentActivity host) {
        return dialog(host, OrderPaymentDialog.class);
    }

    public static <T extends DialogFragment> T dialog(FragmentActivity host, Class<T> type) {
        return dialog(host.getSupportFragmentManager(), type);
    }

    /** The last shown dialog of this type among the fragments of fm. */
    public static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        List<T> shown = dialogs(fm, type);
        assertFalse(type.getSimpleName() + " not shown", shown.isEmpty());
        return shown.get(shown.size() - 1);
    }

    private static <T extends DialogFragment> List<T> dialogs(FragmentManager fm, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                out.add(type.cast(f));
            }
        }
        return out;
    }

    /** The start time row's wheel, confirmed as it opens. */
    public static void pickDate(InsuranceBuyNewActivity form) throws Exception {
        row(form, "起运时间").findViewById(R.id.text_view_content7).performClick();
        AppRule.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.confirm_btn));
    }

    /** The plate row's keyboard: the province key, then the letter and digits. */
    public static void pickPlate(InsuranceBuyNewActivity form, String... keys) throws Exception {
        AppRule.click(row(form, "车牌号").findViewById(R.id.text_view_content7));
        View root = dialog(form, CarNumberSelectDialog.class).getView();
        for (int i = 0; i < keys.length; i++) {
            AppRule.laidOut(root);
            RecyclerView grid = root.findViewById(i == 0 ? R.id.recycler_view : R.id.recycler_view_number);
            tap(grid, position(i == 0 ? InsuranceBuyCommonBean.simProvince : InsuranceBuyCommonBean.carNumbers, keys[i]));
        }
        AppRule.idle();
        AppRule.laidOut(form.findViewById(R.id.recycler_view));
    }

    /** A place row's dialog: the province, then the city. */
    public static void pickPlace(InsuranceBuyNewActivity form, String name, String province, String city) throws Exception {
        AppRule.click(row(form, name).findViewById(R.id.edit_text6));
        for (String pick : new String[]{province, city}) {
            List<TransportCitySelectDialog> shown = dialogs(form.getSupportFragmentManager(), TransportCitySelectDialog.class);
            AppRule.click(AppRule.viewWithText(shown.get(shown.size() - 1).getView(), pick));
        }
        AppRule.laidOut(form.findViewById(R.id.recycler_view));
    }

    private static int position(String[] keys, String key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) {
                return i;
            }
        }
        throw new AssertionError("no key " + key);
    }

    /** Types into the row's input as the user would and returns what the input then holds. */
    public static String type(InsuranceBuyNewActivity form, String name, int inputId, String text) {
        ((EditText) row(form, name).findViewById(inputId)).setText(text);
        AppRule.laidOut(form.findViewById(R.id.recycler_view));
        return ((EditText) row(form, name).findViewById(inputId)).getText().toString();
    }

    private static List<InsuranceBuyMultipleItem> items(InsuranceBuyNewActivity form) {
        RecyclerView list = form.findViewById(R.id.recycler_view);
        return ((InsuranceBuyNewAdapter) list.getAdapter()).getData();
    }

    private static int index(InsuranceBuyNewActivity form, String name) {
        List<InsuranceBuyMultipleItem> items = items(form);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFieldsBean() != null && name.equals(items.get(i).getFieldsBean().getDisplayName())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The form's entry behind the row of this name (what the row holds). */
    public static InsuranceBuyMultipleItem item(InsuranceBuyNewActivity form, String name) {
        return items(form).get(index(form, name));
    }

    /** Position of the last row (agreement and submit). */
    public static int lastRow(InsuranceBuyNewActivity form) {
        return items(form).size() - 1;
    }

    public static View row(InsuranceBuyNewActivity form, String name) {
        return row(form, index(form, name));
    }

    public static View row(InsuranceBuyNewActivity form, int position) {
        RecyclerView list = form.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        AppRule.laidOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** A tap on the grid's cell at position. */
    private static void tap(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        AppRule.laidOut(grid);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        assertNotNull("cell " + position, cell);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}
