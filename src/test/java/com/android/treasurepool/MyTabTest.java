package com.android.treasurepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.entity.LoginNewInfoBean;
import com.sydetor.jubaochi.ui.activity.AboutActivity;
import com.sydetor.jubaochi.ui.activity.AccommodationQuotaActivity;
import com.sydetor.jubaochi.ui.activity.FeedbackActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MessageManagerActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyNewActivity;
import com.sydetor.jubaochi.ui.activity.MyWalletBillActivity;
import com.sydetor.jubaochi.ui.activity.UpdateNickNameActivity;
import com.sydetor.jubaochi.ui.activity.UserUpdateNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.activity.ShareActivity;
import com.sydetor.jubaochi.ui.service.VersionUpdateService;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog2;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogSureCancel;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogUpdateApk;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialogUpdateApkForce;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import standin.server.StandIn;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static final String CUSTOMER = "13800138000";

    /** Lets activities bind the app's own VersionUpdateService, as Android does for a declared service. */
    @Before
    public void bindUpdateService() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), VersionUpdateService.class);
        VersionUpdateService service = Robolectric.buildService(VersionUpdateService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new android.content.ComponentName(RuntimeEnvironment.getApplication(), VersionUpdateService.class),
                service.onBind(bind));
    }

    /** Starts the session of a seed user the way the login screen leaves it (token and role stored). */
    private static void signIn(String mobile) {
        Store store = StandIn.start();
        LoginNewInfoBean bean = new LoginNewInfoBean();
        bean.setToken(store.tokenFor(mobile));
        bean.setRole("0");
        AppData.getInstance().setLoginBean(bean);
    }

    private static void signOut() {
        AppData.getInstance().logout();
    }

    /** Boots the app and opens the "my" tab. */
    private static FragmentActivity myTab() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        click(main.findViewById(R.id.menu_coupon));
        android.support.v4.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue("shown: " + shown, shown instanceof com.sydetor.jubaochi.ui.fragment.MainMyFragment);
        return main;
    }

    /** A tap, then what it posted runs (the app's click handlers ignore a second tap until then). */
    private static void click(View view) throws Exception {
        view.performClick();
        AppRule.idle();
    }

    private static String nextActivity(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsMyCard() throws Exception {
        signIn(CUSTOMER);
        FragmentActivity main = myTab();
        assertEquals("测试客户", text(main, R.id.nick_name));
        assertEquals("138****8000", text(main, R.id.txt_phone_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logout_btn).getVisibility());
    }

    @Test
    public void signedOutRowsAskForLoginExceptMessagesAndAbout() throws Exception {
        signOut();
        FragmentActivity main = myTab();
        for (int row : new int[]{R.id.llMyCenter, R.id.llpolicy, R.id.llMyBill, R.id.ll_accomodation,
                R.id.feedback, R.id.ll_my_invoice}) {
            click(main.findViewById(row));
            assertEquals(LoginNewActivity.class.getName(), nextActivity(main));
        }
        click(main.findViewById(R.id.ll_my_message));
        assertEquals(MessageManagerActivity.class.getName(), nextActivity(main));
        click(main.findViewById(R.id.about_btn));
        assertEquals(AboutActivity.class.getName(), nextActivity(main));
        assertEquals(View.GONE, main.findViewById(R.id.logout_btn).getVisibility());
    }

    @Test
    public void signedInRowsOpenTheirScreens() throws Exception {
        signIn(CUSTOMER);
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.llMyCenter));
        assertEquals(UserUpdateNewActivity.class.getName(), nextActivity(main));
        click(main.findViewById(R.id.llpolicy));
        assertEquals(MyPolicyNewActivity.class.getName(), nextActivity(main));
        click(main.findViewById(R.id.llMyBill));
        assertEquals(MyWalletBillActivity.class.getName(), nextActivity(main));
        click(main.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), nextActivity(main));
        click(main.findViewById(R.id.llLlgl));
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("http://m.insurance.example/#/lpgl", guide.getStringExtra("loadUrl"));
        click(main.findViewById(R.id.ll_my_invoice));
        assertEquals("该功能即将上线，尽情期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callUsDialsTheServiceNumber() throws Exception {
        signOut();
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.ll_Phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_sure));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4000000000", call.getData().toString());
    }

    @Test
    public void aboutShowsTheVersionAndMessagesOpenTheirPage() throws Exception {
        signOut();
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.about_btn));
        AboutActivity about = AppRule.follow(main);
        assertEquals("版本:5.0.05", text(about, R.id.tv_version));

        click(main.findViewById(R.id.ll_my_message));
        MessageManagerActivity messages = AppRule.follow(main);
        assertEquals("http://m.insurance.example/#/myMessage", messages.getIntent().getStringExtra("loadUrl"));
    }

    @Test
    public void accommodationQuotaListsRecordsAndExtractsAnAmount() throws Exception {
        signIn(CUSTOMER);
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.ll_accomodation));
        AccommodationQuotaActivity quota = AppRule.follow(main);
        BigDecimal before = new BigDecimal(text(quota, R.id.tvHaveAmount));
        RecyclerView list = (RecyclerView) quota.findViewById(R.id.recycler_view);
        int records = ((BaseQuickAdapter) list.getAdapter()).getData().size();
        assertTrue(records >= 2);

        click(quota.findViewById(R.id.tvExtract));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_money)).setText("100");
        click(dialog.findViewById(R.id.tv_sure));

        assertEquals("提取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, before.subtract(new BigDecimal("100")).compareTo(new BigDecimal(text(quota, R.id.tvHaveAmount))));
        assertEquals(records + 1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void accommodationQuotaRefusesMissingOrTooLargeAmountsAndFiltersByDate() throws Exception {
        signIn(CUSTOMER);
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.ll_accomodation));
        AccommodationQuotaActivity quota = AppRule.follow(main);

        click(quota.findViewById(R.id.tvExtract));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("请输入提取金额", ShadowToast.getTextOfLatestToast());

        click(quota.findViewById(R.id.tvExtract));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_money)).setText("99999999");
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals("可用额度不足", ShadowToast.getTextOfLatestToast());

        click(quota.findViewById(R.id.id_title_right));
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.etStartDate)).setText("2019-01-01");
        ((EditText) filter.findViewById(R.id.etEndDate)).setText("2019-01-31");
        click(filter.findViewById(R.id.btnSure));
        RecyclerView list = (RecyclerView) quota.findViewById(R.id.recycler_view);
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        signOut();
        FragmentActivity main = myTab();
        File junk = new File(main.getCacheDir(), "junk.tmp");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[4096]);
        out.close();

        click(main.findViewById(R.id.ll_clear));
        Thread.sleep(1500);
        AppRule.idle();
        assertFalse(junk.exists());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutEndsTheSessionAfterConfirming() throws Exception {
        signIn(CUSTOMER);
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.logout_btn));
        RxDialog2 dialog = (RxDialog2) ShadowDialog.getLatestDialog();
        click(dialog.getSureView());
        assertEquals(LoginNewActivity.class.getName(), nextActivity(main));
        assertFalse(AppData.getInstance().isLogin());
    }

    @Test
    public void nicknameChangeIsSavedAndShown() throws Exception {
        signIn("13900139000");
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.llMyCenter));
        UserUpdateNewActivity center = AppRule.follow(main);
        click(center.findViewById(R.id.rl_user_name));
        UpdateNickNameActivity nick = AppRule.follow(center);

        ((EditText) nick.findViewById(R.id.edit_text_nick)).setText(AppData.getInstance().getUserBean().getUserName());
        click(nick.findViewById(R.id.id_title_right));
        assertEquals("昵称无任何修改", ShadowToast.getTextOfLatestToast());

        ((EditText) nick.findViewById(R.id.edit_text_nick)).setText("新昵称");
        click(nick.findViewById(R.id.id_title_right));
        assertTrue(nick.isFinishing());
        assertEquals("新昵称", StandIn.start().userByMobile("13900139000").get("userName"));
    }

    @Test
    public void weChatIsUnboundAfterConfirming() throws Exception {
        signIn("13700137000");
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.llMyCenter));
        UserUpdateNewActivity center = AppRule.follow(main);
        assertEquals("已绑定", text(center, R.id.txt_wechat));

        click(center.findViewById(R.id.rl_bind_wechat));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        assertEquals("未绑定", text(center, R.id.txt_wechat));
        assertEquals(Boolean.FALSE, StandIn.start().userByMobile("13700137000").get("bindOtherLogin"));
    }

    @Test
    public void feedbackIsSubmittedAndEmptyTextRefused() throws Exception {
        signIn(CUSTOMER);
        FragmentActivity main = myTab();
        click(main.findViewById(R.id.feedback));
        FeedbackActivity feedback = AppRule.follow(main);

        click(feedback.findViewById(R.id.txt_submit_btn));
        assertEquals("请输入问题和意见内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.edit_text)).setText("投保页面打不开");
        click(feedback.findViewById(R.id.txt_submit_btn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialog);
    }

    @Test
    public void shareSendsTheInvitationLinkToWeChatAndNeedsQq() throws Exception {
        signIn(CUSTOMER);
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        FragmentActivity main = (FragmentActivity) AppRule.boot().get();
        click(main.findViewById(R.id.image_share));
        ShareActivity share = AppRule.follow(main);

        click(share.findViewById(R.id.ivWx));
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://m.insureapp.example/#/register?inviter=10001"));

        click(share.findViewById(R.id.ivQQ));
        assertEquals("未安装QQ,请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    /** Publishes a newer version on the stand-in; the app starts afresh, so no earlier check was dismissed. */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> publishVersion(long versionCode, long minVersionCode) {
        java.util.Map<String, Object> version = (java.util.Map<String, Object>) StandIn.start().data().get("version");
        java.util.Map<String, Object> old = new java.util.LinkedHashMap<>(version);
        version.put("versionCode", versionCode);
        version.put("minVersionCode", minVersionCode);
        com.sydetor.jubaochi.common.helper.VersionUpdateHelper.resetCancelFlag();
        return old;
    }

    @SuppressWarnings("unchecked")
    private static void restoreVersion(java.util.Map<String, Object> old) {
        ((java.util.Map<String, Object>) StandIn.start().data().get("version")).putAll(old);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        signOut();
        java.util.Map<String, Object> old = publishVersion(5006, 5000);
        try {
            AppRule.boot();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue("shown: " + offer, offer instanceof RxDialogUpdateApk);
            click(((RxDialogUpdateApk) offer).getSureView());
            Dialog notWifi = ShadowDialog.getLatestDialog();
            assertTrue(notWifi instanceof RxDialogSureCancel);
            click(((RxDialogSureCancel) notWifi).getSureView());

            Intent install = null;
            for (int i = 0; i < 100 && install == null; i++) {
                AppRule.idle();
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            restoreVersion(old);
        }
    }

    @Test
    public void tooOldVersionGetsTheForcedUpdateThatBackCannotClose() throws Exception {
        signOut();
        java.util.Map<String, Object> old = publishVersion(5007, 5006);
        try {
            AppRule.boot();
            Dialog forced = ShadowDialog.getLatestDialog();
            assertTrue("shown: " + forced, forced instanceof RxDialogUpdateApkForce);
            forced.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            forced.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            assertTrue(forced.isShowing());
        } finally {
            restoreVersion(old);
        }
    }
}
