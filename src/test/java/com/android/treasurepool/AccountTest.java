/*
 * Robolectric tests of the user-centre screens. They drive the app's own views against the server
 * that StandIn.start() runs, and read SMS codes and users from its Store. The helpers chain
 * together: smsSignIn boots signed out and signs a number in by SMS code, userCentre opens the
 * user centre from the My tab, rowDialogSure taps a row and finds its confirm dialog, and
 * confirmRow confirms it and follows the screen that opens. After each click or tap, posted work
 * and network replies run before the next step, and follow builds whichever activity was started
 * last.
 */
package com.android.treasurepool;

import static com.android.treasurepool.AppRule.toast;
import static com.android.treasurepool.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sydetor.jubaochi.common.account.AppData;
import com.sydetor.jubaochi.ui.activity.BindPhoneActivity;
import com.sydetor.jubaochi.ui.activity.ConfirmLoginPwdActivity;
import com.sydetor.jubaochi.ui.activity.LoginNewActivity;
import com.sydetor.jubaochi.ui.activity.MainActivity;
import com.sydetor.jubaochi.ui.activity.MyPolicyContactActivity;
import com.sydetor.jubaochi.ui.activity.PayPasswordModifyActivity;
import com.sydetor.jubaochi.ui.activity.UpdateLoginPwdActivity;
import com.sydetor.jubaochi.ui.activity.UpdatePhoneActivity;
import com.sydetor.jubaochi.ui.widget.dialog.customerdialog.UpdateSureCancelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandIn;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Finds the view by id and taps it, letting whatever the tap posts run.
     */
    private static void click(Activity a, int id) throws Exception {
        AppRule.click(a.findViewById(id));
    }

    /** Signs a new number in by SMS code (which registers it) and returns the main screen. */
    private static FragmentActivity smsSignIn(String mobile) throws Exception {
        Store store = StandIn.start();
        // Signed out, the My tab's header opens the login screen instead of the user centre.
        AppData.getInstance().logout();
        Activity main = AppRule.boot().get();
        click(main, R.id.menu_coupon);
        main.findViewById(R.id.llMyCenter).performClick();
        LoginNewActivity login = AppRule.follow(main);
        type(login, R.id.user_name, mobile);
        // The code must be requested first, because lastSmsCode reads the code the server issued
        // for this number.
        click(login, R.id.btn_get_verification);
        type(login, R.id.user_verification, store.lastSmsCode(mobile));
        click(login, R.id.btn_login);
        return AppRule.follow(login);
    }

    /** My tab (loads the user card), then the user centre from the header. */
    private static FragmentActivity userCentre(FragmentActivity main) throws Exception {
        click(main, R.id.menu_coupon);
        click(main, R.id.llMyCenter);
        return AppRule.follow(main);
    }

    /** Taps a user-centre row; returns its dialog's confirm button. */
    private static TextView rowDialogSure(FragmentActivity centre, int row) throws Exception {
        // tap waits a second first, since the row may come right after an earlier click and the
        // app ignores taps within 0.8 s.
        AppRule.tap(centre.findViewById(row));
        DialogFragment dialog = null;
        // The last UpdateSureCancelDialog in the fragment manager's list is kept. If there is
        // none, assertNotNull fails.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateSureCancelDialog) {
                dialog = (DialogFragment) f;
            }
        }
        assertNotNull(dialog);
        return dialog.getView().findViewById(R.id.txt_sure);
    }

    /** Taps a user-centre row and confirms its dialog; returns the screen that opens. */
    private static <T extends Activity> T confirmRow(FragmentActivity centre, int row) throws Exception {
        AppRule.click(rowDialogSure(centre, row));
        return AppRule.follow(centre);
    }

    private static <T extends Activity> T fromUserCentre(FragmentActivity main, int row) throws Exception {
        return confirmRow(userCentre(main), row);
    }

    @Test
    public void userCentreRowsOpenThePhonePasswordsAndContactsScreens() throws Exception {
        FragmentActivity centre = userCentre((FragmentActivity) AppRule.signIn());
        // One user-centre screen serves every row. Each confirm makes it start a new screen, and
        // follow picks that one up as the last started.
        UpdatePhoneActivity phone = confirmRow(centre, R.id.rl_bind_phone);
        assertEquals("修改手机号", phone.getIntent().getStringExtra("title"));
        UpdateLoginPwdActivity loginPwd = confirmRow(centre, R.id.rl_login_pwd);
        assertEquals("修改密码", loginPwd.getIntent().getStringExtra("title"));
        PayPasswordModifyActivity payPwd = confirmRow(centre, R.id.rl_pay_pwd);
        assertEquals("设置支付密码", payPwd.getIntent().getStringExtra("title"));
        // The contacts row opens its screen directly, without a dialog.
        click(centre, R.id.rl_contact);
        assertEquals(MyPolicyContactActivity.class, AppRule.follow(centre).getClass());
    }

    /** WeChat's reply to the bind request binds the account; after an unbind the next tap offers binding again. */
    @Test
    public void bindWeChatThenUnbindIt() throws Exception {
        // Each test signs in a number no other test here uses, so the Store's user for it was
        // created by this test.
        FragmentActivity centre = userCentre(smsSignIn("13611110007"));
        // WeChat is installed before confirming, so the app's bind request goes to the WeChat
        // package checked on the next line.
        AppRule.installWeChat();
        AppRule.click(rowDialogSure(centre, R.id.rl_bind_wechat));
        assertEquals("com.tencent.mm", shadowOf(centre).getNextStartedActivity().getComponent().getPackageName());

        // WeChat's reply reaches the app through WXEntryActivity. Its code is then the value the
        // server stores as the user's weChat field.
        AppRule.weChatGrantsLogin("wx_13611110007");
        assertEquals("已绑定", AppRule.text(centre, R.id.txt_wechat));
        assertEquals("wx_13611110007", StandIn.start().userByMobile("13611110007").get("weChat"));

        TextView unbind = rowDialogSure(centre, R.id.rl_bind_wechat);
        assertEquals("解绑微信", unbind.getText().toString());
        // This uses tap, not click, because the row was just tapped and a click this soon would be
        // ignored.
        AppRule.tap(unbind);
        assertEquals("未绑定", AppRule.text(centre, R.id.txt_wechat));
        // Both the row text and the dialog button are back in their bind state.
        assertEquals("绑定微信", rowDialogSure(centre, R.id.rl_bind_wechat).getText().toString());
    }

    @Test
    public void changePhoneWithACodeToTheOldNumber() throws Exception {
        Store store = StandIn.start();
        FragmentActivity main = smsSignIn("13611110001");
        UpdatePhoneActivity verify = fromUserCentre(main, R.id.rl_bind_phone);

        click(verify, R.id.tvGetCode);
        type(verify, R.id.etMessageCode, store.lastSmsCode("13611110001"));
        click(verify, R.id.txt_naxt_btn);
        BindPhoneActivity newPhone = AppRule.follow(verify);
        // On this screen etMessageCode takes the new phone number, and no code for it is entered.
        type(newPhone, R.id.etMessageCode, "13611110002");
        click(newPhone, R.id.txt_naxt_btn);

        assertTrue(newPhone.isFinishing());
        // The Store now holds a user under the new number.
        assertNotNull(store.userByMobile("13611110002"));
    }

    @Test
    public void changeLoginPasswordWithACodeThenTheNewPassword() throws Exception {
        Store store = StandIn.start();
        FragmentActivity main = smsSignIn("13611110003");
        UpdateLoginPwdActivity verify = fromUserCentre(main, R.id.rl_login_pwd);

        click(verify, R.id.tvGetCode);
        type(verify, R.id.etMessageCode, store.lastSmsCode("13611110003"));
        click(verify, R.id.txt_naxt_btn);
        ConfirmLoginPwdActivity confirm = AppRule.follow(verify);
        type(confirm, R.id.edt_login_pwd, "222222");
        type(confirm, R.id.edt_login_pwd_confirm, "222222");
        click(confirm, R.id.txt_naxt_btn);
        assertEquals("密码设置成功", toast());
        assertTrue(confirm.isFinishing());

        // A fresh password sign-in with the new password reaching MainActivity shows that the
        // server accepted it.
        assertEquals(MainActivity.class, AppRule.signIn("13611110003", "222222").getClass());
    }

    @Test
    public void phoneAndPasswordScreensCheckTheirFields() throws Exception {
        FragmentActivity main = smsSignIn("13611110004");
        UpdatePhoneActivity verify = fromUserCentre(main, R.id.rl_bind_phone);
        // Each empty or bad field gets its own toast, in order: empty code, then empty number,
        // then a number that is too short.
        click(verify, R.id.txt_naxt_btn);
        assertEquals("请输入验证码", toast());
        // This is a made-up code. The first step only checks that a code was typed, so the next
        // screen still opens.
        type(verify, R.id.etMessageCode, "000000");
        click(verify, R.id.txt_naxt_btn);
        BindPhoneActivity newPhone = AppRule.follow(verify);
        click(newPhone, R.id.txt_naxt_btn);
        assertEquals("请输入手机号", toast());
        type(newPhone, R.id.etMessageCode, "136");
        click(newPhone, R.id.txt_naxt_btn);
        assertEquals("请输入正确的手机号", toast());
        // the wrong code is refused by the server: the number stays
        type(newPhone, R.id.etMessageCode, "13611110005");
        click(newPhone, R.id.txt_naxt_btn);
        assertEquals("验证码已失效，请重新获取", toast());

        // A second new number is signed in for the password screens.
        UpdateLoginPwdActivity pwd = fromUserCentre(smsSignIn("13611110006"), R.id.rl_login_pwd);
        click(pwd, R.id.txt_naxt_btn);
        assertEquals("请输入验证码", toast());
        type(pwd, R.id.etMessageCode, "000000");
        click(pwd, R.id.txt_naxt_btn);
        ConfirmLoginPwdActivity confirm = AppRule.follow(pwd);
        click(confirm, R.id.txt_naxt_btn);
        assertEquals("请输入密码", toast());
        type(confirm, R.id.edt_login_pwd, "222222");
        click(confirm, R.id.txt_naxt_btn);
        assertEquals("请输入确认密码", toast());
        // A confirmation that does not match the password is refused with its own toast.
        type(confirm, R.id.edt_login_pwd_confirm, "333333");
        click(confirm, R.id.txt_naxt_btn);
        assertEquals("两次输入的密码不一致", toast());
    }
}
