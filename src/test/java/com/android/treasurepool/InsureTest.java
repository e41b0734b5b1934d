package com.android.treasurepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.ui.activity.AddCustomerInfoActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceConfirmNewActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.adapter.InsuranceBuyNewAdapter;
import com.sydetor.jubaochi.ui.itemdelegate.InsuranceBuyMultipleItem;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.CarNumberSelectDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.IncomeFilterListDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.OrderPaymentDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.SelectedPaymentDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.TransportCitySelectDialog;
import com.sydetor.jubaochi.ui.widget.loopview.LoopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class InsureTest {

    @After
    public void cleanUp() {
        AppData.getInstance().logout();
    }

    // ------------------------------------------------------------------ jobs

    /** The insure button of a single-ticket product opens the product's form, premium following the amount. */
    @Test
    public void insureOpensTheProductFormAndTheAmountSetsThePremium() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        assertEquals("国内货物运输险（单票）", text(row(form, 0), R.id.text_view_content1));
        assertEquals("0.025%", text(row(form, "费率"), R.id.text_view_content8));
        assertEquals("5元", text(row(form, "费率"), R.id.text_view_txt_content8));

        type(form, "保险金额", R.id.edit_view4, "100000");
        assertEquals("25.00", item(form, "保险费用").getContent());
        type(form, "保险金额", R.id.edit_view4, "1000");
        assertEquals("5", item(form, "保险费用").getContent());
    }

    /** The holder row opens the saved holders of that type; tapping one fills the row. */
    @Test
    public void holderIsPickedFromSavedContacts() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        row(form, "投保人").findViewById(R.id.image_view3).performClick();
        AddCustomerInfoActivity contacts = AppRule.follow(form);
        assertEquals("policyHolder", contacts.getIntent().getStringExtra("type"));

        RecyclerView list = contacts.findViewById(R.id.recycler_view);
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("上海快运有限公司", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_add_customer_info));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRule.idle();
        assertTrue(contacts.isFinishing());
        assertEquals("上海快运有限公司", item(form, "投保人").getContent());
    }

    /** The option, date, plate and place rows each open their picker and take what is picked. */
    @Test
    public void pickersFillOptionDatePlateAndPlaces() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();

        assertEquals("汽运", item(form, "运输方式").getContent());
        row(form, "运输方式").findViewById(R.id.text_view_content5).performClick();
        AppRule.idle();
        IncomeFilterListDialog options = dialog(form, IncomeFilterListDialog.class);
        LoopView wheel = options.getView().findViewById(R.id.dialog_wheel_view);
        layOut(options.getView());
        swipeUp(wheel, itemHeight(wheel));
        options.getView().findViewById(R.id.confirm_btn).performClick();
        AppRule.idle();
        assertEquals("铁运", item(form, "运输方式").getContent());

        pickDate(form);
        assertEquals(19, item(form, "起运时间").getContent().length());

        pickPlate(form, "粤", "A", "1", "2", "3", "4", "5");
        assertEquals("粤A12345", item(form, "车牌号").getContent());

        pickPlace(form, "起运地", "广东省", "深圳市");
        assertEquals("广东省深圳市", item(form, "起运地").getContent());
        assertEquals("440300", item(form, "起运地").getCode());
    }

    /** A filled form passes the server's check and the confirmation shows it; back returns to the form. */
    @Test
    public void filledFormIsCheckedAndConfirmationShowsIt() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        fill(form);
        submit(form);
        InsuranceConfirmNewActivity confirm = AppRule.follow(form);

        assertEquals("国内货物运输险（单票）", text(confirm, R.id.tv_policyProc));
        assertEquals("100000元", text(confirm, R.id.tvInsureMoney));
        assertEquals("25.00元", text(confirm, R.id.tvInsureCosts));
        assertEquals("示例物流有限公司", text(confirm, R.id.tvPolicyHolder));
        assertEquals("北方货运有限公司", text(confirm, R.id.tvInsured));

        confirm.findViewById(R.id.txt_back).performClick();
        assertTrue(confirm.isFinishing());
    }

    /** Placing the order makes an unpaid policy in my list and opens the payment dialog with its amount. */
    @Test
    public void placingTheOrderOpensPaymentWithTheOrdersAmount() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        fill(form);
        submit(form);
        InsuranceConfirmNewActivity confirm = AppRule.follow(form);
        confirm.findViewById(R.id.txt_confirm).performClick();
        AppRule.idle();

        Map<String, Object> order = newestOrder();
        assertEquals("WAIT_FOR_PAY", order.get("status"));
        assertEquals("25.00", order.get("policyPay"));
        assertEquals("粤A12345", order.get("transportCarno"));

        OrderPaymentDialog pay = dialog(confirm, OrderPaymentDialog.class);
        assertEquals("25.0", text(pay.getView(), R.id.txt_pay_money));
        assertEquals(View.VISIBLE, pay.getView().findViewById(R.id.ll_quickzhifu).getVisibility());
        assertEquals("工商银行", text(pay.getView(), R.id.txt_selected_bank));

        pay.getView().findViewById(R.id.ll_selected_bank).performClick();
        AppRule.idle();
        SelectedPaymentDialog cards = dialog(confirm, SelectedPaymentDialog.class);
        assertNotNull(cards.getView());
    }

    /** "Buy again" opens the form filled from the earlier order, amounts left empty. */
    @Test
    public void buyAgainFillsTheFormFromTheOrder() throws Exception {
        InsuranceBuyNewActivity form = openForm(new Intent().putExtra("origin", "quick").putExtra("policyId", 5001)
                .putExtra("productId", 101).putExtra("productType", "SINGLE_PRODUCT_TYPE")
                .putExtra("productCode", "SP101").putExtra("policyRate", "2.5").putExtra("minPolicyPay", "5"));
        assertEquals("示例物流有限公司", item(form, "投保人").getContent());
        assertEquals("上海市", item(form, "起运地").getContent());
        assertEquals("沪A12345", item(form, "车牌号").getContent());
        assertEquals("", item(form, "保险金额").getContent());
    }

    /** Modifying an issued policy sends the change and applies it, then opens my policies. */
    @Test
    public void modifyingAnIssuedPolicyAppliesTheChange() throws Exception {
        InsuranceBuyNewActivity form = openForm(new Intent().putExtra("origin", "update").putExtra("policyId", 5001)
                .putExtra("policyStatus", "SUCCESS").putExtra("productId", 101).putExtra("productType", "SINGLE_PRODUCT_TYPE")
                .putExtra("productCode", "SP101").putExtra("policyRate", "2.5").putExtra("minPolicyPay", "5"));
        assertEquals("200000", item(form, "保险金额").getContent());
        type(form, "货物名称", R.id.edit_view4, "电子产品");
        type(form, "被保人", R.id.edit_text3, "北方货运有限公司");
        submit(form);
        InsuranceConfirmNewActivity confirm = AppRule.follow(form);
        drainStarted(confirm);
        confirm.findViewById(R.id.txt_confirm).performClick();
        AppRule.idle();

        assertEquals(MyPolicyNewActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> order = order(5001);
        assertEquals("北方货运有限公司", order.get("byPolicyHolder"));
        assertEquals("SUCCESS", order.get("status"));
    }

    /** Back on the form asks first; 确定 leaves without saving, 取消 stays. */
    @Test
    public void leavingTheFormAsksFirst() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        pressBack(form);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(viewWithText(ask.getWindow().getDecorView(), "返回后将不会保存所填信息"));
        viewWithText(ask.getWindow().getDecorView(), "取消").performClick();
        assertFalse(form.isFinishing());

        pressBack(form);
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(form.isFinishing());
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /** Submitting with the agreement unticked is refused on the phone. */
    @Test
    public void agreementMustBeTicked() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        fill(form);
        CheckBox agree = row(form, lastRow(form)).findViewById(R.id.check_box11);
        agree.setChecked(false);
        submit(form);
        assertEquals("请先阅读并同意保险协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The amount keeps two decimals, "." becomes "0." and a leading zero takes no digit after it. */
    @Test
    public void amountFieldRules() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        assertEquals("12.34", type(form, "保险金额", R.id.edit_view4, "12.345"));
        assertEquals("0.", type(form, "保险金额", R.id.edit_view4, "."));
        assertEquals("0", type(form, "保险金额", R.id.edit_view4, "05"));
    }

    /** What the server refuses is shown, and the form stays. */
    @Test
    public void serverRefusalIsShown() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        fill(form);
        type(form, "被保人", R.id.edit_text3, "");
        submit(form);
        assertEquals("请填写被保人", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, opens the first single-ticket product on the products tab and taps insure. */
    private static InsuranceBuyNewActivity openFormFromProduct() throws Exception {
        FragmentActivity main = (FragmentActivity) signIn();
        main.findViewById(R.id.menu_proc).performClick();
        AppRule.idle();
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        RecyclerView list = tab.findViewById(R.id.xRecyclerView);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppRule.follow(activityOf(list));
        detail.findViewById(R.id.rl_insure).performClick();
        InsuranceBuyNewActivity form = AppRule.follow(detail);
        layOut(form.findViewById(R.id.recycler_view));
        return form;
    }

    /** Signs in, then opens the form as the policy screens do with these extras. */
    private static InsuranceBuyNewActivity openForm(Intent extras) throws Exception {
        Activity main = signIn();
        main.startActivity(new Intent(extras).setClass(main, InsuranceBuyNewActivity.class));
        InsuranceBuyNewActivity form = AppRule.follow(main);
        layOut(form.findViewById(R.id.recycler_view));
        return form;
    }

    /** Signs the seed customer in and returns the main screen (passing the screens opened on the way). */
    private static Activity signIn() throws Exception {
        // a user who granted the app's permissions earlier
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.ADD_VOICEMAIL",
                "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Activity a = AppRule.signIn();
        for (int i = 0; i < 3 && !(a instanceof com.sydetor.jubaochi.ui.activity.MainActivity); i++) {
            System.out.println("signIn passes " + a.getClass().getName() + " login=" + AppData.getInstance().isLogin());
            a = AppRule.follow(a);
        }
        assertTrue(AppData.getInstance().isLogin());
        return a;
    }

    /** Forgets the screens asked for so far (e.g. the permission request of the start), so follow takes the next one. */
    private static void drainStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
    }

    private static void pressBack(Activity activity) {
        android.view.KeyEvent key = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(key);
    }

    private static Activity activityOf(View v) {
        android.content.Context c = v.getContext();
        while (!(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    private static void fill(InsuranceBuyNewActivity form) throws Exception {
        type(form, "投保人", R.id.edit_text3, "示例物流有限公司");
        type(form, "被保人", R.id.edit_text3, "北方货运有限公司");
        type(form, "货物名称", R.id.edit_view4, "日用百货");
        type(form, "保险金额", R.id.edit_view4, "100000");
        pickDate(form);
        pickPlate(form, "粤", "A", "1", "2", "3", "4", "5");
        pickPlace(form, "起运地", "广东省", "广州市");
        pickPlace(form, "目的地", "北京市", "北京市");
    }

    private static void submit(InsuranceBuyNewActivity form) throws Exception {
        drainStarted(form);
        row(form, lastRow(form)).findViewById(R.id.button_btn11).performClick();
        AppRule.idle();
    }

    private static void pickDate(InsuranceBuyNewActivity form) throws Exception {
        row(form, "起运时间").findViewById(R.id.text_view_content7).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        picker.findViewById(R.id.confirm_btn).performClick();
        AppRule.idle();
    }

    private static void pickPlate(InsuranceBuyNewActivity form, String... keys) throws Exception {
        row(form, "车牌号").findViewById(R.id.text_view_content7).performClick();
        AppRule.idle();
        CarNumberSelectDialog plate = dialog(form, CarNumberSelectDialog.class);
        View root = plate.getView();
        for (int i = 0; i < keys.length; i++) {
            layOut(root);
            RecyclerView grid = root.findViewById(i == 0 ? R.id.recycler_view : R.id.recycler_view_number);
            tap(grid, position(i == 0
                    ? com.sydetor.jubaochi.entity.InsuranceBuyCommonBean.simProvince
                    : com.sydetor.jubaochi.entity.InsuranceBuyCommonBean.carNumbers, keys[i]));
        }
        AppRule.idle();
        layOut(form.findViewById(R.id.recycler_view));
    }

    private static void pickPlace(InsuranceBuyNewActivity form, String name, String province, String city) throws Exception {
        row(form, name).findViewById(R.id.edit_text6).performClick();
        AppRule.idle();
        List<TransportCitySelectDialog> shown = dialogs(form, TransportCitySelectDialog.class);
        viewWithText(shown.get(shown.size() - 1).getView(), province).performClick();
        AppRule.idle();
        shown = dialogs(form, TransportCitySelectDialog.class);
        viewWithText(shown.get(shown.size() - 1).getView(), city).performClick();
        AppRule.idle();
        layOut(form.findViewById(R.id.recycler_view));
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
    private static String type(InsuranceBuyNewActivity form, String name, int inputId, String text) {
        EditText input = row(form, name).findViewById(inputId);
        input.setText(text);
        layOut(form.findViewById(R.id.recycler_view));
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

    private static InsuranceBuyMultipleItem item(InsuranceBuyNewActivity form, String name) {
        return items(form).get(index(form, name));
    }

    private static int lastRow(InsuranceBuyNewActivity form) {
        return items(form).size() - 1;
    }

    private static View row(InsuranceBuyNewActivity form, String name) {
        return row(form, index(form, name));
    }

    private static View row(InsuranceBuyNewActivity form, int position) {
        RecyclerView list = form.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity host, Class<T> type) {
        List<T> shown = dialogs(host, type);
        assertFalse(type.getSimpleName() + " not shown", shown.isEmpty());
        return shown.get(shown.size() - 1);
    }

    private static <T extends DialogFragment> List<T> dialogs(FragmentActivity host, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                out.add(type.cast(f));
            }
        }
        return out;
    }

    private static Map<String, Object> newestOrder() {
        Map<String, Object> newest = null;
        for (Object o : (List<?>) StandIn.store().data().get("orders")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) o;
            if (newest == null || ((Number) m.get("id")).intValue() > ((Number) newest.get("id")).intValue()) {
                newest = m;
            }
        }
        return newest;
    }

    private static Map<String, Object> order(int id) {
        for (Object o : (List<?>) StandIn.store().data().get("orders")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) o;
            if (((Number) m.get("id")).intValue() == id) {
                return m;
            }
        }
        throw new AssertionError("no order " + id);
    }

    private static float itemHeight(LoopView wheel) {
        return wheel.getMeasuredHeight() / 7f;
    }

    /** A finger drawn up the wheel by dy, then lifted a second later (no fling). */
    private static void swipeUp(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** A tap on the grid's cell at position. */
    private static void tap(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        layOut(grid);
        View cell = grid.getLayoutManager().findViewByPosition(position);
        assertNotNull("cell " + position, cell);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, Math.max(view.getMeasuredHeight(), 1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View viewWithText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view showing " + text, v);
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
