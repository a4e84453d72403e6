/*
 * Reports whether the running app lacks given Android permissions, checking each against the
 * current process's pid and uid through the supplied context.
 */
package com.letv.pp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionsChecker {
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Private so the class is used only through its static methods.
     */
    private PermissionsChecker() {

    }

    /**
     * Returns true at the first missing permission; with no permissions passed the loop never runs
     * and the result is false.
     */
    public static boolean lacksPermissions(Context base, String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(base, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermission(Context base, String permission) {
        if (base == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        // A permission counts as missing only when the check returns PERMISSION_DENIED.
        return base.checkPermission(permission, Process.myPid(), Process.myUid()) ==
                PackageManager.PERMISSION_DENIED;
    }
}
