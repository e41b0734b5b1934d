// Stand-in for the app's backend: the orders (policies) a user has, their files, declarations and staff changes.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders live in the seed map's "orders" list (data.json seeds some; other areas add the ones the
 * insure flow creates with {@link #addOrder}). Each order is a MyPolicyDBean-shaped map plus
 * "userId"; a group order keeps its staff changes under "replaceHistory" (ReplaceHistoryBean
 * list), an open (isOp "1") order its declarations under "declares" (DecalreDetailBean list), a
 * single order its change requests under "modifyHistory" (InsuranceUpdateBean list).
 * Policy files are small PDFs made from the order's data on request (a plain PNG for an order whose
 * "fileType" is "png"). The frequent policy holders / insured are the seed's "holders", listed by
 * InsureArea and kept here.
 */
final class PolicyArea {

    private PolicyArea() {
    }

    // ------------------------------------------------------------------ state

    @SuppressWarnings("unchecked")
    private static List<Object> orders(Store store) {
        Map<String, Object> data = store.data();
        Object o = data.get("orders");
        if (!(o instanceof List)) {
            o = new ArrayList<Object>();
            data.put("orders", o);
        }
        return (List<Object>) o;
    }

    /** Adds an order (MyPolicyDBean fields plus "userId") and returns its new id. */
    static int addOrder(Store store, Map<String, Object> order) {
        synchronized (store.data()) {
            List<Object> all = orders(store);
            int id = 5000;
            for (Map<String, Object> o : Store.maps(all)) {
                id = Math.max(id, (int) Store.num(o.get("id")));
            }
            id++;
            order.put("id", id);
            if (order.get("orderNo") == null) {
                order.put("orderNo", "NO" + id);
            }
            all.add(order);
            return id;
        }
    }

