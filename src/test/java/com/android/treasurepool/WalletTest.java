/*
 * Drives the wallet, bill, recharge, bank-card, order-payment and pay-password screens end to end
 * under Robolectric against the StandIn server. Views are tapped and typed into through AppRule
 * helpers, and each started screen is picked up with AppRule.follow. The tests check toasts, the
 * next started activity and the server's own records (wallet balance, newest order status, stored
 * pay password), so screen and backend are checked together. The gateway-paid flag and com.b.a.c's
 * paid flag outlive a test, so the @After hook sets both back to false. Most tests begin with
 * wallet() or recharge(), which sign in and walk the screens in a fixed order.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.click;
import static com.android.treasurepool.AppRule.laidOut;
import static com.android.treasurepool.AppRule.nextStarted;
import static com.android.treasurepool.AppRule.text;
import static com.android.treasurepool.AppRule.toast;
import static com.android.treasurepool.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.treasurepool.wxapi.OrderActivity;
import com.android.treasurepool.wxapi.WXPayEntryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.util.Md5Tool;
import com.sydetor.jubaochi.ui.activity.AddBindBankActivity;
import com.sydetor.jubaochi.ui.activity.InsuranceConfirmNewActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.MyBillActivity;
import com.sydetor.jubaochi.ui.activity.MyRechargeActivity;
import com.sydetor.jubaochi.ui.activity.MyWalletBillActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.activity.PayBankListActivity;
import com.sydetor.jubaochi.ui.activity.PayPasswordConfirmActivity;
import com.sydetor.jubaochi.ui.activity.PayPasswordModifyActivity;
import com.sydetor.jubaochi.ui.activity.PayPasswordSetActivity;
import com.sydetor.jubaochi.ui.activity.PhoneSmsVerificationActivity;
import com.sydetor.jubaochi.ui.activity.VerificationBankActivity;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.UpdateSureCancelDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * This is the mobile number whose latest SMS code the server hands back. The verification
     * steps type that code, so an SMS request for this number must come before each lastSmsCode
     * call.
     */
    private static final String CUSTOMER = "13800138000";

    /**
     * Runs after every test, failed ones included. Without it, a test that marks payments paid
     * would let the next test's unpaid cases succeed.
     */
    @After
    public void unpaid() {
        StandIn.start().setGatewayPaid(false);
        com.b.a.c.setPaidForTest(false);
    }

    // ------------------------------------------------------------------ helpers

    /** The customer's balance as the stand-in keeps it. */
    @SuppressWarnings("unchecked")
    private static BigDecimal serverBalance() {
        // Reads the server's data map directly rather than through the app, looking up wallet
        // "10001". String.valueOf accepts whatever number type the map stores, and the BigDecimal
        // takes its scale from that text. BigDecimal.equals compares scale too: 200 and 200.00 are
        // not equal.
        Map<String, Object> wallets = (Map<String, Object>) StandIn.start().data().get("wallets");
        return new BigDecimal(String.valueOf(((Map<String, Object>) wallets.get("10001")).get("balance")));
    }

    /** Signs in through the login screen, opens the My tab and its wallet row. */
    private static MyWalletBillActivity wallet() throws Exception {
        // The tab button must be clicked first so that the tab's view, which holds llMyBill, is on
        // screen. Then follow returns the wallet screen that the second click started.
        Activity main = AppRule.signIn();
        click(main.findViewById(R.id.menu_coupon));
        click(main.findViewById(R.id.llMyBill));
        return AppRule.follow(main);
    }

    private static MyRechargeActivity recharge() throws Exception {
        // Reuses the whole sign-in and wallet walk, then takes the wallet's btSure, which
        // walletShowsTheBalanceAndOpensBillsRechargeAndCallUs shows opens the recharge screen.
        MyWalletBillActivity wallet = wallet();
        click(wallet.findViewById(R.id.btSure));
        return AppRule.follow(wallet);
    }

    /** What the field holds after the keyboard commits these keys (through its filters, unlike setText). */
    private static String keyIn(Activity a, int id, String keys) {
        EditText field = a.findViewById(id);
        // Commits at the cursor, so the keys join whatever the field already holds; callers clear
        // the field first when they need a clean result. A newCursorPosition of 1 leaves the
        // cursor after the inserted text.
        field.onCreateInputConnection(new EditorInfo()).commitText(keys, 1);
        return field.getText().toString();
    }

    private static List<?> rows(RecyclerView list) {
        // laidOut runs before the adapter is read. The result is BaseQuickAdapter's backing data
        // list, so it counts items, including ones not yet bound to a view.
        return ((BaseQuickAdapter<?, ?>) laidOut(list).getAdapter()).getData();
    }

    // ------------------------------------------------------------------ wallet and bills

    @Test
    public void walletShowsTheBalanceAndOpensBillsRechargeAndCallUs() throws Exception {
        MyWalletBillActivity wallet = wallet();
        // The label must show the stored balance digit for digit, so a stored 1000.00 must read
        // "1000.00", not "1000".
        assertEquals(serverBalance().toPlainString(), text(wallet, R.id.txt_amount));

        click(wallet.findViewById(R.id.tv_use_list));
        assertEquals(MyBillActivity.class.getName(), nextStarted(wallet));
        // Drops the bill screen's intent from the wallet's queue, so the next check reads the
        // recharge screen's intent and not this leftover one.
        shadowOf(wallet).getNextStartedActivity();
        click(wallet.findViewById(R.id.btSure));
        assertEquals(MyRechargeActivity.class.getName(), nextStarted(wallet));

        click(wallet.findViewById(R.id.tv_rec_his));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The dial comes from the dialog's button, so it is read from the application shadow's
        // queue, which collects starts from every context.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4000000000", call.getData().toString());
    }

    @Test
    public void billsAreListedPerTabAndFilteredByDate() throws Exception {
        MyWalletBillActivity wallet = wallet();
        click(wallet.findViewById(R.id.tv_use_list));
        MyBillActivity bills = AppRule.follow(wallet);
        List<Fragment> tabs = bills.getSupportFragmentManager().getFragments();
        // Fragment 0 is the all-bills tab and fragment 2 the recharge tab, in the order the
        // fragment manager holds them.
        RecyclerView all = tabs.get(0).getView().findViewById(R.id.xlv_bill_list);
        RecyclerView recharges = tabs.get(2).getView().findViewById(R.id.xlv_bill_list);
        int allCount = rows(all).size();
        // At least two rows are needed so that a recharge tab with one or more rows can still be
        // strictly smaller, which shows that it filters.
        assertTrue(allCount >= 2);
        // the recharge tab loads when it is shown
        ((ViewPager) bills.findViewById(R.id.viewPager_policy_list)).setCurrentItem(2);
        // Runs the load that showing the tab queued on the main looper, before its rows are
        // counted.
        AppRule.idle();
        assertTrue(rows(recharges).size() >= 1 && rows(recharges).size() < allCount);

        // the filter reloads the tab shown; of the seed's May 2019 bills only the recharge of 1 May is in 1-5 May
        click(bills.findViewById(R.id.id_title_right));
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.etStartDate)).setText("2019-05-01");
        ((EditText) filter.findViewById(R.id.etEndDate)).setText("2019-05-05");
        // After the filter is confirmed, the recharge tab is the one on screen, so its list is the
        // one expected to shrink to one row.
        click(filter.findViewById(R.id.btnSure));
        assertEquals(1, rows(recharges).size());
    }

    @Test
    public void billsFilterTheShownTabAfterTheScreenIsRecreated() throws Exception {
        MyWalletBillActivity wallet = wallet();
        click(wallet.findViewById(R.id.tv_use_list));
        Intent open = shadowOf(wallet).getNextStartedActivity();
        // recreate() destroys the screen and builds a new one with the same intent, as a rotation
        // does. The fragments looked up after this belong to the new instance.
        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class, open).setup().visible()
                .recreate().get();
        AppRule.idle();
        RecyclerView all = bills.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.xlv_bill_list);

        click(bills.findViewById(R.id.id_title_right));
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.etStartDate)).setText("2019-05-01");
        ((EditText) filter.findViewById(R.id.etEndDate)).setText("2019-05-05");
        click(filter.findViewById(R.id.btnSure));
        // After recreation the all-bills tab is shown. The 1 May recharge is the only seed bill in
        // that range, so this tab also drops to exactly one row.
        assertEquals(1, rows(all).size());
    }

    @Test
    public void leavingTheBillsRightAfterAPullDoesNotCrash() throws Exception {
        MyWalletBillActivity wallet = wallet();
        click(wallet.findViewById(R.id.tv_use_list));
        ActivityController<MyBillActivity> bills = Robolectric.buildActivity(MyBillActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().visible();
        AppRule.idle();
        ((SmartRefreshLayout) bills.get().findViewById(R.id.refreshLayout)).autoRefresh();
        // Tears the screen down while the pull it just started is still pending. The test passes
        // if nothing throws during the idle below.
        bills.pause().stop().destroy();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the pull's delayed reload runs after the screen is gone
    }

    // ------------------------------------------------------------------ recharge

    @Test
    public void rechargeChecksTheAmount() throws Exception {
        MyRechargeActivity recharge = recharge();
        click(recharge.findViewById(R.id.btSure));
        assertEquals("请输入充值金额", toast());
        // A 0 is below the 1 yuan minimum and 5001 is one above the 5000 maximum, so each bound is
        // checked right at its edge.
        type(recharge, R.id.edit_text_money, "0");
        click(recharge.findViewById(R.id.btSure));
        assertEquals("单次充值金额不少于1元", toast());
        type(recharge, R.id.edit_text_money, "5001");
        click(recharge.findViewById(R.id.btSure));
        assertEquals("单次充值金额不大于5000元", toast());
        // None of the three rejected tries may have started a screen.
        assertEquals(null, nextStarted(recharge));
        // the keyboard gives digits only, so the amount always parses as a whole number
        type(recharge, R.id.edit_text_money, "");
        // The dot is dropped rather than ending the number, so the keys 12.5 leave 125 in the
        // field, not 12.
        assertEquals("125", keyIn(recharge, R.id.edit_text_money, "12.5"));
    }

    @Test
    public void rechargeByAlipayIsUnpaidUntilTheGatewayPays() throws Exception {
        MyRechargeActivity recharge = recharge();
        // Alipay is the default pay mode
        assertTrue(((CheckBox) recharge.findViewById(R.id.dialog_cbox_zhifubao)).isChecked());
        // The balance is read before paying so the unpaid case can prove nothing was credited and
        // the paid case can add exactly 100.
        BigDecimal before = serverBalance();
        type(recharge, R.id.edit_text_money, "100");
        click(recharge.findViewById(R.id.btSure));
        // Alipay routes through OrderActivity, whose intent is taken here and built by hand so its
        // lifecycle can be driven below.
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), pay.getComponent().getClassName());

        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class, pay).setup();
        // back from the Alipay app: the SDK's answer is read on resume
        order.pause().resume();
        AppRule.idle();
        // When the answer is unpaid, the screen sends the user back to the wallet and the server
        // balance stays where it was.
        assertEquals("此笔订单未支付成功", toast());
        assertEquals(MyWalletBillActivity.class.getName(), nextStarted(order.get()));
        assertEquals(before, serverBalance());

        // paid in Alipay: the wallet shows the money once the gateway reports it
        com.b.a.c.setPaidForTest(true);
        // Both flags go true before the second try; @After resets them, so later tests start
        // unpaid again.
        StandIn.start().setGatewayPaid(true);
        // Taps the same recharge screen again; the 100 typed earlier is still in the field.
        click(recharge.findViewById(R.id.btSure));
        order = Robolectric.buildActivity(OrderActivity.class, shadowOf(recharge).getNextStartedActivity()).setup();
        order.pause().resume();
        AppRule.idle();
        assertEquals("交易成功", toast());
        MyWalletBillActivity wallet = AppRule.follow(order.get());
        // A balance of 1000.00 must now read 1100.00. toPlainString keeps the scale of the value
        // read before paying.
        assertEquals(before.add(new BigDecimal("100")).toPlainString(), text(wallet, R.id.txt_amount));
    }

    @Test
    public void turningThePayScreenOpensNoSecondPaymentAndItsBackArrowCloses() throws Exception {
        MyRechargeActivity recharge = recharge();
        type(recharge, R.id.edit_text_money, "100");
        click(recharge.findViewById(R.id.btSure));
        ActivityController<OrderActivity> order =
                Robolectric.buildActivity(OrderActivity.class, shadowOf(recharge).getNextStartedActivity()).setup();
        // Rebuilds the pay screen as a rotation would, which runs creation again on the new
        // instance.
        order.recreate();
        int payments = 0;
        // getShownDialogs holds every dialog shown during the test, including any from the
        // destroyed instance. A count of exactly 1 therefore means the rebuilt screen opened no
        // second com.b.a.c.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            payments += d instanceof com.b.a.c ? 1 : 0;
        }
        assertEquals(1, payments);
        click(order.get().findViewById(R.id.iv_back));
        // The back arrow finishes the pay screen rather than only dismissing something on top of
        // it.
        assertTrue(order.get().isFinishing());
    }

    @Test
    public void rechargeByWechatSaysWechatIsNotInstalled() throws Exception {
        MyRechargeActivity recharge = recharge();
        click(recharge.findViewById(R.id.ll_weixin));
        type(recharge, R.id.edit_text_money, "50");
        click(recharge.findViewById(R.id.btSure));
        WXPayEntryActivity wx = AppRule.follow(recharge);
        // Robolectric has no WeChat app installed, so the pay screen reports that and sends the
        // user to the main screen.
        assertEquals("未安装微信,请安装后再支付", toast());
        assertEquals(MainActivity.class.getName(), nextStarted(wx));
    }

    @Test
    public void rechargeByBoundCardAfterTheSmsCode() throws Exception {
        MyRechargeActivity recharge = recharge();
        click(recharge.findViewById(R.id.ll_quickzhifu));
        // Choosing quick pay selects the seed's bound card, shown masked with only its last four
        // digits.
        assertEquals("**** **** **** 0018", text(recharge, R.id.txt_selected_bank_no));
        BigDecimal before = serverBalance();
        type(recharge, R.id.edit_text_money, "200");
        // Set before confirming, so the charge that follows the SMS code succeeds on the server.
        StandIn.start().setGatewayPaid(true);
        click(recharge.findViewById(R.id.btSure));
        PhoneSmsVerificationActivity sms = AppRule.follow(recharge);

        // Pressing next with no code is rejected before anything reaches the server.
        click(sms.findViewById(R.id.txt_naxt_btn));
        assertEquals("请输入验证码", toast());
        type(sms, R.id.etMessageCode, StandIn.start().lastSmsCode(CUSTOMER));
        click(sms.findViewById(R.id.txt_naxt_btn));
        assertEquals("充值成功", toast());
        assertEquals(MyWalletBillActivity.class.getName(), nextStarted(sms));
        // A balance of 1000.00 must become exactly 1200.00 once the code is accepted.
        assertEquals(before.add(new BigDecimal("200")), serverBalance());
    }

    // ------------------------------------------------------------------ bank cards

    @Test
    public void bindACardWhileRechargingAndUnbindIt() throws Exception {
        MyRechargeActivity recharge = recharge();
        type(recharge, R.id.edit_text_money, "10");
        click(recharge.findViewById(R.id.ll_selected_bank));
        Dialog picker = ShadowDialog.getLatestDialog();
        // the picker's footer row binds a new card
        RecyclerView cards = picker.findViewById(R.id.recycler_view);
        // Taps the row at position rows(cards).size() - 1 of the picker's list, which the comment
        // above calls the footer.
        View footer = laidOut(cards).findViewHolderForAdapterPosition(rows(cards).size() - 1).itemView;
        assertNotNull(footer);
        click(footer);
        // The picker is a dialog on the recharge screen, so the add-card screen is started from
        // recharge and followed from there.
        AddBindBankActivity add = AppRule.follow(recharge);

        click(add.findViewById(R.id.txt_naxt_btn));
        assertEquals("请输入银行卡号~", toast());
        type(add, R.id.text_view_content, "6228480012345678901");
        click(add.findViewById(R.id.txt_naxt_btn));
        VerificationBankActivity verify = AppRule.follow(add);
        assertEquals("农业银行", text(verify, R.id.text_view_content11));

        // The checks run in a fixed order (holder name, ID number, bank mobile, agreement). Each
        // missing field is reported alone, and fixing it reveals the next one.
        click(verify.findViewById(R.id.txt_next_btn));
        assertEquals("请填写正确的持卡人姓名", toast());
        type(verify, R.id.edit_view1, "测试客户");
        click(verify.findViewById(R.id.txt_next_btn));
        assertEquals("请填写正确的身份证号码", toast());
        type(verify, R.id.edit_view2, "110101199001011234");
        click(verify.findViewById(R.id.txt_next_btn));
        assertEquals("请填写正确的银行预留手机号", toast());
        type(verify, R.id.edit_view5, CUSTOMER);
        ((CheckBox) verify.findViewById(R.id.check_box11)).setChecked(false);
        click(verify.findViewById(R.id.txt_next_btn));
        assertEquals("请同意用户服务协议", toast());
        ((CheckBox) verify.findViewById(R.id.check_box11)).setChecked(true);
        click(verify.findViewById(R.id.txt_next_btn));
        PhoneSmsVerificationActivity sms = AppRule.follow(verify);
        type(sms, R.id.etMessageCode, StandIn.start().lastSmsCode(CUSTOMER));
        // The gateway flag is false here because of the @After reset, so this step binds the card
        // but does not pay.
        click(sms.findViewById(R.id.txt_naxt_btn));

        // the bank did not pay, but the card is bound now: the picker's "manage" lists it
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The started-activity queue was cleared just above so that follow returns the bank list
        // rather than an intent left over from the SMS step.
        click(recharge.findViewById(R.id.ll_selected_bank));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.unbind_bank_card));
        PayBankListActivity banks = AppRule.follow(recharge);
        RecyclerView bound = banks.findViewById(R.id.recycler_view);
        int count = rows(bound).size();
        // The seed's card plus the one just bound.
        assertTrue(count >= 2);
        click(banks.findViewById(R.id.relieve_bind_btn));
        assertEquals("请选择要解绑的银行卡", toast());
        // Selects the last row, the card bound above, before asking to unbind; with nothing
        // selected the previous tap only drew a toast.
        click(laidOut(bound).findViewHolderForAdapterPosition(count - 1).itemView);
        click(banks.findViewById(R.id.relieve_bind_btn));
        RxDialog2 confirm = (RxDialog2) ShadowDialog.getLatestDialog();
        assertEquals("确定", confirm.getSureView().getText().toString());
        assertEquals("取消", confirm.getCancelView().getText().toString());
        click(confirm.getSureView());
        assertEquals("解绑成功", toast());
        // The adapter's data shrinks by one without the screen being reopened.
        assertEquals(count - 1, rows(bound).size());
    }

    @Test
    public void addCardScreenOpensTheBankLimits() throws Exception {
        MyRechargeActivity recharge = recharge();
        click(recharge.findViewById(R.id.ll_selected_bank));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView cards = picker.findViewById(R.id.recycler_view);
        click(laidOut(cards).findViewHolderForAdapterPosition(rows(cards).size() - 1).itemView);
        AddBindBankActivity add = AppRule.follow(recharge);
        click(add.findViewById(R.id.id_title_right));
        Intent web = shadowOf(add).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), web.getComponent().getClassName());
        // Only the page's address is checked, through the loadUrl extra, not its full value.
        assertTrue(web.getStringExtra("loadUrl").contains("bank_limit"));
    }

    // ------------------------------------------------------------------ paying an order

    /**
     * Signs in, buys the first single-ticket product (products tab, insure, the form, confirm) and
     * confirms the given row of the payment dialog the order opens.
     */
    private static InsuranceConfirmNewActivity payBy(int row) throws Exception {
        // placeOrder signs in and buys the product. The payment dialog it opens is a fragment, so
        // its view is reached with getView().
        InsuranceConfirmNewActivity confirm = OrderSupport.placeOrder();
        View dialog = OrderSupport.paymentDialog(confirm).getView();
        // Selects the pay row first; the confirm button then pays with whatever row is selected.
        click(dialog.findViewById(row));
        click(dialog.findViewById(R.id.dialog_confirm_pay));
        return confirm;
    }

    @Test
    public void aUserWithoutACardSeesEveryPayRowAndPaysByAlipay() throws Exception {
        // 13700137000 has no bound card and no balance
        InsuranceConfirmNewActivity confirm = OrderSupport.placeOrder(AppRule.signIn("13700137000", "123456"));
        // Placed as 13700137000, who has no bound card, so the bound-card line below must be gone.
        View dialog = OrderSupport.paymentDialog(confirm).getView();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_selected_bank).getVisibility());
        String[] words = {"余额", "支付宝", "微信", "快捷支付"};
        // These run in parallel with words: index i pairs a word with its check box.
        int[] boxes = {R.id.dialog_cbox_payment, R.id.dialog_cbox_zhifubao, R.id.dialog_cbox_weixin, R.id.dialog_cbox_quickzhifu};
        for (int i = 0; i < words.length; i++) {
            // each box is shown on its word's line, right of it
            Rect word = new Rect();
            Rect box = new Rect();
            assertTrue(words[i], AppRule.viewWithText(dialog, words[i]).getGlobalVisibleRect(word));
            assertTrue(words[i], dialog.findViewById(boxes[i]).getGlobalVisibleRect(box));
            // The box must start at or past the word's right edge, and its vertical centre must
            // lie strictly inside the word's top and bottom. A word spanning y 100 to 140 passes
            // with a box centred at 120 but fails with one centred at 140.
            assertTrue(words[i], box.left >= word.right && box.centerY() > word.top && box.centerY() < word.bottom);
        }
        click(dialog.findViewById(R.id.ll_zhifubao));
        click(dialog.findViewById(R.id.dialog_confirm_pay));
        assertEquals(OrderActivity.class.getName(), nextStarted(confirm));
    }

    @Test
    public void payFromTheWalletSetsThePayPasswordFirst() throws Exception {
        // The balance is read before the order so the end can check that exactly the order's 25.00
        // left the wallet.
        BigDecimal before = serverBalance();
        InsuranceConfirmNewActivity confirm = payBy(R.id.ll_payment);
        PayPasswordSetActivity set = AppRule.follow(confirm);

        // the keyboard gives digits only, six at most, as the payment screen takes them
        assertEquals("", keyIn(set, R.id.edt_Pay_pwd, "abc"));
        click(set.findViewById(R.id.txt_naxt_btn));
        assertEquals("请输入密码", toast());
        type(set, R.id.edt_Pay_pwd, "1234");
        click(set.findViewById(R.id.txt_naxt_btn));
        // Four digits are rejected, and so are the five entered on the next screen; both screens
        // want exactly six.
        assertEquals("请输入6位数字密码", toast());
        type(set, R.id.edt_Pay_pwd, "135790");
        click(set.findViewById(R.id.txt_naxt_btn));
        assertEquals("请输入确认密码", toast());
        // Seven keys are cut to the first six by the field's length limit.
        assertEquals("135790", keyIn(set, R.id.edt_Pay_pwd_confirm, "1357901"));
        type(set, R.id.edt_Pay_pwd_confirm, "135791");
        click(set.findViewById(R.id.txt_naxt_btn));
        assertEquals("两次输入的密码不一致", toast());
        type(set, R.id.edt_Pay_pwd_confirm, "135790");
        click(set.findViewById(R.id.txt_naxt_btn));
        assertEquals("支付密码设置成功", toast());

        // After the password is set, the flow continues to the screen that asks for it to pay.
        PayPasswordConfirmActivity enter = AppRule.follow(set);
        click(enter.findViewById(R.id.txt_naxt_btn));
        assertEquals("请输入密码", toast());
        type(enter, R.id.edt_pay_pwd, "13579");
        click(enter.findViewById(R.id.txt_naxt_btn));
        assertEquals("请输入6位数字密码", toast());
        type(enter, R.id.edt_pay_pwd, "135791");
        click(enter.findViewById(R.id.txt_naxt_btn));
        // A wrong six-digit password leaves the newest order unpaid on the server.
        assertEquals("WAIT_FOR_PAY", OrderSupport.newestOrder().get("status"));
        type(enter, R.id.edt_pay_pwd, "135790");
        click(enter.findViewById(R.id.txt_naxt_btn));
        assertEquals("支付成功", toast());
        assertEquals(MyPolicyNewActivity.class.getName(), nextStarted(enter));
        assertEquals("PAYED", OrderSupport.newestOrder().get("status"));
        // BigDecimal.equals also compares scale, so the server's stored balance must match before
        // minus 25.00 in scale as well as value.
        assertEquals(before.subtract(new BigDecimal("25.00")), serverBalance());
    }

    @Test
    public void payByBoundCardAfterTheSmsCode() throws Exception {
        // Set before paying so the bound-card charge succeeds once the SMS code is accepted.
        StandIn.start().setGatewayPaid(true);
        InsuranceConfirmNewActivity confirm = payBy(R.id.ll_quickzhifu);
        PhoneSmsVerificationActivity sms = AppRule.follow(confirm);
        type(sms, R.id.etMessageCode, StandIn.start().lastSmsCode(CUSTOMER));
        click(sms.findViewById(R.id.txt_naxt_btn));
        assertEquals("支付成功", toast());
        assertEquals(MyPolicyNewActivity.class.getName(), nextStarted(sms));
        assertEquals("PAYED", OrderSupport.newestOrder().get("status"));
    }

    @Test
    public void payByWechatSaysWechatIsNotInstalled() throws Exception {
        InsuranceConfirmNewActivity confirm = payBy(R.id.ll_weixin);
        WXPayEntryActivity wx = AppRule.follow(confirm);
        assertEquals("未安装微信,请安装后再支付", toast());
        assertEquals(MainActivity.class.getName(), nextStarted(wx));
        // The failed WeChat start leaves the order unpaid on the server.
        assertEquals("WAIT_FOR_PAY", OrderSupport.newestOrder().get("status"));
    }

    @Test
    public void payByWechatIsSettledWhenMyPoliciesReadsTheOrder() throws Exception {
        StandIn.start().setGatewayPaid(true);
        InsuranceConfirmNewActivity confirm = payBy(R.id.ll_weixin);
        WXPayEntryActivity wx = AppRule.follow(confirm);
        // WeChat's answer: paid
        PayResp reply = new PayResp();
        // ERR_OK is the success code, so onResp is handed the answer WeChat gives after a
        // completed payment.
        reply.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(reply);
        assertEquals("操作成功", toast());
        // The type argument makes follow return the policies screen. The status check comes after
        // it, since the order's state is asserted only once that screen has opened.
        AppRule.<MyPolicyNewActivity>follow(wx);
        assertEquals("PAYED", OrderSupport.newestOrder().get("status"));
    }

    @Test
    public void payByAlipayStaysUnpaidWhenAlipaySaysSo() throws Exception {
        InsuranceConfirmNewActivity confirm = payBy(R.id.ll_zhifubao);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), pay.getComponent().getClassName());
        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class, pay).setup();
        // back from the Alipay app: the SDK's answer is read on resume and reported to the server
        order.pause().resume();
        AppRule.idle();
        // The toast here differs in wording from the recharge flow's unpaid message.
        assertEquals("订单未支付成功", toast());
        assertEquals("WAIT_FOR_PAY", OrderSupport.newestOrder().get("status"));
    }

    // ------------------------------------------------------------------ pay password from the user centre

    @Test
    public void changeThePayPasswordFromTheUserCentreWithAnSmsCode() throws Exception {
        String user = "13700137000"; // has a pay password
        // Signs in as the user who already has a pay password, so the centre's pay-password row
        // leads to the change flow.
        Activity main = AppRule.signIn(user, "123456");
        click(main.findViewById(R.id.menu_coupon));
        click(main.findViewById(R.id.llMyCenter));
        FragmentActivity centre = AppRule.follow(main);
        click(centre.findViewById(R.id.rl_pay_pwd));
        // The centre first asks for confirmation in an UpdateSureCancelDialog, found by type among
        // its dialogs.
        click(OrderSupport.dialog(centre, UpdateSureCancelDialog.class).getView().findViewById(R.id.txt_sure));
        PayPasswordModifyActivity modify = AppRule.follow(centre);

        // Requesting the code must come first, because lastSmsCode reads the code the server
        // issued for this user.
        click(modify.findViewById(R.id.tvGetCode));
        type(modify, R.id.etMessageCode, StandIn.start().lastSmsCode(user));
        click(modify.findViewById(R.id.txt_naxt_btn));
        PayPasswordSetActivity set = AppRule.follow(modify);
        type(set, R.id.edt_Pay_pwd, "246800");
        type(set, R.id.edt_Pay_pwd_confirm, "246800");
        click(set.findViewById(R.id.txt_naxt_btn));
        assertEquals("支付密码修改成功", toast());
        // Once the password is saved, the set screen finishes itself.
        assertTrue(set.isFinishing());
        // The server keeps the MD5 of the password as lowercase hex, and toLowerCase makes the
        // check independent of the case Md5Tool returns.
        assertEquals(Md5Tool.encryption("246800").toLowerCase(), StandIn.start().userByMobile(user).get("payPassword"));
    }
}
