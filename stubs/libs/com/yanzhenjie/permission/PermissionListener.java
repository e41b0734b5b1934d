// Stand-in for AndPermission (com.yanzhenjie.permission): result callback of a request made with requestCode(int).
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {

    /** All permissions asked for are granted; they are listed. */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /** At least one permission was refused; the refused ones are listed. */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
