// Stand-in for the app's backend: buying a single-ticket policy (form template, cities, saved holders, validating, placing and changing orders).
package standin.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.alibaba.fastjson.JSON;

/**
 * The purchase form of a productType is the seed's "templates" entry (InsuranceModleBean sections;
 * the field type codes are those of InsuranceBuyCommonBean.typeStrs). Orders placed here go into
 * the seed's "orders" list through {@link PolicyArea#addOrder}, so the policy screens list them and
 * the wallet pays them; each keeps the submitted form under "form" so it can be opened again
 * (buy again, modify). Saved policy holders / insured are the seed's "holders" (AddCustomerBean
 * fields plus "userId").
 */
final class InsureArea {

    /** Form keys whose value the server checks, with the refusal shown when one is missing. */
    private static final String[][] REQUIRED = {
            {"policyHolder", "请填写投保人"},
            {"byPolicyHolder", "请填写被保人"},
            {"goodsName", "请填写货物名称"},
            {"transportFrom", "请选择起运地"},
            {"transportTo", "请选择目的地"},
            {"transportDate", "请选择起运时间"},
            {"transportCarno", "请选择车牌号"},
    };

    /** Order fields that mirror a form key of the same name. */
    private static final String[] MIRRORED = {"policyHolder", "byPolicyHolder", "transportFrom", "transportTo", "transportCarno"};
    /** The form's labels of those fields, as a change's history entry names them. */
    private static final String[] MIRRORED_LABELS = {"投保人", "被保人", "起运地", "目的地", "车牌号"};

    private InsureArea() {
    }

