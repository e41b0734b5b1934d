// Stand-in for the app's backend: one request as the handlers see it, and the ways to answer it.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters come from the query string, a url-encoded form body (OkGo's params on a
 * POST) or a JSON object body (OkGo's upJson); {@link #param} looks in all of them. Answers use
 * the app's envelope {"code": true|false, "info": "...", "data": ...}; a refused token gets
 * HTTP 401 with {"status": "401", "message": "..."}, which the app's models pass on as an error
 * whose message is that JSON.
 */
public class Call {

    public final String method;
    /** Host name without port, lower case. */
    public final String host;
    /** Path without the leading slash, e.g. "noapi/2.0/product/queryMaxProductInfo". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON object body, or an empty map. */
    public final Map<String, Object> json = new LinkedHashMap<>();
    /** The request body as received (e.g. a multipart upload), or an empty array. */
    public final byte[] body;
    public final Store store;

    private final HttpExchange exchange;
    private Map<String, Object> user;
    private boolean answered;

    @SuppressWarnings("unchecked")
    Call(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod().toUpperCase();
        String h = exchange.getRequestHeaders().getFirst("Host");
        if (h == null) {
            h = "";
        }
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) {
            h = h.substring(0, colon);
        }
        this.host = h.toLowerCase();
        String p = exchange.getRequestURI().getPath();
        this.path = p == null ? "" : p.replaceFirst("^/+", "");
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        this.body = body;
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = header("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (type.contains("json") || text.trim().startsWith("{")) {
                Object o = JSON.parse(text);
                if (o instanceof Map) {
                    json.putAll((Map<String, Object>) o);
                }
            } else if (type.contains("x-www-form-urlencoded") || type.isEmpty()) {
                parseForm(text);
            }
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token the app sends in X-Authorization. */
    public String token() {
        String t = header("X-Authorization");
        if (t != null && t.startsWith("Bearer ")) {
            t = t.substring(7);
        }
        return t == null ? null : t.trim();
    }

    /** The signed-in user of this request (a copy), or null. */
    public Map<String, Object> user() {
        if (user == null) {
            user = store.userByToken(token());
        }
        return user;
    }

    /** A parameter from the query, the form body or the JSON body; null when absent or empty. */
    public String param(String name) {
        String v = params.get(name);
        if (v == null && json.get(name) != null) {
            v = String.valueOf(json.get(name));
        }
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** All parameters, query and form first, then the JSON body's. */
    public Map<String, String> allParams() {
        Map<String, String> all = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : json.entrySet()) {
            if (e.getValue() != null) {
                all.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        all.putAll(params);
        return all;
    }

    // ------------------------------------------------------------------ answers

    /** Success with data and the default info text. */
    public void ok(Object data) throws IOException {
        ok("操作成功", data);
    }

    public void ok(String info, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", true);
        body.put("info", info);
        body.put("data", data);
        json(200, body);
    }

    /** A refusal in the app's error form: {"code": false, "info": info}. */
    public void fail(String info) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", false);
        body.put("info", info);
        body.put("data", null);
        json(200, body);
    }

    /** A missing, unknown or expired token: HTTP 401 with {"status": "401", "message": message}. */
    public void unauthorized(String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "401");
        body.put("error", "Unauthorized");
        body.put("message", message);
        body.put("path", "/" + path);
        json(401, body);
    }

    public void json(int status, Object body) throws IOException {
        send(status, "application/json;charset=UTF-8", JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
    }

    public void text(int status, String contentType, String text) throws IOException {
        send(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public void send(int status, String contentType, byte[] body) throws IOException {
        if (answered) {
            return;
        }
        answered = true;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    boolean answered() {
        return answered;
    }

    // ------------------------------------------------------------------ parsing

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
