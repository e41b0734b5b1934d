/*
 * Places a phone call from the application context. With the CALL_PHONE permission granted it
 * calls directly, and otherwise it opens the dialer with the number filled in.
 */
package com.sydetor.jubaochi.common.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.sydetor.jubaochi.common.base.MainApplication;

/**
 * 电话工具
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * 拨打电话（调用前界面已让用户确认）。有拨号权限时直接呼叫，否则打开拨号盘并填好号码
     */
    public static void callPhone(String phoneNumber) {
        Context context = MainApplication.getInstance().getContext();
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // The number is appended to "tel:" as given, without any checks or changes.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
        // The context is the application context rather than an Activity, and starting an activity
        // from such a context needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
