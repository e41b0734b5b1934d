/*
 * Holds the permission name string for the Getui push service.
 */
package com.android.treasurepool;

public final class PushPermissions {

    public static final class GetuiPermissions {

        public static final String SERVICE_PERMISSION = "getui.permission.GetuiService.com.android.treasurepool";

    }

}
