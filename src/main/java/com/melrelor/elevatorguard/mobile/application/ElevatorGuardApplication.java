/*
 * Keeps the single Application instance in a static field for global access and fills AppConfig at
 * startup.
 */
package com.melrelor.elevatorguard.mobile.application;

import android.app.Application;
import android.content.Context;

import com.melrelor.elevatorguard.mobile.session.AppConfig;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;
import com.melrelor.elevatorguard.mobile.util.LoginCache;
import com.melrelor.elevatorguard.mobile.util.VersionUtils;

/**
 * 应用入口：启动时读取版本名和缓存的登录会话，并登记崩溃日志处理器
 */
public class ElevatorGuardApplication extends Application {

    private static ElevatorGuardApplication instance;

    public static ElevatorGuardApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActivityUtils.setAppContext(this);
        AppConfig.appVersion = VersionUtils.getCurrentVersionName(this);
        // 未缓存会话（isCacheUser 为 false）时两者均为 null
        AppConfig.setLoginDetail(LoginCache.loadLoginDetail());
        AppConfig.setUserInfo(LoginCache.loadUserInfo());
        // Installed last and wrapping the current default handler, so crashes earlier in onCreate
        // are not written by CrashLogHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }
}
