/*
 * Robolectric tests cover signing in and out: SMS-code and password login, the agent's extra SMS
 * confirmation dialog, password reset, the usage statement, WeChat login, an expired token and
 * logout. openLogin boots the app signed out and reaches login through the My tab's header, and
 * passwordLogin builds on it by switching to the password panel and submitting. Tests then read
 * toasts, the next started activity, the AppData session and the StandIn store, whose lastSmsCode
 * lets a test type the code that was sent and whose mobileOfToken shows which number a saved token
 * belongs to.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.nextStarted;
import static com.android.treasurepool.AppRule.toast;
import static com.android.treasurepool.AppRule.type;
import static com.android.treasurepool.AppRule.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.common.util.SpUtils;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.ModifyPwdNewActivity;
import com.sydetor.jubaochi.ui.activity.WebViewNewActivity;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.ContactCustomerDialog;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.LoginPhoneSmsDialog;
import com.sydetor.jubaochi.ui.widget.dialog.rxdialog.RxDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.Store;
import standin.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Numbers known to the store: CUSTOMER signs in with role 0, AGENT with role 1 and an extra
     * SMS confirmation; both use password 123456.
     */
    private static final String CUSTOMER = "13800138000";
    private static final String AGENT = "13900139000";

    /** Boots signed out and opens login from the My tab's header. */
    private static LoginNewActivity openLogin() throws Exception {
        // Signs out first so every test starts from a signed-out boot, whatever an earlier test
        // left in AppData.
        AppData.getInstance().logout();
        Activity main = AppRule.boot().get();
        main.findViewById(R.id.menu_coupon).performClick();
        // idle lets the tab switch finish before the header is looked up.
        AppRule.idle();
        main.findViewById(R.id.llMyCenter).performClick();
        return AppRule.follow(main);
    }

    private static void click(Activity a, int id) throws Exception {
        AppRule.click(a.findViewById(id));
    }

    /**
     * Depth-first search in child order: returns root itself if it is an EditText, otherwise the
     * first one found below it, or null when there is none.
     */
    private static EditText firstEdit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The SMS panel shows first, so the password panel is opened before typing.
     */
    private static LoginNewActivity passwordLogin(String mobile, String password) throws Exception {
        LoginNewActivity login = openLogin();
        click(login, R.id.login_password);
        type(login, R.id.user_name, mobile);
        type(login, R.id.user_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void switchesBetweenSmsAndPasswordPanels() throws Exception {
        LoginNewActivity login = openLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.verification).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.password).getVisibility());

        click(login, R.id.login_password);
        assertEquals(View.GONE, login.findViewById(R.id.verification).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.password).getVisibility());

        click(login, R.id.verification_code_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.verification).getVisibility());
    }

    @Test
    public void getCodeSendsAnSmsAndCountsDownSixtySeconds() throws Exception {
        Store store = StandIn.start();
        LoginNewActivity login = openLogin();
        type(login, R.id.user_name, "13811112222");
        click(login, R.id.btn_get_verification);

        // The store holds the code sent to that number; the button turns into a 60-second
        // countdown and the number field is locked.
        assertNotNull(store.lastSmsCode("13811112222"));
        TextView button = login.findViewById(R.id.btn_get_verification);
        assertEquals("60秒", button.getText().toString());
        assertFalse(login.findViewById(R.id.user_name).isFocusable());

        // 61 seconds is one more than the countdown, so the last tick has run, the button reads
        // 重新发送 and the field can take focus again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新发送", button.getText().toString());
        assertTrue(login.findViewById(R.id.user_name).isFocusable());
    }

    @Test
    public void smsCodeLogsInAndOpensMain() throws Exception {
        Store store = StandIn.start();
        LoginNewActivity login = openLogin();
        type(login, R.id.user_name, CUSTOMER);
        click(login, R.id.btn_get_verification);
        // The test types the very code the store sent to CUSTOMER.
        type(login, R.id.user_verification, store.lastSmsCode(CUSTOMER));
        click(login, R.id.btn_login);

        assertEquals(MainActivity.class.getName(), nextStarted(login));
        // mobileOfToken maps the token AppData saved back to a number, showing the session belongs
        // to CUSTOMER.
        assertEquals(CUSTOMER, store.mobileOfToken(AppData.getInstance().getToken()));
    }

    @Test
    public void passwordLoginOfACustomerOpensMain() throws Exception {
        LoginNewActivity login = passwordLogin(CUSTOMER, "123456");

        assertEquals(MainActivity.class.getName(), nextStarted(login));
        assertEquals("0", AppData.getInstance().getRole());
        assertEquals(CUSTOMER, StandIn.start().mobileOfToken(AppData.getInstance().getToken()));
    }

    /** The login is kept for the next start, but not the password, which nobody asked to be remembered. */
    @Test
    public void passwordLoginKeepsNoPasswordOnTheDevice() throws Exception {
        LoginNewActivity login = passwordLogin(CUSTOMER, "123456");

        assertEquals(MainActivity.class.getName(), nextStarted(login));
        // login_jbc is the preferences file holding the session: a token entry is there, a
        // password entry is not.
        assertTrue(SpUtils.getInstance("login_jbc").contains("token"));
        assertFalse(SpUtils.getInstance("login_jbc").contains("password"));
    }

    @Test
    public void agentFirstLoginConfirmsTheSmsCodeInTheDialog() throws Exception {
        Store store = StandIn.start();
        LoginNewActivity login = passwordLogin(AGENT, "123456");
        // For an agent, password login opens the SMS dialog instead of main.
        LoginPhoneSmsDialog dialog = findSmsDialog(login);
        assertNotNull(dialog);
        assertNull(nextStarted(login)); // the main screen waits for the code
        String first = store.lastSmsCode(AGENT);
        assertNotNull(first);

        // resend: a new code replaces the first
        viewWithText(dialog.getView(), "重新获取").performClick();
        // After the resend the newest code is read, and only that one is typed below.
        AppRule.idle();
        String second = store.lastSmsCode(AGENT);

        // confirm with an empty code is refused
        viewWithText(dialog.getView(), "确定").performClick();
        assertEquals("请输入验证码", toast());

        // The dialog's code field is found as its first EditText.
        firstEdit(dialog.getView()).setText(second);
        viewWithText(dialog.getView(), "确定").performClick();
        AppRule.idle();
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        // Confirming the right code finishes the agent's login with role 1.
        assertEquals("1", AppData.getInstance().getRole());
        assertEquals(AGENT, store.mobileOfToken(AppData.getInstance().getToken()));
    }

    @Test
    public void agentDialogOffersCallUsAndCancelLogsOut() throws Exception {
        LoginNewActivity login = passwordLogin(AGENT, "123456");
        LoginPhoneSmsDialog dialog = findSmsDialog(login);

        // The contact line opens a ContactCustomerDialog, found among the activity's fragments.
        viewWithText(dialog.getView(), "收不到验证码？联系客服").performClick();
        AppRule.idle();
        assertNotNull(find(login, ContactCustomerDialog.class));

        // 取消 ends the half-finished sign-in: AppData is logged out and main is not started.
        viewWithText(dialog.getView(), "取消").performClick();
        AppRule.idle();
        assertFalse(AppData.getInstance().isLogin());
        assertNull(nextStarted(login));
    }

    private static LoginPhoneSmsDialog findSmsDialog(FragmentActivity a) {
        return find(a, LoginPhoneSmsDialog.class);
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager, or
     * null when none is attached.
     */
    private static <T extends DialogFragment> T find(FragmentActivity a, Class<T> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithAnSmsCode() throws Exception {
        Store store = StandIn.start();
        String mobile = "13700137000";
        LoginNewActivity login = openLogin();
        type(login, R.id.user_name, mobile);
        // The number typed on login is carried into the reset screen's mobile field.
        click(login, R.id.tvForgetPwd);
        ModifyPwdNewActivity reset = AppRule.follow(login);
        assertEquals(mobile, ((EditText) reset.findViewById(R.id.etBusinessName)).getText().toString());

        click(reset, R.id.tvGetCode);
        type(reset, R.id.etMessageCode, store.lastSmsCode(mobile));
        type(reset, R.id.etBusinessPwd, "111111");
        type(reset, R.id.etNew2Pwd, "111111");
        click(reset, R.id.btSure);
        assertEquals("密码设置成功", toast());
        assertTrue(reset.isFinishing());

        // A new password login with 111111 reaches main, so the store kept the new password.
        assertEquals(MainActivity.class.getName(), nextStarted(passwordLogin(mobile, "111111")));
    }

    @Test
    public void forgotPasswordChecksItsFields() throws Exception {
        LoginNewActivity login = openLogin();
        type(login, R.id.user_name, "");
        click(login, R.id.tvForgetPwd);
        ModifyPwdNewActivity reset = AppRule.follow(login);

        // The checks run in a fixed order, one toast per tap: empty number, the 7-digit 1380013,
        // code, password, confirmation, then two passwords that differ.
        click(reset, R.id.btSure);
        assertEquals("请输入手机号", toast());
        type(reset, R.id.etBusinessName, "1380013");
        click(reset, R.id.btSure);
        assertEquals("手机号不正确，请重新输入", toast());
        type(reset, R.id.etBusinessName, CUSTOMER);
        click(reset, R.id.btSure);
        assertEquals("请输入验证码", toast());
        type(reset, R.id.etMessageCode, "123456");
        click(reset, R.id.btSure);
        assertEquals("请输入密码", toast());
        type(reset, R.id.etBusinessPwd, "111111");
        click(reset, R.id.btSure);
        assertEquals("请输入确认密码", toast());
        type(reset, R.id.etNew2Pwd, "222222");
        click(reset, R.id.btSure);
        assertEquals("两次输入的密码不一致", toast());
        // a wrong code is refused by the server
        type(reset, R.id.etNew2Pwd, "111111");
        // With every field filled but 123456 never sent by the store, the server refuses and the
        // reset screen stays open.
        click(reset, R.id.btSure);
        assertFalse(reset.isFinishing());
    }

    @Test
    public void usageStatementOpensTheAgreementPage() throws Exception {
        LoginNewActivity login = openLogin();
        click(login, R.id.use_statements);
        // Only the started intent is checked: WebViewNewActivity with the bundled agreement page
        // and its title.
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/agreement.html", next.getStringExtra("loadUrl"));
        assertEquals("使用申明", next.getStringExtra("titleStr"));
    }

    @Test
    public void weChatLoginReportsTheClientMissing() throws Exception {
        LoginNewActivity login = openLogin();
        // Without a WeChat client the tap only shows a toast.
        click(login, R.id.ll_weichat_login);
        assertEquals("您还未安装微信客户端", toast());
        assertNull(nextStarted(login));
    }

    /** WeChat grants the login: its reply's code signs in the user who bound that WeChat account. */
    @Test
    public void weChatLoginSignsInTheUserWhoBoundTheAccount() throws Exception {
        LoginNewActivity login = openLogin();
        // Once installWeChat makes the client present, the tap starts an activity in the package
        // com.tencent.mm.
        AppRule.installWeChat();
        click(login, R.id.ll_weichat_login);
        assertEquals("com.tencent.mm", Shadows.shadowOf(login).getNextStartedActivity().getComponent().getPackageName());

        // weChatGrantsLogin delivers WeChat's reply with the code wx_13700137000; the store signs
        // in the user who bound it, and login finishes with that user's token.
        AppRule.weChatGrantsLogin("wx_13700137000");
        assertTrue(login.isFinishing());
        assertEquals("13700137000", StandIn.start().mobileOfToken(AppData.getInstance().getToken()));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        LoginNewActivity login = openLogin();
        // The number is checked on the phone before any request: an empty one, then the six-digit
        // 138001, are refused.
        type(login, R.id.user_name, "");
        click(login, R.id.btn_get_verification);
        assertEquals("请输入手机号", toast());
        type(login, R.id.user_name, "138001");
        click(login, R.id.btn_get_verification);
        assertEquals("手机号不正确，请重新输入", toast());

        type(login, R.id.user_name, CUSTOMER);
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", toast());
        // 000000 passes the phone's checks but is not a code the store sent, so no activity
        // starts.
        type(login, R.id.user_verification, "000000");
        click(login, R.id.btn_login);
        assertNull(nextStarted(login));

        click(login, R.id.login_password);
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        // A wrong password reaches the server, whose refusal is shown, and no session is kept.
        type(login, R.id.user_password, "wrong");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码错误", toast());
        assertFalse(AppData.getInstance().isLogin());
    }

    @Test
    public void signedInRequestsCarryTheTokenAndA401LogsOut() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.signIn();
        main.findViewById(R.id.menu_coupon).performClick();
        AppRule.idle();
        // the user card (an api/ path) loads only with the token as X-Authorization
        assertEquals(CUSTOMER, AppData.getInstance().getUserBean().getMobile());

        // The saved token is swapped for one the store does not know; booting again and opening
        // the My tab makes its request fail with 401, and the app drops the session and starts
        // login.
        com.sydetor.jubaochi.entity.LoginNewInfoBean stale = AppData.getInstance().getLoginBean();
        stale.setToken("expired-token");
        AppData.getInstance().setLoginBean(stale);
        FragmentActivity again = (FragmentActivity) AppRule.boot().get();
        again.findViewById(R.id.menu_coupon).performClick();
        AppRule.idle();
        assertFalse(AppData.getInstance().isLogin());
        assertEquals(LoginNewActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void logoutFromTheMyTabAsksThenOpensLogin() throws Exception {
        FragmentActivity main = (FragmentActivity) AppRule.signIn();
        main.findViewById(R.id.menu_coupon).performClick();
        AppRule.idle();
        main.findViewById(R.id.logout_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The logout question is an RxDialog2; tapping its sure view logs out.
        assertTrue(dialog instanceof RxDialog2);

        ((RxDialog2) dialog).getSureView().performClick();
        AppRule.idle();
        assertFalse(AppData.getInstance().isLogin());
        assertEquals(LoginNewActivity.class.getName(), nextStarted(main));
    }
}
