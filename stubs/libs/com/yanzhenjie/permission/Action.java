// Stand-in for AndPermission (com.yanzhenjie.permission): result callback of a permission or install request.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
