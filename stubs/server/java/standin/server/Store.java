// Stand-in for the app's backend: the in-memory state (users, tokens, SMS codes) and the seed data.
package standin.server;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * All state lives in one root map, locked for every read and write. A Store made where the server
 * runs elsewhere (another class loader, e.g. Robolectric's, or another process on this machine)
 * is "remote": its public test getters ask the running server over 127.0.0.1 instead.
 */
public class Store {

    /** How long a sent SMS code stays valid. */
    static final long SMS_VALID_MS = 10 * 60 * 1000L;

    private final Map<String, Object> root;
    /** Port of the running server when it is not this Store's own; else -1. */
    private final int remotePort;

    Store(Map<String, Object> root) {
        this(root, -1);
    }

    Store(Map<String, Object> root, int remotePort) {
        this.root = root;
        this.remotePort = remotePort;
    }

    /** Builds a fresh root from the seed file. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> load(File dataFile) {
        String text;
        try {
            text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed data " + dataFile.getAbsolutePath(), e);
        }
        Map<String, Object> seed = (Map<String, Object>) JSON.parse(text);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("seed", seed);
        List<Map<String, Object>> users = new ArrayList<>();
        long maxId = 10000;
        for (Object o : list(seed.get("users"))) {
            Map<String, Object> u = new LinkedHashMap<>((Map<String, Object>) o);
            users.add(u);
            maxId = Math.max(maxId, num(u.get("id")));
        }
        root.put("users", users);
        root.put("nextUserId", maxId + 1);
        root.put("tokens", new LinkedHashMap<String, Object>());
        root.put("sms", new LinkedHashMap<String, Object>());
        return root;
    }

    boolean isRemote() {
        return remotePort > 0;
    }

    // ------------------------------------------------------------------ seed data

    /**
     * The seed data (data.json) as a live map; tests may change it. For a remote Store this is a
     * local copy that the running server does not see.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> data() {
        return (Map<String, Object>) root.get("seed");
    }

    /** The seed list under the given key, each entry a map. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> seedList(String key) {
        synchronized (root) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : list(data().get(key))) {
                out.add((Map<String, Object>) o);
            }
            return out;
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> seedObject(String key) {
        synchronized (root) {
            Object o = data().get(key);
            return o instanceof Map ? new LinkedHashMap<>((Map<String, Object>) o) : new LinkedHashMap<String, Object>();
        }
    }

    // ------------------------------------------------------------------ users and tokens

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> users() {
        return (List<Map<String, Object>>) root.get("users");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> tokens() {
        return (Map<String, Object>) root.get("tokens");
    }

    /** A copy of the user with this mobile number, or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> userByMobile(String mobile) {
        if (isRemote()) {
            String text = askRemote("standin/user?mobile=" + encode(mobile));
            return text == null ? null : new LinkedHashMap<>((Map<String, Object>) JSON.parse(text));
        }
        synchronized (root) {
            Map<String, Object> u = findUser(mobile);
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    /** The live user with this mobile number or user name; call with the root locked. */
    private Map<String, Object> findUser(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Map<String, Object> u : users()) {
            if (name.equals(u.get("mobile"))) {
                return u;
            }
        }
        for (Map<String, Object> u : users()) {
            if (name.equals(u.get("userName"))) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> findUserById(long id) {
        for (Map<String, Object> u : users()) {
            if (num(u.get("id")) == id) {
                return u;
            }
        }
        return null;
    }

    /** A copy of the user the token belongs to, or null for a missing or unknown token. */
    Map<String, Object> userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        synchronized (root) {
            Object id = tokens().get(token);
            Map<String, Object> u = id == null ? null : findUserById(num(id));
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    /** A new token for the user with this mobile number (a signed-in session), or null if there is no such user. */
    public String tokenFor(String mobile) {
        if (isRemote()) {
            return askRemote("standin/tokenFor?mobile=" + encode(mobile));
        }
        synchronized (root) {
            Map<String, Object> u = findUser(mobile);
            return u == null ? null : issueToken(u);
        }
    }

    /** The mobile number of the user a token signs in, or null for an unknown token. */
    public String mobileOfToken(String token) {
        if (isRemote()) {
            return askRemote("standin/mobileOfToken?token=" + encode(token));
        }
        Map<String, Object> u = userByToken(token);
        return u == null || u.get("mobile") == null ? null : String.valueOf(u.get("mobile"));
    }

    private String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens().put(token, num(user.get("id")));
        return token;
    }

    /** Ends the session of a token. */
    void dropToken(String token) {
        synchronized (root) {
            tokens().remove(token);
        }
    }

    /**
     * Password sign-in: the user found by mobile or user name whose stored digest equals the one
     * sent. Returns the user with a new "token" entry, or null.
     */
    Map<String, Object> loginWithPassword(String name, String passwordDigest) {
        synchronized (root) {
            Map<String, Object> u = findUser(name);
            if (u == null || passwordDigest == null || u.get("password") == null
                    || !passwordDigest.trim().equalsIgnoreCase(String.valueOf(u.get("password")))) {
                return null;
            }
            Map<String, Object> out = new LinkedHashMap<>(u);
            out.put("token", issueToken(u));
            return out;
        }
    }

    /**
     * SMS sign-in for a mobile number whose code was already checked: signs in the user with that
     * number, registering a new customer when there is none. Returns the user with a "token" entry.
     */
    Map<String, Object> loginWithMobile(String mobile) {
        synchronized (root) {
            Map<String, Object> u = findUser(mobile);
            if (u == null) {
                long id = num(root.get("nextUserId"));
                root.put("nextUserId", id + 1);
                u = new LinkedHashMap<>();
                u.put("id", id);
                u.put("userName", "用户" + mobile.substring(mobile.length() - 4));
                u.put("mobile", mobile);
                u.put("role", "0");
                u.put("weChat", "");
                u.put("companyName", "");
                u.put("address", "");
                u.put("headImage", "");
                u.put("bindMobile", true);
                u.put("bindOtherLogin", false);
                u.put("bindPassword", false);
                u.put("bindPayPwd", false);
                u.put("userStatus", "1");
                users().add(u);
            }
            Map<String, Object> out = new LinkedHashMap<>(u);
            out.put("token", issueToken(u));
            return out;
        }
    }

    /**
     * WeChat sign-in: the user who bound this WeChat account, with a new "token" entry, or null
     * when no user has bound it.
     */
    Map<String, Object> loginWithWeChat(String weChat) {
        synchronized (root) {
            for (Map<String, Object> u : users()) {
                if (weChat.equals(u.get("weChat"))) {
                    Map<String, Object> out = new LinkedHashMap<>(u);
                    out.put("token", issueToken(u));
                    return out;
                }
            }
            return null;
        }
    }

    /**
     * Binds a WeChat account to the user with this mobile number. Returns null when done, else the
     * reason it was refused.
     */
    String bindWeChat(String mobile, String weChat) {
        synchronized (root) {
            Map<String, Object> u = findUser(mobile);
            if (u == null) {
                return "用户不存在";
            }
            for (Map<String, Object> other : users()) {
                if (other != u && weChat.equals(other.get("weChat"))) {
                    return "该微信已绑定其他账号";
                }
            }
            u.put("weChat", weChat);
            u.put("bindOtherLogin", true);
            return null;
        }
    }

    /** Sets the password digest of the user with this mobile number; false if there is none. */
    boolean setPassword(String mobile, String passwordDigest) {
        synchronized (root) {
            Map<String, Object> u = findUser(mobile);
            if (u == null || !mobile.equals(u.get("mobile"))) {
                return false;
            }
            u.put("password", passwordDigest.trim().toLowerCase());
            u.put("bindPassword", true);
            return true;
        }
    }

    /**
     * Gives the user a new mobile number. Returns null when done, else the reason it was refused.
     */
    String changeMobile(long userId, String newMobile) {
        synchronized (root) {
            Map<String, Object> owner = findUser(newMobile);
            if (owner != null && num(owner.get("id")) != userId) {
                return "该手机号已被其他账号使用";
            }
            Map<String, Object> u = findUserById(userId);
            if (u == null) {
                return "用户不存在";
            }
            u.put("mobile", newMobile);
            u.put("bindMobile", true);
            return null;
        }
    }

    /** Puts the given fields on the user with this id; false if there is none. */
    boolean updateUser(long userId, Map<String, Object> changes) {
        synchronized (root) {
            Map<String, Object> u = findUserById(userId);
            if (u == null) {
                return false;
            }
            u.putAll(changes);
            return true;
        }
    }

    // ------------------------------------------------------------------ SMS codes

    @SuppressWarnings("unchecked")
    private Map<String, Object> sms() {
        return (Map<String, Object>) root.get("sms");
    }

    /** Makes and keeps a new 6-digit code for the number, prints it, and returns it. */
    String sendSmsCode(String mobile, String bizCode) {
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("code", code);
        entry.put("bizCode", bizCode);
        entry.put("sentAt", System.currentTimeMillis());
        entry.put("used", false);
        synchronized (root) {
            sms().put(mobile, entry);
        }
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /**
     * Checks a code sent to the number; a right code is used up. Returns null when it matches,
     * else the reason it was refused.
     */
    @SuppressWarnings("unchecked")
    String useSmsCode(String mobile, String code) {
        synchronized (root) {
            Map<String, Object> entry = mobile == null ? null : (Map<String, Object>) sms().get(mobile);
            if (entry == null || Boolean.TRUE.equals(entry.get("used"))
                    || System.currentTimeMillis() - num(entry.get("sentAt")) > SMS_VALID_MS) {
                return "验证码已失效，请重新获取";
            }
            if (code == null || !code.trim().equals(entry.get("code"))) {
                return "验证码错误";
            }
            entry.put("used", true);
            return null;
        }
    }

    /** The last code sent to the number (used or not), or null if none was sent. */
    @SuppressWarnings("unchecked")
    public String lastSmsCode(String mobile) {
        if (isRemote()) {
            return askRemote("standin/lastSmsCode?mobile=" + encode(mobile));
        }
        synchronized (root) {
            Map<String, Object> entry = (Map<String, Object>) sms().get(mobile);
            return entry == null ? null : (String) entry.get("code");
        }
    }

    /**
     * How the payment gateway stand-in answers the payments made from now on: paid (true) or
     * unpaid (false, the default). Only tests call this.
     */
    public void setGatewayPaid(boolean paid) {
        if (isRemote()) {
            askRemote("standin/gatewayPaid?paid=" + paid);
            return;
        }
        synchronized (data()) {
            data().put("gatewayPaid", paid);
        }
    }

    /** Reads a plain-text answer from the stand-in running in another process on this machine. */
    private String askRemote(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http", StandIn.bindAddress(), remotePort, "/" + path).openConnection();
            try {
                if (c.getResponseCode() != 200) {
                    return null;
                }
                Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
                String text = s.hasNext() ? s.next() : "";
                return text.isEmpty() ? null : text;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    /** The map under key in parent, made empty there when it has none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> object(Map<String, Object> parent, String key) {
        Object o = parent.get(key);
        if (!(o instanceof Map)) {
            o = new LinkedHashMap<String, Object>();
            parent.put(key, o);
        }
        return (Map<String, Object>) o;
    }

    /** The maps among a list's items (none when it is no list). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(list)) {
            if (o instanceof Map) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : Long.parseLong(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
