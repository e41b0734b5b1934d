package com.fenvofen.hiyees.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.fenvofen.hiyees.ui.widget.MyToast;
import com.sydetor.jubaochi.common.util.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small helpers of the older screens: time formatting and opening or sharing a downloaded PDF. */
public class CommonUtils {

    /** The app's FileProvider authority (manifest). */
    private static final String AUTHORITY = "com.android.treasurepool";

    private CommonUtils() {
    }

    /** Formats a millisecond time stamp with the given pattern, e.g. "MM-dd HH:mm:ss". */
    public static String timeStamp2Date(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /** The text without spaces, tabs and line breaks (e.g. a phone number read from contacts). */
    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s*|\t|\r|\n", "");
    }

    /** Hands a downloaded APK to the system installer. */
    public static void installApk(Context context, File file) {
        AppUtils.installApk(context, file, false);
    }

    /** Opens a PDF file in an installed viewer. */
    public static void openPdf(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(context, file), "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyToast.show("请先安装PDF阅读器");
        }
    }

    /** Offers a PDF file to the share targets. */
    public static void shareSendPdf(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享文件");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static Uri uriOf(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }
}
