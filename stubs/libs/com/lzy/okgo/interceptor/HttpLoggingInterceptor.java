// Stand-in for OkGo 3.x (com.lzy.okgo): okhttp3 interceptor logging requests and answers through android.util.Log.
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_BODY = 64 * 1024;

    /** How much is logged: nothing, the request and status lines, plus headers, plus text bodies. */
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final String tag;
    private volatile Level printLevel = Level.NONE;
    private volatile int priority = Log.DEBUG;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        this.printLevel = level == null ? Level.NONE : level;
    }

    /** The android.util.Log priority the lines are written at, from a java.util.logging level. */
    public void setColorLevel(java.util.logging.Level level) {
        int value = level == null ? java.util.logging.Level.INFO.intValue() : level.intValue();
        if (value >= java.util.logging.Level.SEVERE.intValue()) {
            priority = Log.ERROR;
        } else if (value >= java.util.logging.Level.WARNING.intValue()) {
            priority = Log.WARN;
        } else if (value >= java.util.logging.Level.INFO.intValue()) {
            priority = Log.INFO;
        } else if (value >= java.util.logging.Level.CONFIG.intValue()) {
            priority = Log.DEBUG;
        } else {
            priority = Log.VERBOSE;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        if (headers) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (bodies && requestBody != null && isText(requestBody.contentType())
                && requestBody.contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            log(buffer.readString(charsetOf(requestBody.contentType())));
        }
        log("--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (headers) {
            logHeaders(response.headers());
        }
        ResponseBody body = response.body();
        if (bodies && body != null && isText(body.contentType())) {
            log(response.peekBody(MAX_BODY).string());
        }
        log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            String lower = name.toLowerCase();
            // credentials are not written to the log
            boolean secret = lower.contains("authorization") || lower.contains("cookie");
            log("\t" + name + ": " + (secret ? "<hidden>" : headers.value(i)));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }

    /**
     * Lines go to android.util.Log at the priority chosen in setColorLevel, unlike OkGo, whose
     * interceptor writes through a java.util.logging Logger named by the tag at the given color
     * level.
     */
    private void log(String message) {
        Log.println(priority, tag, message);
    }
}
