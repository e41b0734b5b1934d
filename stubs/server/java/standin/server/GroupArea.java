// Stand-in for the app's backend: annual / employer (group) policy requests and the insured staff of group policies.
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Job types come from the seed map's "groupJobTypes" (product id to PeopleTypeListBean list; each
 * job of a type is a PeopleTypeBean with its yearly premium "policyAmount"). A group order keeps
 * its insured staff under "staff" (ReplacePeopleBean maps plus "typeId"), first copied from the
 * seed's "groupStaff" (order id to list); accepted changes are added to the order's
 * "replaceHistory", which the policy area serves. A person added to an issued policy pays the
 * premium pro rata to the days left of the policy year, as the app's summary shows it.
 */
final class GroupArea {

    private GroupArea() {
    }

    // ------------------------------------------------------------------ state

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The caller's group order with this id, or null; call with the data locked. */
    private static Map<String, Object> groupOrder(Call call, String orderId) {
        Map<String, Object> user = call.user();
        if (orderId == null || user == null) {
            return null;
        }
        for (Map<String, Object> o : Store.maps(call.store.data().get("orders"))) {
            if (orderId.equals(text(o.get("id"))) && Store.num(o.get("userId")) == Store.num(user.get("id"))
                    && "GROUP_PRODUCT_TYPE".equals(o.get("productType"))) {
                return o;
            }
        }
        return null;
    }

    /** The job types of a product (live seed maps). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> jobTypes(Store store, Object productId) {
        Object all = store.data().get("groupJobTypes");
        return all instanceof Map ? Store.maps(((Map<String, Object>) all).get(text(productId))) : new ArrayList<Map<String, Object>>();
    }

    /** The job (PeopleTypeBean) with this id among the product's types, with its type id under "typeId". */
    private static Map<String, Object> job(Store store, Object productId, long limitId) {
        for (Map<String, Object> type : jobTypes(store, productId)) {
            for (Map<String, Object> job : Store.maps(type.get("groupInsuranceProductLimitList"))) {
                if (Store.num(job.get("id")) == limitId) {
                    Map<String, Object> out = new LinkedHashMap<>(job);
                    out.put("typeId", type.get("id"));
                    return out;
                }
            }
        }
        return null;
    }

    /** The order's live staff list, first taken from the seed; unpaid people count as paid once the order is. */
    @SuppressWarnings("unchecked")
    private static List<Object> staff(Store store, Map<String, Object> order) {
        Object s = order.get("staff");
        if (!(s instanceof List)) {
            List<Object> list = new ArrayList<>();
            Object seed = store.data().get("groupStaff");
            if (seed instanceof Map) {
                for (Map<String, Object> p : Store.maps(((Map<String, Object>) seed).get(text(order.get("id"))))) {
                    list.add(new LinkedHashMap<>(p));
                }
            }
            order.put("staff", list);
            s = list;
        }
        if (!"WAIT_FOR_PAY".equals(order.get("status"))) {
            for (Map<String, Object> p : Store.maps(s)) {
                if (Boolean.TRUE.equals(p.get("byPay"))) {
                    p.remove("byPay");
                    p.put("payStatus", "0");
                }
            }
        }
        return (List<Object>) s;
    }

    private static long nextPeopleId(List<Object> staff) {
        long id = 8000;
        for (Map<String, Object> p : Store.maps(staff)) {
            id = Math.max(id, Store.num(p.get("id")));
        }
        return id + 1;
    }

