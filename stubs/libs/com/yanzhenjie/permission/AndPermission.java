// Stand-in for AndPermission (com.yanzhenjie.permission): entry point; checks permissions with ContextCompat and asks Android for the missing ones.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public final class AndPermission {

    public static Options with(Context context) {
        return new Options(context);
    }

    /** true when every given permission is granted to the app. */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A dialog that sends the user to the app's system settings page to grant permissions there. */
    public static SettingDialog defaultSettingDialog(Context context) {
        return new SettingDialog(context);
    }

    private AndPermission() {
    }
}
