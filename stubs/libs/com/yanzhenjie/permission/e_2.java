// Stand-in for AndPermission (com.yanzhenjie.permission): the permission-group holder under the short name the code imports.
package com.yanzhenjie.permission;

public final class e_2 {

    /** Same groups as Permission.Group. */
    public static final class a {
        public static final String[] b = Permission.Group.b;
        public static final String[] d = Permission.Group.d;
        public static final String[] f = Permission.Group.f;
        public static final String[] i = Permission.Group.i;

        private a() {
        }
    }

    private e_2() {
    }
}
