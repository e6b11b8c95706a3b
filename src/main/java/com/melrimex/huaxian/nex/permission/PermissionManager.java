/*
 * Static pass-throughs to EasyPermissions: checkPermission is true only if every permission in the
 * array is granted, and requestPermission asks with the tip as rationale.
 */
package com.melrimex.huaxian.nex.permission;

import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionManager {

    public static boolean checkPermission(Activity activity, String[] perms) {
        return EasyPermissions.hasPermissions(activity, perms);

    }
    public static void requestPermission(Activity activity, String tip, int requestCode, String[] perms) {
        EasyPermissions.requestPermissions(activity, tip, requestCode, perms);
    }


}
