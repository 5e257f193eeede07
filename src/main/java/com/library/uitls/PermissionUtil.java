/*
 * Checks permission request results: true only when the array is non-empty and every entry equals
 * PERMISSION_GRANTED.
 */
package com.library.uitls;

import android.content.pm.PackageManager;

/**
 *  Describe： 系统权限动态管理工具类
 */
public abstract class PermissionUtil {

    /**
     * 功能描述：检测所有的权限是否都已授权
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty results array counts as not granted.
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
