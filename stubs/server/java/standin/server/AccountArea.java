// Stand-in for the app's backend: sign-in, SMS codes, password reset, phone change and the user card.
package standin.server;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class AccountArea {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private AccountArea() {
    }

    /**
     * Password sign-in (LoginModelImpl.login): JSON body username (mobile or user name), password
     * (the app's digest), optional code (an SMS code for that number), login_from. The model reads
     * role, token and key at the top level; a refusal is the 401 form it shows as a toast.
     * key "1" means the account has a bound mobile number, "0" that it still needs one.
     * A code without username is a WeChat sign-in (WXEntryActivity): the code stands for the
     * WeChat account, as in {@link MyArea#wechatUserInfo}, and signs in the user who bound it.
     */
    static void login(Call call) throws Exception {
        String username = call.param("username");
        String code = call.param("code");
        if (username == null && code != null) {
            Map<String, Object> user = call.store.loginWithWeChat(code);
            if (user == null) {
                call.unauthorized("该微信未绑定账号，请先用手机号登录后绑定");
                return;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("role", user.get("role"));
            body.put("token", user.get("token"));
            body.put("key", hasMobile(user) ? "1" : "0");
            call.json(200, body);
            return;
        }
        if (username == null || call.param("password") == null) {
            call.unauthorized("请输入账号和密码");
            return;
        }
        if (code != null) {
            String refused = call.store.useSmsCode(username, code);
            if (refused != null) {
                call.unauthorized(refused);
                return;
            }
        }
        Map<String, Object> user = call.store.loginWithPassword(username, call.param("password"));
        if (user == null) {
            call.unauthorized("用户名或密码错误");
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", true);
        body.put("info", "登录成功");
        body.put("role", user.get("role"));
        body.put("token", user.get("token"));
        body.put("key", hasMobile(user) ? "1" : "0");
        call.json(200, body);
    }

    /**
     * SMS sign-in (LoginModelImpl.loginSms): JSON body mobile, smsCode, login_from. A right code
     * signs in the number's user, registering a new customer for an unknown number; data holds
     * role and token.
     */
    static void smsLogin(Call call) throws Exception {
        String mobile = call.param("mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            call.fail("手机号不正确，请重新输入");
            return;
        }
        String refused = call.store.useSmsCode(mobile, call.param("smsCode"));
        if (refused != null) {
            call.fail(refused);
            return;
        }
        Map<String, Object> user = call.store.loginWithMobile(mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("role", user.get("role"));
        data.put("token", user.get("token"));
        data.put("key", "1");
        call.ok("登录成功", data);
    }

    /**
     * Sends a new 6-digit code to a number (params mobile, bizCode, platform). The code is printed
     * on the console and kept for {@link Store#lastSmsCode}.
     */
    static void sendSms(Call call) throws Exception {
        String mobile = call.param("mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            call.fail("手机号不正确，请重新输入");
            return;
        }
        call.store.sendSmsCode(mobile, call.param("bizCode"));
        call.ok("验证码已发送", null);
    }

    /**
     * Password reset with an SMS code (PasswordModelImpl): form mobile, qrcode (the SMS code),
     * platform, password (the app's digest).
     */
    static void resetPassword(Call call) throws Exception {
        String mobile = call.param("mobile");
        String password = call.param("password");
        if (mobile == null || password == null) {
            call.fail("请输入手机号和新密码");
            return;
        }
        if (call.store.userByMobile(mobile) == null) {
            call.fail("该手机号未注册");
            return;
        }
        String refused = call.store.useSmsCode(mobile, call.param("qrcode"));
        if (refused != null) {
            call.fail(refused);
            return;
        }
        call.store.setPassword(mobile, password);
        call.ok("密码设置成功", null);
    }

    /**
     * Binds or changes the signed-in user's mobile (BindPhoneModelImpl): form phoneNum (the new
     * number), smsCode, flag, channel. With flag "bind" the code was sent to the new number; else
     * ("update") it was sent to the user's current number.
     */
    static void updatePhone(Call call) throws Exception {
        Map<String, Object> user = call.user();
        String phone = call.param("phoneNum");
        if (phone == null || !MOBILE.matcher(phone).matches()) {
            call.fail("请输入正确的手机号");
            return;
        }
        Map<String, Object> owner = call.store.userByMobile(phone);
        if (owner != null && Store.num(owner.get("id")) != Store.num(user.get("id"))) {
            call.fail("该手机号已被其他账号使用");
            return;
        }
        boolean bind = "bind".equals(call.param("flag"));
        String codeOwner = bind ? phone : (String) user.get("mobile");
        String refused = call.store.useSmsCode(codeOwner, call.param("smsCode"));
        if (refused != null) {
            call.fail(refused);
            return;
        }
        refused = call.store.changeMobile(Store.num(user.get("id")), phone);
        if (refused != null) {
            call.fail(refused);
            return;
        }
        call.ok(bind ? "手机号绑定成功" : "手机号更换成功", null);
    }

    /** The signed-in user's card (UserNewInfoBean). */
    static void myCard(Call call) throws Exception {
        call.ok(card(call.user()));
    }

    /** The user as the app reads it: no password digests. */
    static Map<String, Object> card(Map<String, Object> user) {
        Map<String, Object> card = new LinkedHashMap<>(user);
        card.remove("password");
        card.remove("payPassword");
        card.remove("token");
        return card;
    }

    private static boolean hasMobile(Map<String, Object> user) {
        Object m = user.get("mobile");
        return m != null && !String.valueOf(m).isEmpty();
    }

    // ------------------------------------------------------------------ read-outs for tests

    static void testLastSmsCode(Call call) throws Exception {
        String code = call.store.lastSmsCode(call.param("mobile"));
        call.text(code == null ? 404 : 200, "text/plain;charset=UTF-8", code == null ? "" : code);
    }

    static void testTokenFor(Call call) throws Exception {
        String token = call.store.tokenFor(call.param("mobile"));
        call.text(token == null ? 404 : 200, "text/plain;charset=UTF-8", token == null ? "" : token);
    }

    static void testMobileOfToken(Call call) throws Exception {
        String mobile = call.store.mobileOfToken(call.param("token"));
        call.text(mobile == null ? 404 : 200, "text/plain;charset=UTF-8", mobile == null ? "" : mobile);
    }

    static void testUser(Call call) throws Exception {
        Map<String, Object> user = call.store.userByMobile(call.param("mobile"));
        call.text(user == null ? 404 : 200, "application/json;charset=UTF-8", user == null ? "" : JSON.toJSONString(user));
    }
}
