// Stand-in for the app's backend: the older version's paths (coupons, activity zone, promotion rebates,
// withdrawal and payout bank accounts, claims), answered in its reply form {"code", "info", "data", "page"}.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens name the user by the "userId" parameter (no token). Each user's state lives in
 * the seed map's "old" object under the user id and is made on first use: coupons, promotion
 * figures, rebates, payout bank accounts, withdrawals and claims. List replies carry "page": the
 * next page to ask for (pages count from 0, ten rows a page), 0 when there is none; an empty list is
 * refused with an info text holding "无符合条件".
 */
final class OldArea {

    static final int PAGE_SIZE = 10;
    static final String NONE = "无符合条件的记录";

    private OldArea() {
    }

    // ------------------------------------------------------------------ state

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> parent, String key) {
        Object o = parent.get(key);
        if (!(o instanceof List)) {
            o = new ArrayList<Map<String, Object>>();
            parent.put(key, o);
        }
        return (List<Map<String, Object>>) o;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** The seed user with this id, or null. */
    private static Map<String, Object> seedUser(Store store, String userId) {
        if (userId == null) {
            return null;
        }
        for (Map<String, Object> u : store.seedList("users")) {
            if (userId.equals(String.valueOf(Store.num(u.get("id"))))) {
                return u;
            }
        }
        return null;
    }

    /** The user's live old-version state, made on first use; call with store.data() locked. */
    private static Map<String, Object> state(Store store, String userId) {
        Map<String, Object> all = Store.object(store.data(), "old");
        Map<String, Object> s = Store.object(all, userId);
        if (!s.containsKey("profit")) {
            s.put("accountType", "E");
            s.put("profit", row("EXTRACT_PROFIT", "120.00", "ALL_PROFIT", "300.00", "POLICY_NUM", "6",
                    "MAX_PROFIT_ID", "9", "PROFIT_USER", "2", "MY_PROFIT", "300.00", "POLICY_PROFIT", "3%",
                    "FIRST_POLICY_PROFIT", "20.00", "REGISTER_PROFIT", "5.00"));
            List<Map<String, Object>> profits = list(s, "profits");
            profits.add(row("profit_status", "已结算", "date_time", "2019-03-01", "allPay", "180.00", "backPay", "180.00"));
            profits.add(row("profit_status", "未结算", "date_time", "2019-04-01", "allPay", "120.00", "backPay", "120.00"));
            List<Map<String, Object>> backs = list(s, "backs");
            backs.add(row("userPhone", "137****7000", "date_time", "2019-03-01", "backPay", "25.00"));
            backs.add(row("userPhone", "136****6000", "date_time", "2019-04-01", "backPay", "5.00"));
            List<Map<String, Object>> coupons = list(s, "coupons");
            coupons.add(row("id", 1, "action_id", 1, "receive_amount", "10", "use_limit_amount", "100", "use_scope", "货运险",
                    "invalid_time", "2099-12-31", "used_status", "N", "used_time", "", "policy_no", ""));
            coupons.add(row("id", 2, "action_id", 1, "receive_amount", "5", "use_limit_amount", "0", "use_scope", "全部险种",
                    "invalid_time", "2099-12-31", "used_status", "N", "used_time", "", "policy_no", ""));
            coupons.add(row("id", 3, "action_id", 1, "receive_amount", "20", "use_limit_amount", "200", "use_scope", "货运险",
                    "invalid_time", "2099-12-31", "used_status", "Y", "used_time", "2019-03-02", "policy_no", "PL20190302001"));
            coupons.add(row("id", 4, "action_id", 1, "receive_amount", "8", "use_limit_amount", "0", "use_scope", "全部险种",
                    "invalid_time", "2018-12-31", "used_status", "N", "used_time", "", "policy_no", ""));
            List<Map<String, Object>> claims = list(s, "claims");
            claims.add(row("id", "18", "report_num", "理赔示例", "createTime", "2019-03-05 10:00:00",
                    "claimProgressName", "资料审核", "consume", "0.00", "handleProgress", "40%",
                    "progress", listOf(
                            row("id", "181", "progress_", "报案受理", "handle_time", "2019-03-05 10:30:00", "remark_", "已受理",
                                    "createByName", "客服", "claimFileId", "", "claimFile", "", "claim_id", "18"),
                            row("id", "182", "progress_", "资料审核", "handle_time", "2019-03-06 09:00:00", "remark_", "审核中",
                                    "createByName", "理赔员", "claimFileId", "", "claimFile", "", "claim_id", "18"))));
            s.put("banks", new ArrayList<Map<String, Object>>());
            s.put("extracts", new ArrayList<Map<String, Object>>());
        }
        return s;
    }

    private static List<Object> listOf(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return l;
    }

    private static void reply(Call call, boolean code, String info, Object data, Integer page) throws Exception {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("info", info);
        body.put("data", data);
        if (page != null) {
            body.put("page", page);
        }
        call.json(200, body);
    }

    /** Page "page" (from 0) of the rows, with the next page number or 0; a refusal when there are none. */
    private static void pageOf(Call call, List<? extends Object> rows) throws Exception {
        int page = Math.max(0, call.intParam("page", 0));
        int from = Math.min(rows.size(), page * PAGE_SIZE);
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        if (from >= to) {
            reply(call, false, NONE, null, 0);
            return;
        }
        reply(call, true, "查询成功", new ArrayList<Object>(rows.subList(from, to)), to < rows.size() ? page + 1 : 0);
    }

    /** The userId parameter of a seed user, or null after answering a refusal. */
    private static String user(Call call) throws Exception {
        String id = call.param("userId");
        if (id == null) {
            id = call.param("user_id");
        }
        if (seedUser(call.store, id) == null) {
            reply(call, false, "用户不存在，请重新登录", null, null);
            return null;
        }
        return id;
    }

    // ------------------------------------------------------------------ account type, coupons, activities

    static void userType(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            reply(call, true, String.valueOf(state(call.store, id).get("accountType")), null, null);
        }
    }

    /** TreasurePool/api/card/{type}: getMyCouponUse (status "N" unused), getMyCouponUsed, getMyCouponPast, getMyCouponPayCard. */
    static void coupons(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        String type = call.path.substring(call.path.lastIndexOf('/') + 1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> c : list(state(call.store, id), "coupons")) {
                boolean used = "Y".equals(c.get("used_status"));
                boolean past = String.valueOf(c.get("invalid_time")).compareTo(today) < 0;
                boolean usable = !used && !past;
                if ("getMyCouponPayCard".equals(type) && usable) {
                    String money = call.param("money");
                    double limit = Double.parseDouble(String.valueOf(c.get("use_limit_amount")));
                    if (money == null || Double.parseDouble(money) >= limit) {
                        out.add(new LinkedHashMap<>(c));
                    }
                } else if (("getMyCouponUse".equals(type) && usable) || ("getMyCouponUsed".equals(type) && used)
                        || ("getMyCouponPast".equals(type) && past && !used)) {
                    out.add(new LinkedHashMap<>(c));
                }
            }
        }
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int from = Math.min(out.size(), (pageNo - 1) * PAGE_SIZE);
        int to = Math.min(out.size(), from + PAGE_SIZE);
        if (from >= to) {
            reply(call, false, NONE, null, null);
        } else {
            reply(call, true, "查询成功", new ArrayList<Object>(out.subList(from, to)), null);
        }
    }

    private static List<Map<String, Object>> activities() {
        List<Map<String, Object>> l = new ArrayList<>();
        l.add(row("id", 1, "action_name", "新用户领券", "action_type", "A", "action_rule", "活动期间每位用户可领取10元优惠券一张",
                "start_time", "2019-01-01", "end_time", "2099-12-31", "action_img_name", "action1.png", "actionStatus", "Y",
                "receive_amount", "10", "use_limit_amount", "100", "use_scope", "货运险"));
        l.add(row("id", 2, "action_name", "分享有礼", "action_type", "R", "action_rule", "分享给好友，好友注册后双方得奖励",
                "start_time", "2019-01-01", "end_time", "2099-12-31", "action_img_name", "action2.png", "actionStatus", "Y"));
        l.add(row("id", 3, "action_name", "春节特惠", "action_type", "A", "action_rule", "春节期间投保立减",
                "start_time", "2019-01-20", "end_time", "2019-02-20", "action_img_name", "action3.png", "actionStatus", "O"));
        return l;
    }

    static void actionList(Call call) throws Exception {
        List<Map<String, Object>> all = activities();
        int page = Math.max(0, call.intParam("pageNo", 0));
        int from = Math.min(all.size(), page * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        if (from >= to) {
            reply(call, false, NONE, null, null);
        } else {
            reply(call, true, "查询成功", new ArrayList<Object>(all.subList(from, to)), null);
        }
    }

    static void actionInfo(Call call) throws Exception {
        for (Map<String, Object> a : activities()) {
            if (String.valueOf(a.get("id")).equals(call.param("id"))) {
                reply(call, true, "查询成功", a, null);
                return;
            }
        }
        reply(call, false, "活动不存在", null, null);
    }

    /** Claims the coupon of a running coupon activity, once per user. */
    static void receiveCard(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        Map<String, Object> action = null;
        for (Map<String, Object> a : activities()) {
            if (String.valueOf(a.get("id")).equals(call.param("actionId"))) {
                action = a;
            }
        }
        if (action == null || !"A".equals(action.get("action_type")) || !"Y".equals(action.get("actionStatus"))) {
            reply(call, false, "该活动不可领取优惠券", null, null);
            return;
        }
        synchronized (call.store.data()) {
            List<Map<String, Object>> coupons = list(state(call.store, id), "coupons");
            for (Map<String, Object> c : coupons) {
                if (String.valueOf(action.get("id")).equals(String.valueOf(c.get("action_id"))) && "received".equals(c.get("source"))) {
                    reply(call, false, "您已领取过该优惠券", null, null);
                    return;
                }
            }
            coupons.add(row("id", coupons.size() + 1, "action_id", action.get("id"), "receive_amount", action.get("receive_amount"),
                    "use_limit_amount", action.get("use_limit_amount"), "use_scope", action.get("use_scope"),
                    "invalid_time", action.get("end_time"), "used_status", "N", "used_time", "", "policy_no", "", "source", "received"));
        }
        reply(call, true, "领取成功", null, null);
    }

    // ------------------------------------------------------------------ promotion

    static void extendProtocol(Call call) throws Exception {
        call.text(200, "text/html;charset=UTF-8", "<html><body><h3>推广协议</h3><p>推广员推荐用户注册并投保，按保费比例获得返利。</p></body></html>");
    }

    static void joinExtend(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            state(call.store, id).put("accountType", "E");
        }
        reply(call, true, "恭喜您成为推广员", null, null);
    }

    static void profitInfo(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            reply(call, true, "查询成功", new LinkedHashMap<>(Store.object(state(call.store, id), "profit")), null);
        }
    }

    static void profits(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            pageOf(call, new ArrayList<>(list(state(call.store, id), "profits")));
        }
    }

    static void backs(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            pageOf(call, new ArrayList<>(list(state(call.store, id), "backs")));
        }
    }

    /** The three latest rebates of all promoters (the promotion centre's board). */
    static void profitBoard(Call call) throws Exception {
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Object s : Store.object(call.store.data(), "old").values()) {
                if (s instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) s;
                    all.addAll(list(m, "backs"));
                }
            }
        }
        reply(call, true, "查询成功", all.subList(0, Math.min(3, all.size())), null);
    }

    // ------------------------------------------------------------------ payout bank accounts, withdrawal

    static void saveBank(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        String[] need = {"payee_name", "payee_account", "payee_id_card", "account_bank", "account_subbranch"};
        for (String k : need) {
            if (call.param(k) == null) {
                reply(call, false, "请填写完整的提现信息", null, null);
                return;
            }
        }
        synchronized (call.store.data()) {
            Map<String, Object> s = state(call.store, id);
            List<Map<String, Object>> banks = list(s, "banks");
            for (Map<String, Object> b : banks) {
                b.put("is_dafault", "0");
            }
            Object next = s.get("nextBankId");
            long bankId = next == null ? 1 : Store.num(next);
            s.put("nextBankId", bankId + 1);
            Map<String, Object> bank = row("id", String.valueOf(bankId), "is_dafault", "1");
            for (String k : need) {
                bank.put(k, call.param(k));
            }
            banks.add(bank);
        }
        reply(call, true, "保存成功", null, null);
    }

    static void banks(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            pageOf(call, new ArrayList<>(list(state(call.store, id), "banks")));
        }
    }

    static void defaultBank(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            for (Map<String, Object> b : list(state(call.store, id), "banks")) {
                if ("1".equals(b.get("is_dafault"))) {
                    reply(call, true, "查询成功", new LinkedHashMap<>(b), null);
                    return;
                }
            }
        }
        reply(call, false, "未添加提现信息", null, null);
    }

    static void setDefaultBank(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            Map<String, Object> found = null;
            List<Map<String, Object>> banks = list(state(call.store, id), "banks");
            for (Map<String, Object> b : banks) {
                if (String.valueOf(b.get("id")).equals(call.param("bankId"))) {
                    found = b;
                }
            }
            if (found == null) {
                reply(call, false, "提现信息不存在", null, null);
                return;
            }
            for (Map<String, Object> b : banks) {
                b.put("is_dafault", b == found ? "1" : "0");
            }
        }
        reply(call, true, "设置成功", null, null);
    }

    static void deleteBank(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        synchronized (call.store.data()) {
            List<Map<String, Object>> banks = list(state(call.store, id), "banks");
            for (int i = 0; i < banks.size(); i++) {
                if (String.valueOf(banks.get(i).get("id")).equals(call.param("bankId"))) {
                    banks.remove(i);
                    reply(call, true, "删除成功", null, null);
                    return;
                }
            }
        }
        reply(call, false, "提现信息不存在", null, null);
    }

    static void sendSms(Call call) throws Exception {
        String phone = call.param("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            reply(call, false, "手机号不正确", null, null);
            return;
        }
        call.store.sendSmsCode(phone, "withdraw");
        reply(call, true, "验证码已发送", null, null);
    }

    /** A withdrawal of the extractable profit, confirmed by the SMS code sent to the user's mobile. */
    static void extract(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        String mobile = String.valueOf(seedUser(call.store, id).get("mobile"));
        double amount;
        try {
            amount = Double.parseDouble(call.param("balance_amount"));
        } catch (Exception e) {
            reply(call, false, "提现金额不正确", null, null);
            return;
        }
        if (call.param("payee_account") == null || call.param("payee_name") == null) {
            reply(call, false, "请添加提现信息", null, null);
            return;
        }
        String refused = call.store.useSmsCode(mobile, call.param("smsCode"));
        if (refused != null) {
            reply(call, false, refused, null, null);
            return;
        }
        synchronized (call.store.data()) {
            Map<String, Object> s = state(call.store, id);
            Map<String, Object> profit = Store.object(s, "profit");
            double left = Double.parseDouble(String.valueOf(profit.get("EXTRACT_PROFIT")));
            if (amount <= 0 || amount > left) {
                reply(call, false, "提现金额超出可提现收益", null, null);
                return;
            }
            profit.put("EXTRACT_PROFIT", String.format("%.2f", left - amount));
            list(s, "extracts").add(row("amount", String.format("%.2f", amount), "payee_account", call.param("payee_account"),
                    "payee_name", call.param("payee_name"), "maxProfitId", call.param("maxProfitId"),
                    "path", call.path));
        }
        reply(call, true, "提现申请已提交", null, null);
    }

    // ------------------------------------------------------------------ claims

    static void claims(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> c : list(state(call.store, id), "claims")) {
                Map<String, Object> r = new LinkedHashMap<>(c);
                r.remove("progress");
                rows.add(r);
            }
        }
        pageOf(call, rows);
    }

    static void claimPhone(Call call) throws Exception {
        reply(call, true, "查询成功", "4008001234", null);
    }

    static void claimProgress(Call call) throws Exception {
        String claimId = call.param("claimId");
        synchronized (call.store.data()) {
            for (Object s : Store.object(call.store.data(), "old").values()) {
                if (!(s instanceof Map)) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) s;
                for (Map<String, Object> c : list(m, "claims")) {
                    if (String.valueOf(c.get("id")).equals(claimId)) {
                        reply(call, true, "查询成功", c.get("progress"), null);
                        return;
                    }
                }
            }
        }
        reply(call, false, NONE, null, null);
    }

    /** Whether today is a working day (Monday to Friday). */
    static void isWorkDay(Call call) throws Exception {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        reply(call, true, "查询成功", day != Calendar.SATURDAY && day != Calendar.SUNDAY, null);
    }

    /** Records a claim report: the service calls the user back on the given mobile. */
    static void saveClaim(Call call) throws Exception {
        String id = user(call);
        if (id == null) {
            return;
        }
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            reply(call, false, "请输入正确的手机号", null, null);
            return;
        }
        synchronized (call.store.data()) {
            List<Map<String, Object>> claims = list(state(call.store, id), "claims");
            String claimId = String.valueOf(1000 + claims.size());
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            claims.add(0, row("id", claimId, "report_num", "BA" + claimId, "createTime", now, "claimProgressName", "报案受理",
                    "consume", "0.00", "handleProgress", "10%", "mobile", mobile,
                    "progress", listOf(row("id", claimId + "1", "progress_", "报案受理", "handle_time", now,
                            "remark_", "客服将致电" + mobile, "createByName", "客服", "claimFileId", "", "claimFile", "",
                            "claim_id", claimId))));
        }
        reply(call, true, "报案成功，客服将尽快与您联系", null, null);
    }
}
