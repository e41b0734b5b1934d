// Stand-in for AndPermission (com.yanzhenjie.permission): the entry point under the short name the code imports; same as AndPermission.with.
package com.yanzhenjie.permission;

import android.content.Context;

public final class b_2 {

    public static Options with(Context context) {
        return AndPermission.with(context);
    }

    private b_2() {
    }
}
