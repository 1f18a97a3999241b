/*
 * Reads this app's own version name from the package manager, returning an empty string when the
 * lookup throws.
 */
package com.melrelor.elevatorguard.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionUtils {


    private static final LogConfig LOG = LogUtils.getLogger(VersionUtils.class.getSimpleName(),true);

    public static String getCurrentVersionName(Context context) {
        String verName = "";
        try {
            // Flags 0 request no optional details, since only versionName is needed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verName = packageInfo.versionName;
        } catch (Exception e) {
            LogUtils.error(LOG, "getCurrentVersionName", e);
        }
        return verName;
    }

}
