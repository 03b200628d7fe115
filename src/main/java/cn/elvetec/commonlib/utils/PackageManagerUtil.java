/*
 * Reads the running app's version code from the package manager, under the context's own package
 * name.
 */
package cn.elvetec.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 包信息
 */
public class PackageManagerUtil {

    /**
     * 获取当前应用的versionCode, 0 if the package cannot be read.
     */
    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
