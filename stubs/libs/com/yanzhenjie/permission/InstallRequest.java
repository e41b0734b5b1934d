// Stand-in for AndPermission (com.yanzhenjie.permission): check that the app may hand an APK to Android's package installer
// (REQUEST_INSTALL_PACKAGES on Android 8+); the caller's onGranted / onDenied action receives the file.
package com.yanzhenjie.permission;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class InstallRequest {

    private final Context context;
    private File file;
    private Action<File> grantedAction;
    private Action<File> deniedAction;

    InstallRequest(Context context) {
        this.context = context;
    }

    public InstallRequest file(File file) {
        this.file = file;
        return this;
    }

    public InstallRequest onGranted(Action<File> granted) {
        this.grantedAction = granted;
        return this;
    }

    public InstallRequest onDenied(Action<File> denied) {
        this.deniedAction = denied;
        return this;
    }

    public void start() {
        boolean allowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || context.getPackageManager().canRequestPackageInstalls();
        if (allowed) {
            if (grantedAction != null) {
                grantedAction.onAction(file);
            }
        } else if (deniedAction != null) {
            deniedAction.onAction(file);
        }
    }
}
