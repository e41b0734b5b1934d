// Stand-in for AndPermission (com.yanzhenjie.permission): invisible activity that asks Android for the missing permissions of a
// PermissionRequest and hands the answer back to it. Needs an entry in the app manifest.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

public class PermissionActivity extends Activity {

    static final String KEY_REQUEST_ID = "com.yanzhenjie.permission.REQUEST_ID";
    static final String KEY_PERMISSIONS = "com.yanzhenjie.permission.PERMISSIONS";

    private static final SparseArray<PermissionRequest> PENDING = new SparseArray<>();
    private static int nextId = 1;

    static synchronized int register(PermissionRequest request) {
        int id = nextId++;
        PENDING.put(id, request);
        return id;
    }

    private static synchronized PermissionRequest take(int id) {
        PermissionRequest request = PENDING.get(id);
        PENDING.remove(id);
        return request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            onRequestPermissionsResult(0, new String[0], new int[0]);
            return;
        }
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = take(getIntent().getIntExtra(KEY_REQUEST_ID, 0));
        finish();
        if (request != null) {
            request.deliverResult();
        }
    }
}
