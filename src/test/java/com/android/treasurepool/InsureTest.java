/*
 * Robolectric tests drive the insurance ordering flow: each signs in, most open the single-ticket
 * product form through openFormFromProduct, then fill, submit and follow the started activities to
 * the confirmation, the payment dialog or the policy lists. Assertions read both the screens and
 * the StandIn store's data maps, such as the newest order or an order by id, so a screen step and
 * the record it produced are checked together. The AppData session is cleared after every test by
 * cleanUp. One test edits the store's product template in place and restores it in a finally
 * block.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.click;
import static com.android.treasurepool.AppRule.laidOut;
import static com.android.treasurepool.AppRule.nextStarted;
import static com.android.treasurepool.AppRule.text;
import static com.android.treasurepool.AppRule.toast;
import static com.android.treasurepool.AppRule.viewWithText;
import static com.android.treasurepool.OrderSupport.dialog;
import static com.android.treasurepool.OrderSupport.fill;
import static com.android.treasurepool.OrderSupport.item;
import static com.android.treasurepool.OrderSupport.lastRow;
import static com.android.treasurepool.OrderSupport.pickDate;
import static com.android.treasurepool.OrderSupport.pickPlace;
import static com.android.treasurepool.OrderSupport.pickPlate;
import static com.android.treasurepool.OrderSupport.row;
import static com.android.treasurepool.OrderSupport.submit;
import static com.android.treasurepool.OrderSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.entity.MyPolicyDBean;
import com.sydetor.jubaochi.ui.activity.AddCustomerInfoActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceBuyNewActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceConfirmNewActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.itemdelegate.ProductMultiItemBean2;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.IncomeFilterListDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.OrderPaymentDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.SelectedPaymentDialog;
import com.sydetor.jubaochi.ui.widget.loopview.LoopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class InsureTest {

    /**
     * Runs after every test: AppData is reached through getInstance, so a sign-in made by one test
     * would otherwise still be there when the next test starts.
     */
    @After
    public void cleanUp() {
        AppData.getInstance().logout();
    }

    // ------------------------------------------------------------------ jobs

    /** The insure button of a single-ticket product opens the product's form, premium following the amount. */
    @Test
    public void insureOpensTheProductFormAndTheAmountSetsThePremium() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        // Row 0 holds the product name; the rate row shows the rate in one view and 5元 in the view
        // beside it, which the second premium check below matches.
        assertEquals("国内货物运输险（单票）", text(row(form, 0), R.id.text_view_content1));
        assertEquals("0.025%", text(row(form, "费率"), R.id.text_view_content8));
        assertEquals("5元", text(row(form, "费率"), R.id.text_view_txt_content8));

        // The premium is amount times rate: 100000 × 0.025% = 25, shown with two decimals as
        // 25.00.
        type(form, "保险金额", R.id.edit_view4, "100000");
        assertEquals("25.00", item(form, "保险费用").getContent());
        // 1000 × 0.025% is only 0.25, yet the premium expected is 5, the figure shown beside the
        // rate.
        type(form, "保险金额", R.id.edit_view4, "1000");
        assertEquals("5", item(form, "保险费用").getContent());
    }

    /** The holder row opens the saved holders of that type; tapping one fills the row. */
    @Test
    public void holderIsPickedFromSavedContacts() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        // The icon at the end of the holder row, not its text, opens the contact list, and the
        // list is started with the type extra policyHolder.
        row(form, "投保人").findViewById(R.id.image_view3).performClick();
        AddCustomerInfoActivity contacts = AppRule.follow(form);
        assertEquals("policyHolder", contacts.getIntent().getStringExtra("type"));

        RecyclerView list = contacts.findViewById(R.id.recycler_view);
        // Items get view holders only after a layout pass, so laidOut runs before any
        // findViewHolderForAdapterPosition call.
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("上海快运有限公司", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_add_customer_info));
        // Tapping a contact finishes the list and the name appears in the form's holder item with
        // no further step on the form.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(contacts.isFinishing());
        assertEquals("上海快运有限公司", item(form, "投保人").getContent());
    }

    /** The option, date, plate and place rows each open their picker and take what is picked. */
    @Test
    public void pickersFillOptionDatePlateAndPlaces() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();

        // 汽运 is the option shown when the form opens; one step up the wheel, confirmed, gives 铁运.
        assertEquals("汽运", item(form, "运输方式").getContent());
        click(row(form, "运输方式").findViewById(R.id.text_view_content5));
        IncomeFilterListDialog options = dialog(form, IncomeFilterListDialog.class);
        LoopView wheel = options.getView().findViewById(R.id.dialog_wheel_view);
        // The dialog's view is laid out first so the wheel has a measured height for itemHeight to
        // divide.
        laidOut(options.getView());
        swipeUp(wheel, itemHeight(wheel));
        click(options.getView().findViewById(R.id.confirm_btn));
        assertEquals("铁运", item(form, "运输方式").getContent());

        pickDate(form);
        // Only the length of the picked date is checked, not the date itself.
        assertEquals(19, item(form, "起运时间").getContent().length());

        // Each argument is one key of the plate keyboard, pressed in order, and the item joins
        // them into one plate.
        pickPlate(form, "粤", "A", "1", "2", "3", "4", "5");
        assertEquals("粤A12345", item(form, "车牌号").getContent());

        pickPlace(form, "起运地", "广东省", "深圳市");
        assertEquals("广东省深圳市", item(form, "起运地").getContent());
        // The place item keeps a region code beside the text it shows; 440300 is the code the form
        // holds for the picked city.
        assertEquals("440300", item(form, "起运地").getCode());
    }

    /** A filled form passes the server's check and the confirmation shows it; back returns to the form. */
    @Test
    public void filledFormIsCheckedAndConfirmationShowsIt() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        // fill enters a complete form, submit sends it for the server's check, and follow returns
        // the activity started next.
        fill(form);
        submit(form);
        InsuranceConfirmNewActivity confirm = AppRule.follow(form);

        assertEquals("国内货物运输险（单票）", text(confirm, R.id.tv_policyProc));
        // The confirmation repeats the form's values with 元 appended to amount and premium:
        // 100000元 and 25.00元.
        assertEquals("100000元", text(confirm, R.id.tvInsureMoney));
        assertEquals("25.00元", text(confirm, R.id.tvInsureCosts));
        assertEquals("示例物流有限公司", text(confirm, R.id.tvPolicyHolder));
        assertEquals("北方货运有限公司", text(confirm, R.id.tvInsured));

        // Back on the confirmation only finishes it, leaving the form below.
        confirm.findViewById(R.id.txt_back).performClick();
        assertTrue(confirm.isFinishing());
    }

    /** The form's certificate numbers decide the certificate types the order is placed with: 18 characters TY, 9 Z. */
    @Test
    @SuppressWarnings("unchecked")
    public void certificateTypesFollowTheNumbersEntered() throws Exception {
        // The template the store hands out for single-ticket products is changed in place: two
        // certificate fields are appended to its first section, so the form built from it shows
        // them.
        Map<String, Object> templates = (Map<String, Object>) StandIn.store().data().get("templates");
        // Path through the stored data: templates, then SINGLE_PRODUCT_TYPE, then sections, then
        // the first section, then its fields list.
        List<Object> people = (List<Object>) ((Map<String, Object>) ((List<?>) ((Map<String, Object>) templates.get("SINGLE_PRODUCT_TYPE")).get("sections")).get(0)).get("fields");
        // Copy of the fields before the additions, used by the finally block to put the list back.
        List<Object> given = new java.util.ArrayList<>(people);
        people.add(certField("holderCertNo", "投保人证件号"));
        people.add(certField("insureCertNo", "被保人证件号"));
        try {
            InsuranceBuyNewActivity form = openFormFromProduct();
            fill(form);
            // The holder number has 18 characters, so the order must carry type TY; the insured
            // number below has 9, giving Z.
            type(form, "投保人证件号", R.id.edit_view4, "91440300MA5DEMO01X");
            type(form, "被保人证件号", R.id.edit_view4, "MA5DEMO01");
            submit(form);
            InsuranceConfirmNewActivity confirm = AppRule.follow(form);
            // Tapping confirm places the order; newestOrder reads it back from the store, and its
            // form map holds the certificate types.
            click(confirm.findViewById(R.id.txt_confirm));
            Map<String, Object> placed = (Map<String, Object>) OrderSupport.newestOrder().get("form");
            assertEquals("TY", placed.get("holderCertType"));
            assertEquals("Z", placed.get("insureCertType"));
        } finally {
            // retainAll keeps only entries equal to a field in the copy, so the two added maps are
            // dropped and the template is restored even when an assertion above fails.
            people.retainAll(given);
        }
    }

    /**
     * A text field in the template's shape: key names the value in the placed order's form map,
     * displayName is the row label type() finds the row by, and isEdit 1 with an empty value
     * leaves it open for typing.
     */
    private static Map<String, Object> certField(String key, String name) {
        Map<String, Object> field = new java.util.LinkedHashMap<>();
        field.put("key", key);
        field.put("displayName", name);
        field.put("type", "text");
        field.put("value", "");
        field.put("isEdit", "1");
        return field;
    }

    /** Placing the order makes an unpaid policy in my list and opens the payment dialog with its amount, confirm on the screen. */
    @Test
    public void placingTheOrderOpensPaymentWithTheOrdersAmount() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        fill(form);
        submit(form);
        InsuranceConfirmNewActivity confirm = AppRule.follow(form);
        click(confirm.findViewById(R.id.txt_confirm));

        // The order is in the store as soon as confirm is tapped, with status WAIT_FOR_PAY and the
        // premium and plate from the form.
        Map<String, Object> order = OrderSupport.newestOrder();
        assertEquals("WAIT_FOR_PAY", order.get("status"));
        assertEquals("25.00", order.get("policyPay"));
        assertEquals("粤A12345", order.get("transportCarno"));

        OrderPaymentDialog pay = dialog(confirm, OrderPaymentDialog.class);
        // The dialog shows the amount as 25.0 while the order stores 25.00; each assertion holds
        // its own form.
        assertEquals("25.0", text(pay.getView(), R.id.txt_pay_money));
        // The quick-pay section is visible and a bank is already selected.
        assertEquals(View.VISIBLE, pay.getView().findViewById(R.id.ll_quickzhifu).getVisibility());
        assertEquals("工商银行", text(pay.getView(), R.id.txt_selected_bank));
        View ok = pay.getView().findViewById(R.id.dialog_confirm_pay);
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns true only if some of the view is on screen; the visible
        // height equalling the full height means the confirm button is not cut off at all.
        assertTrue(ok.getGlobalVisibleRect(shown) && shown.height() == ok.getHeight());

        // Tapping the selected bank opens a second dialog on the same activity for choosing the
        // card.
        click(pay.getView().findViewById(R.id.ll_selected_bank));
        SelectedPaymentDialog cards = dialog(confirm, SelectedPaymentDialog.class);
        assertNotNull(cards.getView());
    }

    /** "Buy again" on a quick-policy row opens the form filled from that order, amounts left empty. */
    @Test
    public void buyAgainFillsTheFormFromTheOrder() throws Exception {
        // signIn returns the main screen; menu_quickPolicy switches to the tab whose list shows
        // past orders.
        FragmentActivity main = (FragmentActivity) AppRule.signIn();
        click(main.findViewById(R.id.menu_quickPolicy));
        // copyMe on the row of policy 5001 is the buy-again action here.
        click(policyRow((RecyclerView) main.findViewById(R.id.recycler_view_policy), 5001).findViewById(R.id.copyMe));
        InsuranceBuyNewActivity form = OrderSupport.shown(AppRule.<InsuranceBuyNewActivity>follow(main));

        assertEquals("示例物流有限公司", item(form, "投保人").getContent());
        assertEquals("上海市", item(form, "起运地").getContent());
        assertEquals("沪A12345", item(form, "车牌号").getContent());
        // The amount is not carried over from the old order; the field is left empty.
        assertEquals("", item(form, "保险金额").getContent());
    }

    /** "Modify" on an issued policy in my policies sends the change and applies it, then opens my policies. */
    @Test
    public void modifyingAnIssuedPolicyAppliesTheChange() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.signIn();
        // On the My tab, llpolicy starts the my-policies screen.
        click(main.findViewById(R.id.menu_coupon));
        click(main.findViewById(R.id.llpolicy));
        MyPolicyNewActivity policies = AppRule.follow(main);
        // The first fragment of the policies screen holds the single-ticket list that is searched
        // for policy 5001.
        RecyclerView single = policies.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recycler_view_policy);
        click(policyRow(single, 5001).findViewById(R.id.copyMe));
        // From an issued policy copyMe opens the form with its amount already filled, 200000,
        // unlike buy again.
        InsuranceBuyNewActivity form = OrderSupport.shown(AppRule.<InsuranceBuyNewActivity>follow(policies));

        assertEquals("200000", item(form, "保险金额").getContent());
        type(form, "货物名称", R.id.edit_view4, "电子产品");
        type(form, "被保人", R.id.edit_text3, "北方货运有限公司");
        submit(form);
        InsuranceConfirmNewActivity confirm = AppRule.follow(form);
        OrderSupport.forgetStarted();
        click(confirm.findViewById(R.id.txt_confirm));

        assertEquals(MyPolicyNewActivity.class.getName(), nextStarted(confirm));
        Map<String, Object> order = order(5001);
        assertEquals("北方货运有限公司", order.get("byPolicyHolder"));
        assertEquals("SUCCESS", order.get("status"));
    }

    /** Back on the form asks first; 确定 leaves without saving, 取消 stays. */
    @Test
    public void leavingTheFormAsksFirst() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        // pressBack sends a back key down; the form answers with a question instead of finishing.
        pressBack(form);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(viewWithText(ask.getWindow().getDecorView(), "返回后将不会保存所填信息"));
        // 取消 dismisses the question and the form stays; a second back press raises it again, and
        // 确定 there finishes the form.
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
        // The agreement checkbox sits in the form's last row; it is unticked after fill so that
        // only this check can refuse the submit.
        CheckBox agree = row(form, lastRow(form)).findViewById(R.id.check_box11);
        agree.setChecked(false);
        submit(form);
        assertEquals("请先阅读并同意保险协议", toast());
        // No activity is started when the phone refuses the submit.
        assertNull(nextStarted(form));
    }

    /** The amount keeps two decimals, "." becomes "0." and a leading zero takes no digit after it. */
    @Test
    public void amountFieldRules() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        // type returns the text the field holds after its input rules ran: the third decimal of
        // 12.345 is dropped.
        assertEquals("12.34", type(form, "保险金额", R.id.edit_view4, "12.345"));
        assertEquals("0.", type(form, "保险金额", R.id.edit_view4, "."));
        // With a leading zero in the field, the digit after it is not accepted, so 05 stays 0.
        assertEquals("0", type(form, "保险金额", R.id.edit_view4, "05"));
    }

    /** What the server refuses is shown, and the form stays. */
    @Test
    public void serverRefusalIsShown() throws Exception {
        InsuranceBuyNewActivity form = openFormFromProduct();
        fill(form);
        // Only the insured name is cleared; the server's refusal text comes back as the toast.
        type(form, "被保人", R.id.edit_text3, "");
        submit(form);
        assertEquals("请填写被保人", toast());
        assertNull(nextStarted(form));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, opens the first single-ticket product on the products tab and taps insure. */
    private static InsuranceBuyNewActivity openFormFromProduct() throws Exception {
        return OrderSupport.openForm((FragmentActivity) AppRule.signIn());
    }

    /** The row of the policy with this id, laid out (quick-policy rows wrap the policy, my policies rows are it). */
    private static View policyRow(RecyclerView list, int policyId) {
        // Lays out once so the adapter has rows, then reads them through BaseQuickAdapter's
        // getData.
        AppRule.laidOut(list);
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            // Rows of any other type yield null and are passed over.
            MyPolicyDBean policy = row instanceof ProductMultiItemBean2 ? ((ProductMultiItemBean2) row).getPolicyBean()
                    : row instanceof MyPolicyDBean ? (MyPolicyDBean) row : null;
            if (policy != null && policy.getId() == policyId) {
                // Only rows on screen have view holders, so the list scrolls to the match and is
                // laid out again before the holder is read.
                list.scrollToPosition(i);
                AppRule.laidOut(list);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached when no row matches, failing the test with the id searched for.
        throw new AssertionError("policy " + policyId + " not listed");
    }

    private static void pressBack(Activity activity) {
        // Only ACTION_DOWN is sent, through the activity's dispatchKeyEvent; that alone raises the
        // form's question in leavingTheFormAsksFirst.
        android.view.KeyEvent key = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(key);
    }

    private static Map<String, Object> order(int id) {
        // Looks the order up in the store's orders list; ids are read through Number, so whichever
        // numeric type the data holds compares by int value.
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
        // One seventh of the wheel's measured height is the distance of one step: a wheel measured
        // at 700 px gives 100 px. The wheel must be laid out first, or the height and the step are
        // 0.
        return wheel.getMeasuredHeight() / 7f;
    }

    /** A finger drawn up the wheel by dy, then lifted a second later (no fling). */
    private static void swipeUp(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // The finger starts at the view's centre and moves straight up by dy.
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        // A second move at the same point 990 ms later leaves the finger still before it lifts, so
        // the lift-off does not fling the wheel.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, x, y - dy, 0));
    }
}
