// Stand-in for AndPermission (com.yanzhenjie.permission): what AndPermission.with(context) offers: a runtime permission request or an install-permission check.
package com.yanzhenjie.permission;

import android.content.Context;

public class Options {

    private final Context context;

    Options(Context context) {
        this.context = context;
    }

    public PermissionRequest runtime() {
        return new PermissionRequest(context);
    }

    public PermissionRequest requestCode(int requestCode) {
        return new PermissionRequest(context).requestCode(requestCode);
    }

    public InstallRequest install() {
        return new InstallRequest(context);
    }
}
