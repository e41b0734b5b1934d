// Stand-in for AndPermission (com.yanzhenjie.permission): a runtime permission request. Permissions already granted are reported at once; the missing ones are
// asked from Android through PermissionActivity, and the result goes to the listener / actions on the main thread.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PermissionRequest {

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();
    private int requestCode;
    private PermissionListener listener;
    private Action<List<String>> grantedAction;
    private Action<List<String>> deniedAction;

    PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest permission(String[]... groups) {
        for (String[] group : groups) {
            Collections.addAll(permissions, group);
        }
        return this;
    }

    public PermissionRequest callback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.grantedAction = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.deniedAction = denied;
        return this;
    }

    /**
     * This stub has no rationale step and asks for the missing permissions at once, while the real
     * AndPermission request can first hand a Rationale to a RationaleListener.
     */
    public void start() {
        List<String> missing = new ArrayList<>();
        List<String> declared = declaredPermissions();
        for (String permission : permissions) {
            // Android refuses a permission the manifest does not declare without asking the user.
            if (!isGranted(permission) && declared.contains(permission)) {
                missing.add(permission);
            }
        }
        // Before Android 6 permissions are granted at install time and cannot be asked for later.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deliverResult();
            return;
        }
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.KEY_REQUEST_ID, PermissionActivity.register(this))
                .putExtra(PermissionActivity.KEY_PERMISSIONS, missing.toArray(new String[0]));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Reports the permissions as they stand now: all granted, or the refused ones. */
    void deliverResult() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onSucceed(requestCode, granted);
            }
            if (grantedAction != null) {
                grantedAction.onAction(granted);
            }
        } else {
            if (listener != null) {
                listener.onFailed(requestCode, denied);
            }
            if (deniedAction != null) {
                deniedAction.onAction(denied);
            }
        }
    }

    private List<String> declaredPermissions() {
        try {
            String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested == null ? new ArrayList<String>() : java.util.Arrays.asList(requested);
        } catch (PackageManager.NameNotFoundException e) {
            return new ArrayList<>();
        }
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
