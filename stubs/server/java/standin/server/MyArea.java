// Stand-in for the app's backend: the "my" area (user card edits, avatar, WeChat bind and unbind,
// feedback, share link, accommodation quota) and the app package the version check points to.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Feedback lives in the seed map's "comments" list ({id, userId, type, content, commentAboutInfo,
 * files}); the accommodation quota in its "accommodation" list, one entry per mobile number
 * ({mobile, amount, records: [{amount, recordDesc, createTime}]}, newest record first). Uploaded
 * avatars are kept under "headImages" (path to bytes); their staticweb/images/ address is answered
 * by {@link Pages} like every image.
 */
final class MyArea {

    private MyArea() {
    }

    // ------------------------------------------------------------------ user card

    /** CRM_USER_UPDATE_MY_CARD_URL: form field userName, the new nickname. */
    static void updateMyCard(Call call) throws Exception {
        String name = call.param("userName");
        if (name == null) {
            call.fail("昵称不能为空");
            return;
        }
        if (name.length() > 20) {
            call.fail("昵称不能超过20个字");
            return;
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("userName", name);
        call.store.updateUser(Store.num(call.user().get("id")), changes);
        call.ok("修改成功", name);
    }

    /**
     * UPLOAD_HEAD_IMG_URL: multipart part "file". The picture is kept and served at the returned
     * address, which becomes the user's headImage.
     */
    @SuppressWarnings("unchecked")
    static void uploadHeadImg(Call call) throws Exception {
        List<Part> parts = Part.parse(call);
        Part file = null;
        for (Part p : parts) {
            if ("file".equals(p.name) && p.fileName != null) {
                file = p;
            }
        }
        if (file == null || file.data.length == 0) {
            call.fail("请选择头像图片");
            return;
        }
        long userId = Store.num(call.user().get("id"));
        String path = "staticweb/images/head_" + userId + "_" + System.currentTimeMillis() + ".png";
        synchronized (call.store.data()) {
            Object o = call.store.data().get("headImages");
            if (!(o instanceof Map)) {
                o = new LinkedHashMap<String, Object>();
                call.store.data().put("headImages", o);
            }
            ((Map<String, Object>) o).put(path, file.data);
        }
        String url = "http://" + call.host + "/" + path;
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("headImage", url);
        call.store.updateUser(userId, changes);
        call.ok("上传成功", url);
    }

    /**
     * WECHAT_USER_INFO_URL (open): code, mobile, flag. flag "0" with a mobile number unbinds that
     * user's WeChat account; else a WeChat authorisation code with a mobile number binds the account
     * to that user. With no WeChat server here to exchange a code for its account, the code stands
     * for the WeChat account it authorises (a user's "weChat").
     */
    static void wechatUserInfo(Call call) throws Exception {
        String mobile = call.param("mobile");
        if ("0".equals(call.param("flag")) && mobile != null) {
            Map<String, Object> user = call.store.userByMobile(mobile);
            if (user == null) {
                call.fail("用户不存在");
                return;
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            changes.put("weChat", "");
            changes.put("bindOtherLogin", false);
            call.store.updateUser(Store.num(user.get("id")), changes);
            call.ok("解绑成功", false);
            return;
        }
        String code = call.param("code");
        if (code != null && mobile != null) {
            String refused = call.store.bindWeChat(mobile, code);
            if (refused != null) {
                call.fail(refused);
                return;
            }
            call.ok("绑定成功", true);
            return;
        }
        call.fail("微信授权失败，请重试");
    }

    // ------------------------------------------------------------------ feedback

    @SuppressWarnings("unchecked")
    private static List<Object> list(Store store, String key) {
        Object o = store.data().get(key);
        if (!(o instanceof List)) {
            o = new ArrayList<Object>();
            store.data().put(key, o);
        }
        return (List<Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findById(List<Object> list, long id) {
        for (Object o : list) {
            if (o instanceof Map && Store.num(((Map<String, Object>) o).get("id")) == id) {
                return (Map<String, Object>) o;
            }
        }
        return null;
    }

    /**
     * ADD_COMMENT_URL: JSON body type ("0".."3"), content, commentAboutInfo. Answers the new
     * comment's id in data (the app's uploadKey for the pictures).
     */
    static void addComment(Call call) throws Exception {
        String type = call.param("type");
        String content = call.param("content");
        if (content == null) {
            call.fail("请输入问题和意见内容");
            return;
        }
        if (type == null || !type.matches("[0-3]")) {
            call.fail("请选择反馈类型");
            return;
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("userId", call.user().get("id"));
        comment.put("type", type);
        comment.put("content", content);
        comment.put("commentAboutInfo", call.json.get("commentAboutInfo"));
        comment.put("files", new ArrayList<Object>());
        comment.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        long id;
        synchronized (call.store.data()) {
            List<Object> all = list(call.store, "comments");
            id = 1000 + all.size() + 1;
            comment.put("id", id);
            all.add(comment);
        }
        call.ok("提交成功", String.valueOf(id));
    }

    /** UPLOAD_COMMENT_FILE_URL: multipart commentId and the pictures under "files". */
    @SuppressWarnings("unchecked")
    static void uploadCommentFile(Call call) throws Exception {
        List<Part> parts = Part.parse(call);
        String commentId = call.param("commentId");
        List<Part> files = new ArrayList<>();
        for (Part p : parts) {
            if ("commentId".equals(p.name) && p.fileName == null) {
                commentId = new String(p.data, StandardCharsets.UTF_8).trim();
            } else if (p.fileName != null && p.data.length > 0) {
                files.add(p);
            }
        }
        if (files.isEmpty()) {
            call.fail("请选择要上传的图片");
            return;
        }
        synchronized (call.store.data()) {
            Map<String, Object> comment = commentId == null ? null
                    : findById(list(call.store, "comments"), Store.num(commentId));
            if (comment == null || Store.num(comment.get("userId")) != Store.num(call.user().get("id"))) {
                call.fail("反馈不存在");
                return;
            }
            List<Object> kept = (List<Object>) comment.get("files");
            for (Part p : files) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("fileName", p.fileName);
                f.put("size", p.data.length);
                kept.add(f);
            }
        }
        call.ok("上传成功", files.size());
    }

    // ------------------------------------------------------------------ share

    /** JBC_SHARE_URL: the invitation page, naming the signed-in user as the inviter. */
    static void shareLink(Call call) throws Exception {
        Map<String, Object> user = call.user();
        String url = "http://m.insureapp.example/#/register";
        if (user != null) {
            url += "?inviter=" + Store.num(user.get("id"));
        }
        call.ok(url);
    }

    // ------------------------------------------------------------------ accommodation quota

    /** The quota entry of the signed-in user (made with amount 0 when there is none); data() locked. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> quota(Call call) {
        String mobile = String.valueOf(call.user().get("mobile"));
        List<Object> all = list(call.store, "accommodation");
        for (Object o : all) {
            if (o instanceof Map && mobile.equals(((Map<String, Object>) o).get("mobile"))) {
                return (Map<String, Object>) o;
            }
        }
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("mobile", mobile);
        q.put("amount", "0.00");
        q.put("records", new ArrayList<Object>());
        all.add(q);
        return q;
    }

    /** INTEGRAL_AMOUNT_URL: the available quota as text, e.g. "3000.00". */
    static void quotaAmount(Call call) throws Exception {
        String amount;
        synchronized (call.store.data()) {
            amount = String.valueOf(quota(call).get("amount"));
        }
        call.ok(amount);
    }

    /**
     * INTEGRAL_AMOUNT_RECORD_URL: pageIndex, pageSize, optional startDate / endDate (yyyy-MM-dd,
     * both ends included), one page of AccommodationListBean.
     */
    @SuppressWarnings("unchecked")
    static void quotaRecords(Call call) throws Exception {
        String start = call.param("startDate");
        String end = call.param("endDate");
        List<Object> rows = new ArrayList<>();
        synchronized (call.store.data()) {
            for (Object o : Store.list(quota(call).get("records"))) {
                Map<String, Object> r = (Map<String, Object>) o;
                String day = String.valueOf(r.get("createTime"));
                day = day.length() >= 10 ? day.substring(0, 10) : day;
                if ((start != null && day.compareTo(start) < 0) || (end != null && day.compareTo(end) > 0)) {
                    continue;
                }
                rows.add(new LinkedHashMap<>(r));
            }
        }
        call.ok(Paging.page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 20)));
    }

    /** EXTRACT_INTEGRAL_AMOUNT_URL: amount (up to the available quota); answers what is left. */
    @SuppressWarnings("unchecked")
    static void quotaExtract(Call call) throws Exception {
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount") == null ? "" : call.param("amount"));
        } catch (NumberFormatException e) {
            call.fail("请输入正确的金额");
            return;
        }
        if (amount.signum() <= 0) {
            call.fail("提取金额须大于0");
            return;
        }
        String left;
        synchronized (call.store.data()) {
            Map<String, Object> q = quota(call);
            BigDecimal have = new BigDecimal(String.valueOf(q.get("amount")));
            if (amount.compareTo(have) > 0) {
                call.fail("可用额度不足");
                return;
            }
            left = have.subtract(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            q.put("amount", left);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("amount", "-" + amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            record.put("recordDesc", "额度提取");
            record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            List<Object> records = Store.list(q.get("records"));
            if (!(q.get("records") instanceof List)) {
                q.put("records", records);
            }
            records.add(0, record);
        }
        call.ok("提取成功", left);
    }

    // ------------------------------------------------------------------ app package

    /**
     * The package the version check's url names: a small archive holding the published version's
     * name and code, so a download can be told apart from an error page.
     */
    static void appPackage(Call call) throws Exception {
        Map<String, Object> version = call.store.seedObject("version");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
        zip.write(("versionName=" + version.get("versionName") + "\nversionCode=" + version.get("versionCode") + "\n")
                .getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        call.send(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    // ------------------------------------------------------------------ multipart

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        byte[] data;

        static List<Part> parse(Call call) {
            List<Part> parts = new ArrayList<>();
            String type = call.header("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) {
                return parts;
            }
            String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] body = call.body;
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                part.name = attribute(headers, "name");
                part.fileName = attribute(headers, "filename");
                int dataStart = headerEnd + 4;
                int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
                part.data = new byte[dataEnd - dataStart];
                System.arraycopy(body, dataStart, part.data, 0, part.data.length);
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static String attribute(String headers, String key) {
            String marker = " " + key + "=\"";
            int i = headers.indexOf(marker);
            if (i < 0) {
                marker = ";" + key + "=\"";
                i = headers.indexOf(marker);
            }
            if (i < 0) {
                return null;
            }
            int from = i + marker.length();
            int to = headers.indexOf('"', from);
            return to < 0 ? null : headers.substring(from, to);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
