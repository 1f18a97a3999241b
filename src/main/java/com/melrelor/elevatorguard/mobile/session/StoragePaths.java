package com.melrelor.elevatorguard.mobile.session;

import com.melrelor.elevatorguard.mobile.application.ElevatorGuardApplication;

/**
 * 应用在外部存储上的目录（应用专属目录，无需存储权限）
 */
public class StoragePaths {

    /** 外部存储根目录，日志文件写在这里；类加载时取定，应用实例须已存在 */
    public static final String externalStorageRoot = ElevatorGuardApplication.getContext().getExternalFilesDir(null) + "/";
}
