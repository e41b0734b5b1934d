// Stand-in for Umeng share (com.umeng.socialize): tells whether a platform's client app is on the device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static UMShareAPI get(Context context) {
        // A new instance is made on each call, unlike the real UMShareAPI.get, which returns one
        // shared instance.
        return new UMShareAPI(context);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity != null ? activity : context, platform);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        PackageManager pm = context.getPackageManager();
        if (platform.getAppPackage() == null) {
            return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).resolveActivity(pm) != null;
        }
        try {
            pm.getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
