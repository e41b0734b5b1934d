// Stand-in for AndPermission (com.yanzhenjie.permission): lets a rationale dialog go on with or drop a permission request.
package com.yanzhenjie.permission;

public interface Rationale {
    void cancel();

    void resume();
}