    /**
     * A job's premium for the rest of the policy year: the yearly amount times (365 - days - 1) /
     * 365, days being those since the policy start (-1 before it starts), rounded up to 0.1; none
     * once a year has passed.
     */
    static BigDecimal premium(Map<String, Object> order, Map<String, Object> job) {
        long days = -1;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long start = day.parse(text(order.get("policyDateBegin"))).getTime();
            long today = day.parse(day.format(new Date())).getTime();
            days = Math.abs(today - start) / 86400000L;
            if (start > today && days >= 1) {
                days = -1;
            }
        } catch (ParseException e) {
            // no start date yet: the whole year
        }
        if (days >= 365) {
            return BigDecimal.ZERO.setScale(1);
        }
        double amount = Double.parseDouble(text(job.get("policyAmount")).isEmpty() ? "0" : text(job.get("policyAmount")));
        return new BigDecimal((amount * (365L - days - 1) / 365.0d) + "").setScale(1, RoundingMode.UP);
    }

    // ------------------------------------------------------------------ requesting a policy

    /**
     * CREATE_POLICY_TASK_URL (JSON: productId, productType, policyHolder, phone): a request for an
     * annual or group policy, kept as the caller's order. An annual one waits for review; a group
     * one starts tomorrow and waits for its staff and payment ("继续支付" in My policies).
     */
    static void createPolicyTask(Call call) throws Exception {
        String holder = call.param("policyHolder");
        String phone = call.param("phone");
        Map<String, Object> product = null;
        for (Map<String, Object> p : call.store.seedList("products")) {
            if (text(p.get("productId")).equals(call.param("productId"))) {
                product = p;
            }
        }
        if (product == null || "SINGLE_PRODUCT_TYPE".equals(product.get("productType"))) {
            call.fail("产品不存在");
            return;
        }
        if (holder == null || phone == null || !phone.matches("1\\d{10}")) {
            call.fail("请填写正确的投保人信息");
            return;
        }
        boolean group = "GROUP_PRODUCT_TYPE".equals(product.get("productType"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        String begin = day.format(c.getTime());
        c.add(Calendar.YEAR, 1);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("userId", call.user().get("id"));
        order.put("productId", product.get("productId"));
        order.put("productType", product.get("productType"));
        order.put("productName", product.get("productName"));
        order.put("productCode", product.get("productCode"));
        order.put("status", group ? "WAIT_FOR_PAY" : "AUDITING");
        order.put("statusStr", group ? "待支付" : "审核中");
        order.put("policyHolder", holder);
        order.put("byPolicyHolder", holder);
        order.put("phone", phone);
        order.put("policyPay", "0");
        order.put("isOp", "0");
        order.put("createdAt", now());
        order.put("policyDateBegin", begin);
        order.put("policyDateEnd", day.format(c.getTime()));
        order.put("jbcLogoUrl", product.get("logoUrl"));
        if (group) {
            order.put("staff", new ArrayList<Object>());
        }
        PolicyArea.addOrder(call.store, order);
        call.ok("提交成功", null);
    }

    // ------------------------------------------------------------------ job types and staff

    /** NEW_GROUP_JOB_TYPE_LIST_URL (productId): the product's job types, PeopleTypeListBean list. */
    static void jobTypeList(Call call) throws Exception {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> type : jobTypes(call.store, call.param("productId"))) {
                Map<String, Object> row = new LinkedHashMap<>(type);
                row.put("addUserNum", 0);
                out.add(row);
            }
        }
        if (out.isEmpty()) {
            call.fail("产品不存在");
            return;
        }
        call.ok(out);
    }

    /**
     * GROUP_USER_LIST_URL (orderId, typeId, pageIndex, pageSize): the order's insured people of one
     * job type in the order they joined, paged as ReplacePeopleListBean; replaced people are left out.
     */
    static void userList(Call call) throws Exception {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            Map<String, Object> o = groupOrder(call, call.param("orderId"));
            if (o == null) {
                call.fail("保单不存在");
                return;
            }
            for (Map<String, Object> p : Store.maps(staff(call.store, o))) {
                if (text(p.get("typeId")).equals(call.param("typeId")) && !"INVALID".equals(p.get("status"))) {
                    Map<String, Object> row = new LinkedHashMap<>(p);
                    row.remove("byPay");
                    out.add(row);
                }
            }
        }
        call.ok(Paging.page(out, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    /**
     * UPDATE_GROUP_USER_LIST_URL (JSON: orderId, peopleLimits [{limitId, name, idCard[, peopleId]}]):
     * on an issued group policy, adds people (no peopleId) and replaces people (peopleId), and
     * records the accepted changes as the policy's replacement history.
     */
    static void updateUserList(Call call) throws Exception {
        change(call, false);
    }

    /**
     * UPDATE_GROUP_USER_LIST_BY_PAY_URL (same body): the people of an unpaid group policy before
     * paying; the people sent replace the unpaid ones and the premium due becomes theirs.
     */
    static void updateUserListByPay(Call call) throws Exception {
        change(call, true);
    }

    private static void change(Call call, boolean byPay) throws Exception {
        List<Map<String, Object>> limits = Store.maps(call.json.get("peopleLimits"));
        synchronized (call.store.data()) {
            Map<String, Object> o = groupOrder(call, call.param("orderId"));
            if (o == null) {
                call.fail("保单不存在");
                return;
            }
            String status = text(o.get("status"));
            if (byPay ? !"WAIT_FOR_PAY".equals(status)
                    : !("SUCCESS".equals(status) || "EMPLOYER_COURIER".equals(status) || "WAIT_FOR_PAY".equals(status))) {
                call.fail("当前保单状态不能更换人员");
                return;
            }
            if (limits.isEmpty()) {
                call.fail("无可更换人员");
                return;
            }
            List<Object> staff = staff(call.store, o);
            // checks first, so that a refused request changes nothing
            List<String> cards = new ArrayList<>();
            for (Map<String, Object> p : Store.maps(staff)) {
                boolean unpaidResent = byPay && "1".equals(p.get("payStatus")) && p.get("updateParentId") == null;
                if (!"INVALID".equals(p.get("status")) && !unpaidResent) {
                    cards.add(text(p.get("idCard")));
                }
            }
            for (Map<String, Object> l : limits) {
                String idCard = text(l.get("idCard")).trim();
                if (text(l.get("name")).trim().isEmpty() || idCard.length() != 18) {
                    call.fail("请填写正确的姓名和身份证号");
                    return;
                }
                if (job(call.store, o.get("productId"), Store.num(l.get("limitId"))) == null) {
                    call.fail("岗位不存在");
                    return;
                }
                Map<String, Object> old = l.get("peopleId") == null ? null : person(staff, text(l.get("peopleId")));
                if (l.get("peopleId") != null && (old == null || "INVALID".equals(old.get("status")))) {
                    call.fail("被替换人员不存在");
                    return;
                }
                if (old != null) {
                    cards.remove(text(old.get("idCard")));
                }
                if (cards.contains(idCard)) {
                    call.fail("身份证号" + idCard + "已在保");
                    return;
                }
                cards.add(idCard);
            }
            if (byPay) {
                List<Object> keep = new ArrayList<>();
                for (Map<String, Object> p : Store.maps(staff)) {
                    if (!("1".equals(p.get("payStatus")) && p.get("updateParentId") == null)) {
                        keep.add(p);
                    }
                }
                staff.clear();
                staff.addAll(keep);
            }
            List<Object> added = new ArrayList<>();
            List<Object> replaced = new ArrayList<>();
            BigDecimal due = BigDecimal.ZERO;
            for (Map<String, Object> l : limits) {
                Map<String, Object> job = job(call.store, o.get("productId"), Store.num(l.get("limitId")));
                Map<String, Object> old = l.get("peopleId") == null ? null : person(staff, text(l.get("peopleId")));
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", nextPeopleId(staff));
                p.put("typeId", job.get("typeId"));
                p.put("name", text(l.get("name")).trim());
                p.put("idCard", text(l.get("idCard")).trim());
                p.put("groupLimitId", job.get("id"));
                p.put("nickName", job.get("nickName"));
                p.put("jobName", job.get("fullname"));
                p.put("status", "VALID");
                p.put("createTime", now());
                Map<String, Object> detail = new LinkedHashMap<>();
                if (old == null) {
                    BigDecimal pay = premium(o, job);
                    p.put("policyPay", pay);
                    p.put("historyPolicyPay", pay.toPlainString());
                    p.put("payStatus", byPay ? "1" : "0");
                    if (byPay) {
                        p.put("byPay", true);
                    }
                    due = due.add(pay);
                    detail.put("name", p.get("name"));
                    detail.put("idCard", p.get("idCard"));
                    detail.put("historyPolicyPay", pay.toPlainString());
                    added.add(detail);
                } else {
                    old.put("status", "INVALID");
                    p.put("policyPay", old.get("policyPay"));
                    p.put("payStatus", old.get("payStatus"));
                    p.put("updateParentId", text(old.get("id")));
                    detail.put("name", old.get("name"));
                    detail.put("idCard", old.get("idCard"));
                    detail.put("updateName", p.get("name"));
                    detail.put("updateIdCard", p.get("idCard"));
                    replaced.add(detail);
                }
                detail.put("jobName", job.get("fullname"));
                staff.add(p);
            }
            if (byPay) {
                o.put("policyPay", due.setScale(2, RoundingMode.HALF_UP).toPlainString());
            } else {
                addHistory(o, "1", added);
                addHistory(o, "2", replaced);
            }
        }
        call.ok("提交成功", null);
    }

    private static Map<String, Object> person(List<Object> staff, String id) {
        for (Map<String, Object> p : Store.maps(staff)) {
            if (id.equals(text(p.get("id")))) {
                return p;
            }
        }
        return null;
    }

    /** One accepted change of a type ("1" added, "2" replaced) in the order's history (ReplaceHistoryBean). */
    @SuppressWarnings("unchecked")
    private static void addHistory(Map<String, Object> order, String type, List<Object> details) {
        if (details.isEmpty()) {
            return;
        }
        Object h = order.get("replaceHistory");
        if (!(h instanceof List)) {
            h = new ArrayList<Object>();
            order.put("replaceHistory", h);
        }
        List<Object> history = (List<Object>) h;
        long id = 9000;
        for (Map<String, Object> e : Store.maps(history)) {
            id = Math.max(id, Store.num(e.get("historyId")));
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("historyId", id + 1);
        entry.put("type", type);
        entry.put("createTime", now());
        entry.put("status", "Committed");
        entry.put("groupDetailInfoList", details);
        history.add(entry);
    }
}
