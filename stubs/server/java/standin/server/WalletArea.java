// Stand-in for the app's backend: the wallet (balance, bills), bound bank cards, the pay password and paying orders.
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each user's wallet lives in the seed map's "wallets" object under the user id: "balance" (yuan,
 * two decimals), "bills" (MyBillBean list, billType "1" recharge / "2" expend) and "cards"
 * (PaymentBankBean list with the full number kept as "fullCardNo"). The pay password is the
 * user's "payPassword" digest, with "bindPayPwd" set once it exists.
 *
 * <p>Money from outside the wallet (Alipay, WeChat, a bank card) goes through the gateway
 * stand-in: every such payment is a trade under "trades"; the gateway answers a trade unpaid
 * unless a test had set "gatewayPaid" ({@link Store#setGatewayPaid}) when it was made. Alipay and WeChat recharges
 * are settled when the wallet is next read; an order's Alipay trade when the app reports its
 * result, its WeChat trade when the app next reads the order; card payments at once, after the
 * SMS code sent to the card's mobile.
 */
final class WalletArea {

    /** Pay modes offered for an order (Alipay first: the app pays Alipay with the first one), and for a recharge (no wallet). */
    private static final String[] ORDER_MODES = {"ALIPAY_APP", "PAY_APP", "WECHAT_APP", "ALIPAY_QUICK"};
    private static final String[] RECHARGE_MODES = {"ALIPAY_APP", "WECHAT_APP", "ALIPAY_QUICK"};

    /** Card number prefixes (BIN) the stand-in knows: prefix, bankCode, cardType (101 debit, 102 credit). */
    private static final String[][] BINS = {
            {"622202", "ICBC", "101"}, {"625330", "ICBC", "102"},
            {"622848", "ABC", "101"}, {"622836", "ABC", "102"},
            {"621661", "BOC", "101"}, {"625907", "BOC", "102"},
            {"621700", "CCB", "101"}, {"625964", "CCB", "102"},
            {"622588", "CMB", "101"}, {"622575", "CMB", "102"},
    };

    private WalletArea() {
    }

    // ------------------------------------------------------------------ state

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> parent, String key) {
        Object o = parent.get(key);
        if (!(o instanceof List)) {
            o = new ArrayList<Object>();
            parent.put(key, o);
        }
        return (List<Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    private static long userId(Call call) {
        return Store.num(call.user().get("id"));
    }

    /** The live wallet of a user (made empty on first use); call with store.data() locked. */
    private static Map<String, Object> wallet(Store store, long userId) {
        Map<String, Object> w = Store.object(Store.object(store.data(), "wallets"), String.valueOf(userId));
        if (w.get("balance") == null) {
            w.put("balance", "0.00");
        }
        return w;
    }

    private static BigDecimal money(Object o) {
        try {
            return o == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(o).trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void addBill(Map<String, Object> wallet, String type, BigDecimal amount, String no, String desc) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("payOrderNo", no);
        bill.put("billType", type);
        bill.put("billAmount", amount.toPlainString());
        bill.put("billDesc", desc);
        bill.put("createTime", now());
        list(wallet, "bills").add(0, bill);
    }

    private static void credit(Map<String, Object> wallet, BigDecimal amount, String no) {
        wallet.put("balance", money(wallet.get("balance")).add(amount).toPlainString());
        addBill(wallet, "1", amount, no, "余额充值");
    }

    /** The live order with this id of the user, or null; call with store.data() locked. */
    private static Map<String, Object> order(Store store, long userId, String orderId) {
        if (orderId == null) {
            return null;
        }
        for (Map<String, Object> o : Store.maps(list(store.data(), "orders"))) {
            if (orderId.equals(String.valueOf(o.get("id"))) && Store.num(o.get("userId")) == userId) {
                return o;
            }
        }
        return null;
    }

    /** The user's order still waiting for payment, or null once the call is refused; call with store.data() locked. */
    private static Map<String, Object> payable(Call call, long userId, String orderId) throws Exception {
        Map<String, Object> o = order(call.store, userId, orderId);
        if (o == null || !"WAIT_FOR_PAY".equals(o.get("status"))) {
            call.fail(o == null ? "订单不存在" : "该订单已支付");
            return null;
        }
        return o;
    }

    private static BigDecimal due(Map<String, Object> order) {
        BigDecimal d = money(order.get("policyPay"));
        return d == null ? BigDecimal.ZERO : d;
    }

    private static void markPaid(Map<String, Object> order, String payMode) {
        order.put("status", "PAYED");
        order.put("statusStr", "已支付");
        order.put("payMode", payMode);
        order.put("payTime", now());
    }

    /** The gateway stand-in's answer for a trade: paid only when a test said so. */
    private static boolean gatewayPaid(Store store) {
        return Boolean.TRUE.equals(store.data().get("gatewayPaid"));
    }

    /** Whether the gateway reports this trade paid. */
    private static boolean paid(Map<String, Object> trade) {
        return Boolean.TRUE.equals(trade.get("gatewayPaid"));
    }

    private static Map<String, Object> newTrade(Store store, long userId, String kind, String payMode) {
        Map<String, Object> t = new LinkedHashMap<>();
        String no = (kind.equals("recharge") ? "CZ" : "ZF") + System.currentTimeMillis()
                + (int) (Math.random() * 900 + 100);
        t.put("tradeNo", no);
        t.put("userId", userId);
        t.put("kind", kind);
        t.put("payMode", payMode);
        t.put("state", "WAIT");
        t.put("createdAt", now());
        // the gateway's answer for this payment, as a test set it before the payment was made
        t.put("gatewayPaid", gatewayPaid(store));
        Store.object(store.data(), "trades").put(no, t);
        return t;
    }

    /**
     * Settles the user's waiting Alipay / WeChat recharges and WeChat order trades the gateway
     * reports paid; call with store.data() locked.
     */
    static void settleTrades(Store store, long userId) {
        for (Object o : Store.object(store.data(), "trades").values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> t = (Map<String, Object>) o;
            if ("recharge".equals(t.get("kind")) && "WAIT".equals(t.get("state")) && Store.num(t.get("userId")) == userId
                    && t.get("bindId") == null && t.get("card") == null && paid(t)) {
                t.put("state", "PAID");
                credit(wallet(store, userId), money(t.get("amount")), String.valueOf(t.get("tradeNo")));
            } else if ("order".equals(t.get("kind")) && "WECHAT_APP".equals(t.get("payMode")) && "WAIT".equals(t.get("state"))
                    && Store.num(t.get("userId")) == userId && paid(t)) {
                Map<String, Object> order = order(store, userId, String.valueOf(t.get("orderId")));
                t.put("state", "PAID");
                if (order != null && "WAIT_FOR_PAY".equals(order.get("status"))) {
                    markPaid(order, "WECHAT_APP");
                }
            }
        }
    }

    // ------------------------------------------------------------------ wallet and bills

    /** BALANCE_URL: the balance as text, e.g. "500.00". */
    static void balance(Call call) throws Exception {
        String balance;
        synchronized (call.store.data()) {
            settleTrades(call.store, userId(call));
            balance = String.valueOf(wallet(call.store, userId(call)).get("balance"));
        }
        call.ok(balance);
    }

    /**
     * BILL_LIST_URL: the user's bills, newest first, paged as MyBillListBean; billType "1"
     * (recharge) or "2" (expend) keeps one kind, startDate / endDate (yyyy-MM-dd) bound the day.
     */
    static void bills(Call call) throws Exception {
        String type = call.param("billType");
        String start = call.param("startDate");
        String end = call.param("endDate");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            settleTrades(call.store, userId(call));
            for (Map<String, Object> b : Store.maps(list(wallet(call.store, userId(call)), "bills"))) {
                String t = String.valueOf(b.get("createTime"));
                String day = t.length() >= 10 ? t.substring(0, 10) : t;
                if ((type != null && !type.equals(b.get("billType")))
                        || (start != null && day.compareTo(start.length() > 10 ? start.substring(0, 10) : start) < 0)
                        || (end != null && day.compareTo(end.length() > 10 ? end.substring(0, 10) : end) > 0)) {
                    continue;
                }
                out.add(new LinkedHashMap<>(b));
            }
        }
        AppArea.sortBy(out, "createTime", true);
        call.ok(Paging.page(out, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    // ------------------------------------------------------------------ pay modes and pre-payments

    /**
     * PAYMENT_INFO_URL: PolicyPayModelBean. With an orderId: the order's premium, the wallet
     * balance and all modes; without: a recharge of walletAmount, without the wallet mode.
     */
    static void payInfo(Call call) throws Exception {
        String orderId = call.param("orderId");
        Map<String, Object> info = new LinkedHashMap<>();
        String[] modes;
        synchronized (call.store.data()) {
            long uid = userId(call);
            settleTrades(call.store, uid);
            BigDecimal balance = money(wallet(call.store, uid).get("balance"));
            if (orderId != null) {
                Map<String, Object> o = payable(call, uid, orderId);
                if (o == null) {
                    return;
                }
                info.put("amount", due(o));
                modes = ORDER_MODES;
            } else {
                BigDecimal amount = money(call.param("walletAmount"));
                info.put("amount", amount == null ? BigDecimal.ZERO : amount);
                modes = RECHARGE_MODES;
            }
            info.put("walletRemaining", balance);
        }
        List<Object> payModes = new ArrayList<>();
        for (String m : modes) {
            Map<String, Object> mode = new LinkedHashMap<>();
            mode.put("payMode", m);
            payModes.add(mode);
        }
        info.put("payModes", payModes);
        call.ok(info);
    }

    /** A recharge amount from walletAmount: whole or decimal yuan, 1 to 5000; null after a refusal. */
    private static BigDecimal rechargeAmount(Call call) throws Exception {
        BigDecimal amount = money(call.param("walletAmount"));
        if (amount == null || amount.compareTo(BigDecimal.ONE) < 0 || amount.compareTo(new BigDecimal("5000")) > 0) {
            call.fail("充值金额应在1至5000元之间");
            return null;
        }
        return amount;
    }

    /**
     * WALLET_PRE_URL {walletAmount, payMode[, bindId]}: a recharge trade. ALIPAY_APP answers the
     * trade number (the Alipay token); ALIPAY_QUICK with a bound card sends an SMS code to the
     * card's mobile and answers the record id.
     */
    static void walletPre(Call call) throws Exception {
        BigDecimal amount = rechargeAmount(call);
        if (amount == null) {
            return;
        }
        pre(call, "recharge", null, amount);
    }

    /**
     * PAYMENT_PRE_URL {orderId, payMode[, bindId]}: an order's trade, as {@link #walletPre}.
     */
    static void paymentPre(Call call) throws Exception {
        Map<String, Object> o;
        synchronized (call.store.data()) {
            o = payable(call, userId(call), call.param("orderId"));
        }
        if (o == null) {
            return;
        }
        pre(call, "order", String.valueOf(o.get("id")), due(o));
    }

    private static void pre(Call call, String kind, String orderId, BigDecimal amount) throws Exception {
        String payMode = call.param("payMode");
        String bindId = call.param("bindId");
        String mobile = null;
        Map<String, Object> t;
        synchronized (call.store.data()) {
            long uid = userId(call);
            Map<String, Object> card = null;
            if ("ALIPAY_QUICK".equals(payMode)) {
                card = card(call.store, uid, bindId);
                if (card == null) {
                    call.fail("请选择银行卡");
                    return;
                }
            } else if (!"ALIPAY_APP".equals(payMode)) {
                call.fail("不支持的支付方式");
                return;
            }
            t = newTrade(call.store, uid, kind, payMode);
            t.put("amount", amount.toPlainString());
            t.put("orderId", orderId);
            if (card != null) {
                t.put("bindId", bindId);
                mobile = String.valueOf(card.get("bankMobile"));
                t.put("mobile", mobile);
            }
        }
        if (mobile != null) {
            call.store.sendSmsCode(mobile, "quickPay");
        }
        call.ok(t.get("tradeNo"));
    }

    /**
     * WECHAT_PRE_URL {walletAmount | orderId, payMode}: a WeChat trade; answers the pay request
     * (appid, partnerid, prepayid, noncestr, timestamp, package, sign) as JSON text.
     */
    static void wechatPre(Call call) throws Exception {
        String orderId = call.param("orderId");
        BigDecimal amount;
        String kind;
        if (orderId != null) {
            Map<String, Object> o;
            synchronized (call.store.data()) {
                o = payable(call, userId(call), orderId);
            }
            if (o == null) {
                return;
            }
            amount = due(o);
            kind = "order";
        } else {
            amount = rechargeAmount(call);
            if (amount == null) {
                return;
            }
            kind = "recharge";
        }
        Map<String, Object> t;
        synchronized (call.store.data()) {
            t = newTrade(call.store, userId(call), kind, "WECHAT_APP");
            t.put("amount", amount.toPlainString());
            t.put("orderId", orderId);
        }
        Map<String, Object> req = new LinkedHashMap<>();
        req.put("appid", "YOUR_WECHAT_APP_ID");
        req.put("partnerid", "1900000109");
        req.put("prepayid", "wx" + t.get("tradeNo"));
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.put("package", "Sign=WXPay");
        req.put("sign", Integer.toHexString((t.get("tradeNo") + "|" + amount).hashCode()).toUpperCase());
        call.ok(com.alibaba.fastjson.JSON.toJSONString(req));
    }

    /**
     * PAYMENT_CLIENT_RESULT_URL (orderId, respCode): the app reports the Alipay result; the
     * order's trade is checked with the gateway and the order marked paid when it is.
     */
    static void clientResult(Call call) throws Exception {
        String orderId = call.param("orderId");
        synchronized (call.store.data()) {
            Map<String, Object> o = order(call.store, userId(call), orderId);
            if (o == null) {
                call.fail("订单不存在");
                return;
            }
            if (!"WAIT_FOR_PAY".equals(o.get("status"))) {
                call.ok("支付成功", "支付成功");
                return;
            }
            Map<String, Object> trade = null;
            for (Object x : Store.object(call.store.data(), "trades").values()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> t = (Map<String, Object>) x;
                if (orderId.equals(t.get("orderId")) && "ALIPAY_APP".equals(t.get("payMode")) && "WAIT".equals(t.get("state"))) {
                    trade = t;
                }
            }
            if (trade == null || !paid(trade)) {
                call.fail("订单未支付成功");
                return;
            }
            trade.put("state", "PAID");
            markPaid(o, "ALIPAY_APP");
        }
        call.ok("支付成功", "支付成功");
    }

    // ------------------------------------------------------------------ bank cards

    /** The live bound card with this bindId of the user, or null; call with store.data() locked. */
    private static Map<String, Object> card(Store store, long userId, String bindId) {
        if (bindId == null) {
            return null;
        }
        for (Map<String, Object> c : Store.maps(list(wallet(store, userId), "cards"))) {
            if (bindId.equals(String.valueOf(c.get("bindId")))) {
                return c;
            }
        }
        return null;
    }

    private static String bankName(Store store, String code) {
        for (Map<String, Object> b : store.seedList("banks")) {
            if (code.equals(b.get("bankCode"))) {
                return String.valueOf(b.get("bankName"));
            }
        }
        return code;
    }

    /** BIND_CARDS_URL: the user's bound cards (PaymentBankBean list, numbers masked). */
    static void bindCards(Call call) throws Exception {
        List<Object> out = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> c : Store.maps(list(wallet(call.store, userId(call)), "cards"))) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.remove("fullCardNo");
                row.remove("cardName");
                row.remove("idCard");
                out.add(row);
            }
        }
        call.ok(out);
    }

    /** CARD_BIN_URL (cardNo): the bank and card type of a number (BinBankBean). */
    static void cardBin(Call call) throws Exception {
        String no = call.param("cardNo");
        no = no == null ? "" : no.replace(" ", "");
        if (!no.matches("\\d{16,19}")) {
            call.fail("银行卡号有误");
            return;
        }
        for (String[] bin : BINS) {
            if (no.startsWith(bin[0])) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("bankCode", bin[1]);
                bean.put("bankName", bankName(call.store, bin[1]));
                bean.put("cardType", bin[2]);
                call.ok(bean);
                return;
            }
        }
        call.fail("暂不支持该银行卡");
    }

    /**
     * LIGHT_SPEED_PAY_URL (JSON card data + orderId) and WALLET_LIGHT_SPEED_PAY_URL (+ walletAmount):
     * pre-binds a card to pay an order or recharge: checks the card data, keeps it on a trade,
     * sends an SMS code to the card's mobile and answers the record id.
     */
    static void lightSpeedPay(Call call) throws Exception {
        preBind(call, false);
    }

    static void walletLightSpeedPay(Call call) throws Exception {
        preBind(call, true);
    }

    private static void preBind(Call call, boolean recharge) throws Exception {
        String cardNo = call.param("bankCardNo");
        String bankCode = call.param("bankCode");
        String cardType = call.param("cardType");
        String mobile = call.param("mobile");
        String idCard = call.param("idCard");
        if (cardNo == null || bankCode == null || call.param("cardName") == null || idCard == null || mobile == null) {
            call.fail("请填写完整的银行卡信息");
            return;
        }
        if (!mobile.matches("1\\d{10}")) {
            call.fail("银行预留手机号有误");
            return;
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            call.fail("身份证号码有误");
            return;
        }
        if ("102".equals(cardType) && (call.param("validDate") == null || call.param("cvv") == null)) {
            call.fail("请填写信用卡有效期和安全码");
            return;
        }
        BigDecimal amount;
        String orderId = null;
        if (recharge) {
            amount = rechargeAmount(call);
            if (amount == null) {
                return;
            }
        } else {
            Map<String, Object> o;
            synchronized (call.store.data()) {
                o = payable(call, userId(call), call.param("orderId"));
            }
            if (o == null) {
                return;
            }
            amount = due(o);
            orderId = String.valueOf(o.get("id"));
        }
        Map<String, Object> t;
        synchronized (call.store.data()) {
            t = newTrade(call.store, userId(call), recharge ? "recharge" : "order", "ALIPAY_QUICK");
            t.put("amount", amount.toPlainString());
            t.put("orderId", orderId);
            t.put("mobile", mobile);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("bankName", call.param("bankName") == null ? bankName(call.store, bankCode) : call.param("bankName"));
            card.put("bankCode", bankCode);
            card.put("fullCardNo", cardNo.replace(" ", ""));
            card.put("cardType", cardType);
            card.put("cardName", call.param("cardName"));
            card.put("idCard", idCard);
            card.put("bankMobile", mobile);
            t.put("card", card);
        }
        call.store.sendSmsCode(mobile, "quickPay");
        call.ok(t.get("tradeNo"));
    }

    /** Binds a card from a pre-bind trade; call with store.data() locked. Returns its bindId. */
    private static String bind(Store store, long userId, Map<String, Object> data) {
        Map<String, Object> wallet = wallet(store, userId);
        String full = String.valueOf(data.get("fullCardNo"));
        for (Map<String, Object> c : Store.maps(list(wallet, "cards"))) {
            if (full.equals(c.get("fullCardNo"))) {
                return String.valueOf(c.get("bindId"));
            }
        }
        // a counter ("lastBindId"), so that an unbound card's id is not handed out again
        long id = Math.max(9000, Store.num(store.data().get("lastBindId")));
        for (Object w : Store.object(store.data(), "wallets").values()) {
            for (Map<String, Object> c : Store.maps(list(castMap(w), "cards"))) {
                id = Math.max(id, Store.num(c.get("bindId")));
            }
        }
        id++;
        store.data().put("lastBindId", id);
        Map<String, Object> card = new LinkedHashMap<>(data);
        card.put("bindId", String.valueOf(id));
        card.put("cardNo", "**** **** **** " + full.substring(full.length() - 4));
        card.put("logoUrl", "http://www.insureapp.example/staticweb/images/bank_" + data.get("bankCode") + ".png");
        card.put("bgImgUrl", "http://www.insureapp.example/staticweb/images/bank_bg_" + data.get("bankCode") + ".png");
        card.put("selected", false);
        card.put("itemType", 0);
        list(wallet, "cards").add(card);
        return String.valueOf(id);
    }

    /** REMOVE_BIND_URL {"bindId"}: unbinds one of the user's cards. */
    static void removeBind(Call call) throws Exception {
        String bindId = call.param("bindId");
        synchronized (call.store.data()) {
            Map<String, Object> c = card(call.store, userId(call), bindId);
            if (c == null) {
                call.fail("银行卡不存在");
                return;
            }
            list(wallet(call.store, userId(call)), "cards").remove(c);
        }
        call.ok("解绑成功");
    }

    /**
     * QUICK_PAY_URL (recordId, orderId, smsCode) and WALLET_QUICK_PAY_URL (recordId, smsCode):
     * checks the code sent for the trade, binds a new card, then charges the card through the
     * gateway: paid → the order is paid / the wallet credited; unpaid → refused.
     */
    static void quickPay(Call call) throws Exception {
        cardPay(call, false);
    }

    static void walletQuickPay(Call call) throws Exception {
        cardPay(call, true);
    }

    @SuppressWarnings("unchecked")
    private static void cardPay(Call call, boolean recharge) throws Exception {
        String recordId = call.param("recordId");
        long uid = userId(call);
        Map<String, Object> t;
        synchronized (call.store.data()) {
            t = recordId == null ? null : (Map<String, Object>) Store.object(call.store.data(), "trades").get(recordId);
        }
        if (t == null || Store.num(t.get("userId")) != uid || !"ALIPAY_QUICK".equals(t.get("payMode"))
                || !(recharge ? "recharge" : "order").equals(t.get("kind"))) {
            call.fail("支付记录不存在");
            return;
        }
        if (!"WAIT".equals(t.get("state"))) {
            call.fail("该笔支付已处理");
            return;
        }
        String refused = call.store.useSmsCode(String.valueOf(t.get("mobile")), call.param("smsCode"));
        if (refused != null) {
            call.fail(refused);
            return;
        }
        synchronized (call.store.data()) {
            if (t.get("card") instanceof Map) {
                t.put("bindId", bind(call.store, uid, (Map<String, Object>) t.get("card")));
                t.remove("card");
            }
            if (!paid(t)) {
                t.put("state", "FAILED");
                call.fail("银行扣款未成功，请稍后再试");
                return;
            }
            t.put("state", "PAID");
            if (recharge) {
                credit(wallet(call.store, uid), money(t.get("amount")), String.valueOf(t.get("tradeNo")));
            } else {
                Map<String, Object> o = payable(call, uid, String.valueOf(t.get("orderId")));
                if (o == null) {
                    return;
                }
                markPaid(o, "ALIPAY_QUICK");
            }
        }
        call.ok(recharge ? "充值成功" : "支付成功", t.get("tradeNo"));
    }

    // ------------------------------------------------------------------ pay password and wallet pay

    /** VALIDATE_FIRST_PAY_URL: true while the user has no pay password yet. */
    static void validateFirstPay(Call call) throws Exception {
        call.ok(call.user().get("payPassword") == null);
    }

    private static String pwdDigest(Call call, String name) {
        String v = call.param(name);
        return v == null ? null : v.toLowerCase();
    }

    /** PAY_PWD_URL (payPassword, rePayPassword as digests): sets the first pay password. */
    static void setPayPwd(Call call) throws Exception {
        String pwd = pwdDigest(call, "payPassword");
        if (pwd == null || !pwd.equals(pwdDigest(call, "rePayPassword"))) {
            call.fail("两次输入的密码不一致");
            return;
        }
        if (call.user().get("payPassword") != null) {
            call.fail("支付密码已设置");
            return;
        }
        savePayPwd(call, pwd);
        call.ok("支付密码设置成功", null);
    }

    private static void savePayPwd(Call call, String pwd) {
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("payPassword", pwd);
        changes.put("bindPayPwd", true);
        call.store.updateUser(userId(call), changes);
    }

    /**
     * VALIDATE_PAY_PWD_SMS_CODE_URL (mobile, paySmsCode): checks the code sent to the user's own
     * number and answers a one-time token for UPDATE_PAY_PWD_URL.
     */
    static void validatePayPwdSms(Call call) throws Exception {
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.equals(call.user().get("mobile"))) {
            call.fail("请使用本账号绑定的手机号");
            return;
        }
        String refused = call.store.useSmsCode(mobile, call.param("paySmsCode"));
        if (refused != null) {
            call.fail(refused);
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (call.store.data()) {
            Store.object(call.store.data(), "payPwdTokens").put(token, userId(call));
        }
        call.ok(token);
    }

    /** UPDATE_PAY_PWD_URL (payPassword, rePayPassword, tokenId): a new pay password after the SMS check. */
    static void updatePayPwd(Call call) throws Exception {
        String pwd = pwdDigest(call, "payPassword");
        String token = call.param("tokenId");
        synchronized (call.store.data()) {
            Object owner = token == null ? null : Store.object(call.store.data(), "payPwdTokens").get(token);
            if (owner == null || Store.num(owner) != userId(call)) {
                call.fail("验证已失效，请重新获取验证码");
                return;
            }
            if (pwd == null || !pwd.equals(pwdDigest(call, "rePayPassword"))) {
                call.fail("两次输入的密码不一致");
                return;
            }
            Store.object(call.store.data(), "payPwdTokens").remove(token);
        }
        savePayPwd(call, pwd);
        call.ok("支付密码修改成功", null);
    }

    /** Null when the payPassword sent matches the user's, else the refusal text. */
    private static String checkPayPwd(Call call) {
        Object stored = call.user().get("payPassword");
        if (stored == null) {
            return "请先设置支付密码";
        }
        String pwd = pwdDigest(call, "payPassword");
        return stored.equals(pwd) ? null : "支付密码错误";
    }

    /** INPUT_PAY_PWD_URL (payPassword): checks the pay password. */
    static void inputPayPwd(Call call) throws Exception {
        String refused = checkPayPwd(call);
        if (refused != null) {
            call.fail(refused);
            return;
        }
        call.ok("支付密码正确", null);
    }

    /**
     * WALLET_PAY_URL (orderId, payPassword): pays a waiting order from the wallet: the balance
     * goes down by the premium, an expense bill is written and the order is marked paid.
     */
    static void walletPay(Call call) throws Exception {
        String refused = checkPayPwd(call);
        if (refused != null) {
            call.fail(refused);
            return;
        }
        long uid = userId(call);
        synchronized (call.store.data()) {
            Map<String, Object> o = payable(call, uid, call.param("orderId"));
            if (o == null) {
                return;
            }
            Map<String, Object> w = wallet(call.store, uid);
            BigDecimal amount = due(o);
            BigDecimal balance = money(w.get("balance"));
            if (balance.compareTo(amount) < 0) {
                call.fail("钱包余额不足");
                return;
            }
            w.put("balance", balance.subtract(amount).toPlainString());
            addBill(w, "2", amount, String.valueOf(o.get("orderNo")), "保单支付-" + o.get("productName"));
            markPaid(o, "PAY_APP");
        }
        call.ok("支付成功", null);
    }

    // ------------------------------------------------------------------ test read-outs

    /** standin/gatewayPaid?paid=true|false: how the gateway stand-in answers from now on. */
    static void testGatewayPaid(Call call) throws Exception {
        call.store.setGatewayPaid("true".equals(call.param("paid")));
        call.text(200, "text/plain;charset=UTF-8", "ok");
    }
}
