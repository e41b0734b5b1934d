// Stand-in for AndPermission (com.yanzhenjie.permission): asked to explain a permission before it is requested again.
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