    /** The live order with this id that belongs to the caller, or null. */
    private static Map<String, Object> ownOrder(Call call, String idParam) {
        String id = call.param(idParam);
        Map<String, Object> user = call.user();
        if (id == null || user == null) {
            return null;
        }
        for (Map<String, Object> o : Store.maps(orders(call.store))) {
            if (id.equals(String.valueOf(o.get("id"))) && Store.num(o.get("userId")) == Store.num(user.get("id"))) {
                return o;
            }
        }
        return null;
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    // ------------------------------------------------------------------ policy lists

    /**
     * MY_POLICY_URL: the caller's orders of one productType, newest first, paged as
     * MyPolicyDListBean. flag "K" (the quick-policy tab) keeps only issued ones to buy again from;
     * "U" (My policies) keeps all. startDate / endDate (yyyy-MM-dd) bound createdAt's day and
     * keyword must occur in the policy or order number, product, holder, insured or plate.
     */
    static void myPolicy(Call call) throws Exception {
        String type = call.param("productType");
        String start = call.param("startDate");
        String end = call.param("endDate");
        String keyword = call.param("keyword");
        boolean quick = "K".equals(call.param("flag"));
        long userId = Store.num(call.user().get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            WalletArea.settleTrades(call.store, userId);
            for (Map<String, Object> o : Store.maps(orders(call.store))) {
                String day = text(o.get("createdAt"));
                day = day.length() >= 10 ? day.substring(0, 10) : day;
                if (Store.num(o.get("userId")) != userId
                        || (type != null && !type.equals(o.get("productType")))
                        || (quick && "WAIT_FOR_PAY".equals(o.get("status")))
                        || (start != null && day.compareTo(start) < 0)
                        || (end != null && day.compareTo(end) > 0)
                        || (keyword != null && !matches(o, keyword))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>(o);
                row.remove("declares");
                row.remove("replaceHistory");
                row.remove("staff");
                row.remove("modifyHistory");
                if ("1".equals(o.get("isOp"))) {
                    row.put("opAmount", amountText(remaining(o)));
                }
                if (!"WAIT_FOR_PAY".equals(o.get("status"))) {
                    row.put("fileUrl", fileUrl(call, policyFileName(o), "orderId=" + o.get("id")));
                }
                out.add(row);
            }
        }
        AppArea.sortBy(out, "createdAt", true);
        call.ok(Paging.page(out, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    private static boolean matches(Map<String, Object> order, String keyword) {
        for (String f : new String[]{"policyNo", "orderNo", "productName", "policyHolder", "byPolicyHolder", "transportCarno"}) {
            if (text(order.get(f)).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** CUSTOMER_ORDER_DETAIL_URL: one order as CustomerOrderBean (remainAmount for open policies; status as display text). */
    static void oneDetail(Call call) throws Exception {
        Map<String, Object> o = ownOrder(call, "orderId");
        if (o == null) {
            call.fail("保单不存在");
            return;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        synchronized (call.store.data()) {
            WalletArea.settleTrades(call.store, Store.num(call.user().get("id")));
            for (String f : new String[]{"policyHolder", "byPolicyHolder", "phone", "policyPay", "policyDateBegin", "policyDateEnd"}) {
                d.put(f, o.get(f));
            }
            // the app shows "status" as text and keeps "statusCode" as the code
            d.put("status", o.get("statusStr"));
            d.put("statusCode", o.get("status"));
            d.put("logoUrl", o.get("jbcLogoUrl"));
            if ("1".equals(o.get("isOp"))) {
                d.put("remainAmount", amountText(remaining(o)));
            }
        }
        call.ok(d);
    }

    /** opAmount less the declared amounts; call with the data locked. */
    private static double remaining(Map<String, Object> order) {
        double left = parse(order.get("opAmount"));
        for (Map<String, Object> dcl : Store.maps(order.get("declares"))) {
            left -= parse(dcl.get("policyAmount"));
        }
        return Math.round(left * 100) / 100.0;
    }

    /** An amount as the app shows it: 80000 rather than 80000.0. */
    private static String amountText(double amount) {
        return java.math.BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    private static double parse(Object o) {
        try {
            return Double.parseDouble(text(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ files

    /**
     * GET_POLICY_URL: the address of the policy file of an issued order (an unpaid one has none
     * yet). The file is served on this same host by {@link #policyFile}.
     */
    static void policyUrl(Call call) throws Exception {
        Map<String, Object> o = ownOrder(call, "orderId");
        if (o == null) {
            call.fail("保单不存在");
            return;
        }
        if ("WAIT_FOR_PAY".equals(o.get("status"))) {
            call.fail("保单尚未生成");
            return;
        }
        call.ok(fileUrl(call, policyFileName(o), "orderId=" + o.get("id")));
    }

    /** The name of an order's policy file (the app puts "policy_" before it): a PDF, or the image kind its "fileType" names (e.g. "png"). */
    private static String policyFileName(Map<String, Object> order) {
        String type = text(order.get("fileType"));
        return text(order.get("orderNo")) + "." + (type.isEmpty() ? "pdf" : type);
    }

    static String fileUrl(Call call, String fileName, String query) throws Exception {
        return "http://" + call.host + "/" + Routes.NOAPI + "/policy/common/downloadPolicyFile?fileName="
                + URLEncoder.encode(fileName, "UTF-8") + "&" + query;
    }

    /** The file behind a policy or declaration address: a one-page PDF made from its data. */
    @SuppressWarnings("unchecked")
    static void policyFile(Call call) throws Exception {
        List<String> lines = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> o : Store.maps(orders(call.store))) {
                if (String.valueOf(o.get("id")).equals(call.param("orderId"))) {
                    lines.add("Policy " + text(o.get("policyNo")));
                    lines.add("Order " + text(o.get("orderNo")) + "  status " + text(o.get("status")));
                    lines.add("Product " + text(o.get("productCode")) + "  amount " + text(o.get("amount")));
                    lines.add("Premium " + text(o.get("policyPay")));
                    lines.add("Period " + text(o.get("policyDateBegin")) + " - " + text(o.get("policyDateEnd")));
                }
                for (Map<String, Object> dcl : Store.maps(o.get("declares"))) {
                    if (String.valueOf(dcl.get("id")).equals(call.param("declareId"))) {
                        lines.add("Declaration " + text(dcl.get("taskId")) + " of policy " + text(o.get("policyNo")));
                        lines.add("Amount " + text(dcl.get("policyAmount")) + "  date " + text(dcl.get("transportDate")));
                        lines.add("Waybill " + text(dcl.get("transportNum")));
                    }
                }
                for (Map<String, Object> h : Store.maps(o.get("replaceHistory"))) {
                    if (String.valueOf(h.get("historyId")).equals(call.param("historyId"))) {
                        lines.add("Endorsement " + text(h.get("historyId")) + " of policy " + text(o.get("policyNo")));
                        lines.add("Date " + text(h.get("createTime")));
                    }
                }
            }
        }
        if (lines.isEmpty()) {
            call.json(404, Pages.notFound(call));
            return;
        }
        String name = text(call.param("fileName"));
        if (name.endsWith(".png")) {
            call.send(200, "image/png", png(lines));
            return;
        }
        call.send(200, "application/pdf", pdf(lines));
    }

    /** A plain page-shaped PNG (white, framed, the lines of the file's data (ASCII) in the JVM's sans-serif font). */
    static byte[] png(List<String> lines) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(595, 842, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 595, 842);
        g.setColor(java.awt.Color.GRAY);
        g.drawRect(20, 20, 555, 802);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 14));
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        for (int i = 0; i < lines.size(); i++) {
            g.drawString(ascii(lines.get(i)), 50, 72 + 30 * i);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The line with each character outside printable ASCII shown as '?' (the files' fonts have no others). */
    private static String ascii(String line) {
        return line.replaceAll("[^\\x20-\\x7e]", "?");
    }

    /** A one-page PDF showing the lines (ASCII) in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL\n");
        for (String line : lines) {
            String ascii = ascii(line).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append('(').append(ascii).append(") Tj T*\n");
        }
        content.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream"
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        byte[] bytes = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ declarations (open policies)

    /** DECLARE_LIST_URL: an open order's declarations, newest first, paged as DecalreDetailListBean. */
    static void declareList(Call call) throws Exception {
        Map<String, Object> o = ownOrder(call, "orderId");
        if (o == null) {
            call.fail("保单不存在");
            return;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> d : Store.maps(o.get("declares"))) {
                out.add(new LinkedHashMap<>(d));
            }
        }
        AppArea.sortBy(out, "createTime", true);
        call.ok(Paging.page(out, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    /**
     * SUBMIT_OP_DECLARE_URL (JSON body): a new declaration on an issued open order, or a change to the
     * one declared before under the same waybill number. The amount must be positive and within what
     * is left of opAmount.
     */
    @SuppressWarnings("unchecked")
    static void submitDeclare(Call call) throws Exception {
        Map<String, Object> o = ownOrder(call, "orderId");
        if (o == null || !"1".equals(o.get("isOp"))) {
            call.fail("保单不存在");
            return;
        }
        double amount = parse(call.param("policyAmount"));
        for (String f : new String[]{"goodsName", "goodsCount", "transportType", "loadType", "transportFrom", "transportTo", "transportDate", "transportCarno", "transportNum"}) {
            if (call.param(f) == null) {
                call.fail("申报信息不完整");
                return;
            }
        }
        synchronized (call.store.data()) {
            if (!"SUCCESS".equals(o.get("status")) && !"OP_URGE_SUCCESS".equals(o.get("status"))) {
                call.fail("当前保单状态不能申报");
                return;
            }
            Object declares = o.get("declares");
            if (!(declares instanceof List)) {
                declares = new ArrayList<Object>();
                o.put("declares", declares);
            }
            List<Object> list = (List<Object>) declares;
            Map<String, Object> target = null;
            for (Map<String, Object> d : Store.maps(list)) {
                if (call.param("transportNum").equals(String.valueOf(d.get("transportNum")))) {
                    target = d;
                }
            }
            double left = remaining(o) + (target == null ? 0 : parse(target.get("policyAmount")));
            if (amount <= 0 || amount > left) {
                call.fail("申报金额超出剩余额度");
                return;
            }
            if (target == null) {
                target = new LinkedHashMap<>();
                long id = 7000 + list.size() + 1;
                for (Map<String, Object> d : Store.maps(list)) {
                    id = Math.max(id, Store.num(d.get("id")) + 1);
                }
                target.put("id", id);
                target.put("orderId", o.get("id"));
                target.put("taskId", "T" + id);
                target.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                list.add(target);
            }
            for (String f : new String[]{"policyNo", "annualHolder", "goodsName", "goodsCount", "transportType", "loadType", "transportFrom", "transportTo", "transit", "transportDate", "transportCarno", "transportNum", "policyAmount"}) {
                target.put(f, call.param(f) == null ? "" : call.param(f));
            }
        }
        call.ok("申报成功", null);
    }

    /** OPEN_DECLARE_DETAIL_URL: one declaration (DecalreDetailBean) of the caller's orders. */
    static void declareDetail(Call call) throws Exception {
        Map<String, Object> d = ownDeclare(call);
        if (d == null) {
            call.fail("申报记录不存在");
            return;
        }
        call.ok(d);
    }

    /**
     * CREATE_AND_DOWN_POLICY_URL (declareId): the declaration's file, a PDF made from its data.
     * The app fetches it with a plain download that sends no token.
     */
    static void declareFile(Call call) throws Exception {
        policyFile(call);
    }

    private static Map<String, Object> ownDeclare(Call call) {
        String id = call.param("declareId");
        if (call.user() == null) {
            return null;
        }
        long userId = Store.num(call.user().get("id"));
        synchronized (call.store.data()) {
            for (Map<String, Object> o : Store.maps(orders(call.store))) {
                for (Map<String, Object> d : Store.maps(o.get("declares"))) {
                    if (Store.num(o.get("userId")) == userId && String.valueOf(d.get("id")).equals(id)) {
                        return new LinkedHashMap<>(d);
                    }
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ change history (single policies)

    /**
     * ORDER_MODIFY_HISTORY_URL: the change requests of one of the caller's orders (its
     * "modifyHistory", InsuranceUpdateBean maps: updateTime in epoch millis, status "1" pending,
     * "2" done, "0" sent back, "-1" void), newest first, paged as InsuranceUpdateListBean.
     */
    static void modifyHistory(Call call) throws Exception {
        Map<String, Object> o = ownOrder(call, "orderId");
        if (o == null) {
            call.fail("保单不存在");
            return;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> h : Store.maps(o.get("modifyHistory"))) {
                out.add(new LinkedHashMap<>(h));
            }
        }
        out.sort((a, b) -> Long.compare(Store.num(b.get("updateTime")), Store.num(a.get("updateTime"))));
        call.ok(Paging.page(out, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    // ------------------------------------------------------------------ frequent holders / insured

    /**
     * The seed's "holders" list, the one FIND_HOLDER_TYPE_URL ({@link InsureArea#holders}) lists;
     * call with the data locked.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> holders(Store store) {
        Object o = store.data().get("holders");
        if (!(o instanceof List)) {
            o = new ArrayList<Object>();
            store.data().put("holders", o);
        }
        return (List<Object>) o;
    }

    /** The caller's saved person with the "id" parameter, or null; call with the data locked. */
    private static Map<String, Object> ownHolder(Call call) {
        for (Map<String, Object> h : Store.maps(holders(call.store))) {
            if (String.valueOf(h.get("id")).equals(call.param("id"))
                    && Store.num(h.get("userId")) == Store.num(call.user().get("id"))) {
                return h;
            }
        }
        return null;
    }

    /** The refusal for a name of a type (empty, or already saved under another id), or null. */
    private static String holderRefusal(Call call, String name, String type, Object exceptId) {
        if (name == null) {
            return "请填写姓名或名称";
        }
        for (Map<String, Object> h : Store.maps(holders(call.store))) {
            if (Store.num(h.get("userId")) == Store.num(call.user().get("id")) && text(h.get("type")).equals(type)
                    && name.equals(h.get("name")) && !String.valueOf(h.get("id")).equals(String.valueOf(exceptId))) {
                return "该人员已存在";
            }
        }
        return null;
    }

    /** INSERT_HOLDER_TYPE_URL (name, type): saves a new person for the caller. */
    static void insertHolder(Call call) throws Exception {
        String name = call.param("name");
        String type = call.param("type");
        synchronized (call.store.data()) {
            String refusal = holderRefusal(call, name, type, null);
            if (refusal != null) {
                call.fail(refusal);
                return;
            }
            long id = 7000;
            for (Map<String, Object> h : Store.maps(holders(call.store))) {
                id = Math.max(id, Store.num(h.get("id")));
            }
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("id", id + 1);
            h.put("userId", call.user().get("id"));
            h.put("name", name);
            h.put("type", type);
            h.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            holders(call.store).add(h);
        }
        call.ok("添加成功", null);
    }

    /** UPDATE_HOLDER_TYPE_URL (id, name, type): renames one of the caller's saved people. */
    static void updateHolder(Call call) throws Exception {
        String name = call.param("name");
        synchronized (call.store.data()) {
            Map<String, Object> h = ownHolder(call);
            if (h == null) {
                call.fail("该人员不存在");
                return;
            }
            String refusal = holderRefusal(call, name, text(h.get("type")), h.get("id"));
            if (refusal != null) {
                call.fail(refusal);
                return;
            }
            h.put("name", name);
        }
        call.ok("修改成功", null);
    }

    /** DELETE_HOLDER_TYPE_URL (id): removes one of the caller's saved people. */
    static void deleteHolder(Call call) throws Exception {
        synchronized (call.store.data()) {
            Map<String, Object> h = ownHolder(call);
            if (h == null) {
                call.fail("该人员不存在");
                return;
            }
            holders(call.store).remove(h);
        }
        call.ok("删除成功", null);
    }

    // ------------------------------------------------------------------ group staff changes

    /**
     * GROUP_USER_UPDATE_INFO_URL: a group order's accepted staff changes of one type ("1" added
     * people, "2" replaced people), newest first, as ReplaceHistoryListBean; each carries the
     * address of its endorsement file.
     */
    static void replaceHistory(Call call) throws Exception {
        Map<String, Object> o = ownOrder(call, "orderId");
        if (o == null) {
            call.fail("保单不存在");
            return;
        }
        String type = call.param("type");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Map<String, Object> h : Store.maps(o.get("replaceHistory"))) {
                if (type == null || type.equals(text(h.get("type")))) {
                    Map<String, Object> row = new LinkedHashMap<>(h);
                    row.put("fileUrl", fileUrl(call, "endorse_" + h.get("historyId") + ".pdf", "historyId=" + h.get("historyId")));
                    out.add(row);
                }
            }
        }
        AppArea.sortBy(out, "createTime", true);
        call.ok(Paging.page(out, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }
}