    // ------------------------------------------------------------------ state

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o).trim();
    }

    private static long userId(Call call) {
        return Store.num(call.user().get("id"));
    }

    /** The valid seed product with this id, or null. */
    private static Map<String, Object> product(Call call, String productId) {
        for (Map<String, Object> p : call.store.seedList("products")) {
            if (AppArea.valid(p) && text(p.get("productId")).equals(text(productId))) {
                return p;
            }
        }
        return null;
    }

    /** The live order with this id of the caller, or null; call with the data locked. */
    private static Map<String, Object> order(Call call, String orderId) {
        for (Map<String, Object> o : Store.maps(call.store.data().get("orders"))) {
            if (text(o.get("id")).equals(text(orderId)) && Store.num(o.get("userId")) == userId(call)) {
                return o;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ------------------------------------------------------------------ the form

    /**
     * InsuranceModleBean of a product: its facts and a deep copy of its productType's sections,
     * each field's value taken from values (when given) by key; a city field gets "code|name" when
     * the matching code is known.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> template(Call call, Map<String, Object> product, Map<String, Object> values) {
        Map<String, Object> templates = call.store.seedObject("templates");
        Object form = templates.get(text(product.get("productType")));
        if (!(form instanceof Map)) {
            return null;
        }
        Map<String, Object> copy = (Map<String, Object>) JSON.parse(JSON.toJSONString(form));
        if (values != null) {
            for (Map<String, Object> section : Store.maps(copy.get("sections"))) {
                for (Map<String, Object> field : Store.maps(section.get("fields"))) {
                    String key = text(field.get("key"));
                    String value = text(values.get(key));
                    String code = text(values.get(key + "Code"));
                    if ("city".equals(field.get("type")) && !value.isEmpty() && !code.isEmpty()) {
                        value = code + "|" + value;
                    }
                    if (values.containsKey(key)) {
                        field.put("value", value);
                    }
                }
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("productId", Store.num(product.get("productId")));
        bean.put("productName", product.get("productName"));
        bean.put("productType", product.get("productType"));
        bean.put("productCode", product.get("productCode"));
        bean.put("productUrl", product.get("h5Url"));
        bean.put("rate", product.get("insuranceRate"));
        bean.put("minInsuranceFee", product.get("minInsuranceFee"));
        bean.put("couponAmount", "");
        bean.put("couponId", 0);
        bean.put("sections", copy.get("sections"));
        return bean;
    }

    /** PRODUCT_TEMPLATE_URL: the empty purchase form of a product (productType, productId). */
    static void productTemplate(Call call) throws Exception {
        Map<String, Object> product = product(call, call.param("productId"));
        Map<String, Object> bean = product == null ? null : template(call, product, null);
        if (bean == null) {
            call.fail("该产品暂不支持在线投保");
            return;
        }
        call.ok(bean);
    }

    /**
     * QUERY_ORDER_PRODUCT_TEMPLATE_URL: the form of one of the caller's orders (orderId) filled
     * with that order's values, to buy again (flag "K") or to modify / show it (flag "U"). An
     * order placed elsewhere (no saved form) is filled from its own fields.
     */
    @SuppressWarnings("unchecked")
    static void orderTemplate(Call call) throws Exception {
        Map<String, Object> bean;
        synchronized (call.store.data()) {
            Map<String, Object> o = order(call, call.param("orderId"));
            if (o == null) {
                call.fail("保单不存在");
                return;
            }
            Map<String, Object> values = new LinkedHashMap<>();
            if (o.get("form") instanceof Map) {
                values.putAll((Map<String, Object>) o.get("form"));
            } else {
                values.putAll(o);
                values.put("policyAmount", o.get("amount"));
                values.put("smsToPhone", o.get("phone"));
            }
            Map<String, Object> product = product(call, text(o.get("productId")));
            bean = product == null ? null : template(call, product, values);
        }
        if (bean == null) {
            call.fail("该产品暂不支持在线投保");
            return;
        }
        call.ok(bean);
    }

    /**
     * ORDER_CITY_INFO_URL: the provinces (no parentCode) or the cities of one province
     * (parentCode) as CitySelectBean entries.
     */
    static void cities(Call call) throws Exception {
        String parent = call.param("parentCode");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : call.store.seedList("cities")) {
            if (text(c.get("parentCode")).equals(parent == null ? "0" : parent)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("code", c.get("code"));
                row.put("name", c.get("name"));
                out.add(row);
            }
        }
        call.ok(out);
    }

    /** FIND_HOLDER_TYPE_URL: the caller's saved holders of one type, newest first, paged as AddCustomerListBean. */
    static void holders(Call call) throws Exception {
        String type = call.param("type");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> h : Store.maps(call.store.data().get("holders"))) {
                if (Store.num(h.get("userId")) == userId(call) && text(h.get("type")).equals(text(type))) {
                    Map<String, Object> row = new LinkedHashMap<>(h);
                    row.remove("userId");
                    out.add(row);
                }
            }
        }
        AppArea.sortBy(out, "id", true);
        call.ok(Paging.page(out, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    // ------------------------------------------------------------------ checking and placing

    /** The form of a request: the JSON body's entries as text. */
    private static Map<String, Object> form(Call call) {
        Map<String, Object> form = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : call.json.entrySet()) {
            form.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return form;
    }

    /** The refusal for a form, or null when it may be placed. */
    private static String refusal(Map<String, Object> form, Map<String, Object> product) {
        if (product == null) {
            return "产品不存在";
        }
        for (String[] r : REQUIRED) {
            if (text(form.get(r[0])).isEmpty()) {
                return r[1];
            }
        }
        BigDecimal amount = amount(form.get("policyAmount"));
        if (amount == null || amount.signum() <= 0) {
            return "请填写正确的保险金额";
        }
        if ("1".equals(text(form.get("isShowPhone"))) && !text(form.get("smsToPhone")).matches("1\\d{10}")) {
            return "请填写正确的手机号码";
        }
        return null;
    }

    private static BigDecimal amount(Object o) {
        try {
            return new BigDecimal(text(o));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The premium: amount × rate (per ten thousand) × 0.0001, at least the product's minimum, to the cent. */
    private static BigDecimal premium(BigDecimal amount, Map<String, Object> product) {
        BigDecimal rate = amount(product.get("insuranceRate"));
        BigDecimal min = amount(product.get("minInsuranceFee"));
        BigDecimal pay = amount.multiply(rate == null ? BigDecimal.ZERO : rate).multiply(new BigDecimal("0.0001"));
        if (min != null && pay.compareTo(min) < 0) {
            pay = min;
        }
        return pay.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** Puts a checked form on an order: the form itself and the order fields it decides. */
    private static void apply(Map<String, Object> order, Map<String, Object> form, Map<String, Object> product) {
        Map<String, Object> kept = new LinkedHashMap<>(form);
        kept.remove("orderId");
        BigDecimal amount = amount(form.get("policyAmount"));
        String pay = premium(amount, product).toPlainString();
        kept.put("policyPay", pay);
        kept.put("policyRate", text(product.get("insuranceRate")));
        order.put("form", kept);
        for (String f : MIRRORED) {
            order.put(f, text(form.get(f)));
        }
        String day = text(form.get("transportDate"));
        order.put("transportDate", day.length() > 10 ? day.substring(0, 10) : day);
        order.put("policyDateBegin", order.get("transportDate"));
        order.put("amount", amount.stripTrailingZeros().toPlainString());
        order.put("policyPay", pay);
        order.put("phone", text(form.get("smsToPhone")));
    }

    /**
     * CREATE_VALIDATE_URL: checks a filled form (JSON body) before it is confirmed; with orderId
     * (a change to an issued policy) that order must be the caller's.
     */
    static void validate(Call call) throws Exception {
        Map<String, Object> form = form(call);
        String orderId = call.params.get("orderId");
        if (orderId != null) {
            synchronized (call.store.data()) {
                if (order(call, orderId) == null) {
                    call.fail("保单不存在");
                    return;
                }
            }
        }
        String refusal = refusal(form, product(call, text(form.get("productId"))));
        if (refusal != null) {
            call.fail(refusal);
            return;
        }
        call.ok("校验通过", null);
    }

    /**
     * CREATE_POLICY_ORDER_URL: places the confirmed form (JSON InsuranceConfirmBean) as an unpaid
     * order and answers its id. With the orderId of the caller's unpaid order, that order is
     * replaced instead.
     */
    static void createOrder(Call call) throws Exception {
        Map<String, Object> form = form(call);
        Map<String, Object> product = product(call, text(form.get("productId")));
        String refusal = refusal(form, product);
        if (refusal != null) {
            call.fail(refusal);
            return;
        }
        String orderId = text(form.get("orderId"));
        synchronized (call.store.data()) {
            Map<String, Object> o = orderId.isEmpty() ? null : order(call, orderId);
            if (o != null) {
                if (!"WAIT_FOR_PAY".equals(o.get("status"))) {
                    call.fail("该保单已支付，不能重复提交");
                    return;
                }
                apply(o, form, product);
                call.ok(text(o.get("id")));
                return;
            }
            o = new LinkedHashMap<>();
            o.put("userId", userId(call));
            o.put("productId", Store.num(product.get("productId")));
            o.put("productType", product.get("productType"));
            o.put("productName", product.get("productName"));
            o.put("productCode", product.get("productCode"));
            o.put("policyNo", "");
            o.put("status", "WAIT_FOR_PAY");
            o.put("statusStr", "待支付");
            o.put("policyRate", text(product.get("insuranceRate")));
            o.put("minPolicyPay", text(product.get("minInsuranceFee")));
            o.put("isOp", "0");
            o.put("opAmount", "");
            o.put("createdAt", now());
            o.put("jbcLogoUrl", product.get("logoUrl"));
            apply(o, form, product);
            int id = PolicyArea.addOrder(call.store, o);
            o.put("fileUrlName", "policy_" + o.get("orderNo"));
            call.ok(String.valueOf(id));
        }
    }

    /**
     * UPDATE_POLICY_ORDER_URL: a change (JSON body) to the caller's issued order (?orderId) is
     * checked and kept until UPDATE_POLICY_URL applies it. The insured amount of an issued policy
     * cannot change.
     */
    @SuppressWarnings("unchecked")
    static void updateOrder(Call call) throws Exception {
        Map<String, Object> form = form(call);
        String orderId = call.params.get("orderId");
        synchronized (call.store.data()) {
            Map<String, Object> o = order(call, orderId);
            if (o == null || "WAIT_FOR_PAY".equals(o.get("status"))) {
                call.fail("保单不存在");
                return;
            }
            Map<String, Object> product = product(call, text(o.get("productId")));
            String refusal = refusal(form, product);
            BigDecimal issued = amount(o.get("amount"));
            if (refusal == null && issued != null && amount(form.get("policyAmount")).compareTo(issued) != 0) {
                refusal = "已出单保单不能修改保险金额";
            }
            if (refusal != null) {
                call.fail(refusal);
                return;
            }
            o.put("pendingChange", form);
            call.ok(text(o.get("id")));
        }
    }

    /** UPDATE_POLICY_URL: applies the kept change to the caller's issued order (orderId). */
    @SuppressWarnings("unchecked")
    static void applyUpdate(Call call) throws Exception {
        synchronized (call.store.data()) {
            Map<String, Object> o = order(call, call.param("orderId"));
            if (o == null || !(o.get("pendingChange") instanceof Map)) {
                call.fail("没有待提交的修改");
                return;
            }
            Map<String, Object> before = new LinkedHashMap<>(o);
            apply(o, (Map<String, Object>) o.remove("pendingChange"), product(call, text(o.get("productId"))));
            o.put("updatedAt", now());
            StringBuilder info = new StringBuilder();
            for (int i = 0; i < MIRRORED.length; i++) {
                if (!text(before.get(MIRRORED[i])).equals(text(o.get(MIRRORED[i])))) {
                    info.append(info.length() == 0 ? "" : "；").append(MIRRORED_LABELS[i]).append("：")
                            .append(text(before.get(MIRRORED[i]))).append(" 改为 ").append(text(o.get(MIRRORED[i])));
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("updateInfo", info.toString());
            entry.put("updateTime", String.valueOf(System.currentTimeMillis()));
            entry.put("status", "2");
            entry.put("remark", "已更新");
            if (!(o.get("modifyHistory") instanceof List)) {
                o.put("modifyHistory", new ArrayList<Object>());
            }
            ((List<Object>) o.get("modifyHistory")).add(entry);
        }
        call.ok("保单修改成功", null);
    }
}
