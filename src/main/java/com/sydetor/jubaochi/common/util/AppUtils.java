/*
 * Static helpers for UI and system intents: checking that text is a JSON object, click throttling
 * through one shared timestamp, URL encoding, installing an APK and sharing a PDF through system
 * activities, enlarging a text range, and setting the debug switch that CommonUtils reads.
 */
package com.sydetor.jubaochi.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.jubaochi.common.base.MainApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 应用通用工具：JSON判断、防重复点击、URL编码、安装APK、文字样式、分享PDF、调试开关
 */
public class AppUtils {

    /** FileProvider 的 authority */
    private static final String FILE_PROVIDER_AUTHORITY = "com.android.treasurepool";

    /** 两次点击的最小间隔 */
    private static final long MIN_CLICK_DELAY_TIME = 800;

    /**
     * Elapsed-realtime of the last accepted click, where 0 means no click yet; shared by all
     * callers and guarded by the class lock.
     */
    private static long lastClickTime;

    private AppUtils() {
    }

    /**
     * 字符串是否是 JSON 对象（网络层把服务器返回的错误JSON放在异常信息里，调用方随后按对象解析）
     */
    public static boolean isJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            Object value = JSON.parse(content.trim());
            // Arrays and plain values parse but are rejected, so "[1]" gives false.
            return value instanceof JSONObject;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * 是否是快速重复点击：距上一次有效点击不足 800ms 时返回 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        // Clicks at 0 ms and 500 ms: the second returns true and leaves lastClickTime unchanged; a
        // third at 900 ms returns false because 900 - 0 >= 800.
        if (lastClickTime != 0 && time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 对URL中的中文等字符做UTF-8编码，保留URL的分隔符
     */
    public static String encodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // Only chars above 0x7F and spaces are encoded, so ':', '/', '?', '&' and '%' pass
            // through, and existing %XX sequences stay as they are.
            if (c > 0x7f || c == ' ') {
                try {
                    // URLEncoder writes a space as '+', which becomes %20 here; '中' becomes
                    // %E4%B8%AD.
                    sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 安装APK；强制升级时安装界面打开后结束应用的所有页面
     */
    public static void installApk(Context context, File file, boolean isMustUpgrade) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // finishAllActivity runs right after startActivity returns, closing the app's screens
        // behind the installer.
        if (isMustUpgrade) {
            MainApplication.getInstance().finishAllActivity();
        }
    }

    /**
     * 把 [start, end) 之间的文字放大为 18dp
     */
    public static SpannableString getSpanString(String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // The true flag makes 18 a dp size; start and end must lie within text or setSpan throws.
        spannable.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 通过系统分享发送PDF文件
     */
    public static void shareSendPdf(Activity activity, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        activity.startActivity(Intent.createChooser(ShareUtil.getSharePdfIntent(activity, file.getPath()), "请选择"));
    }

    /**
     * 按安装包是否可调试同步调试开关
     */
    public static void syncIsDebug(Context context) {
        if (context == null) {
            return;
        }
        ApplicationInfo info = context.getApplicationInfo();
        // A null ApplicationInfo counts as a non-debuggable build.
        CommonUtils.setDebug(info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
