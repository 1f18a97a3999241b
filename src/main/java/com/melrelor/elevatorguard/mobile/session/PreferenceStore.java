/*
 * Wraps one private SharedPreferences file called "elevatorguard" for the first-install flag, the
 * last version name and other boolean switches. A single eagerly built instance fetches the file
 * from the application context on every call. Because of that, each call needs
 * ElevatorGuardApplication's context to exist, and every write is committed synchronously.
 */
package com.melrelor.elevatorguard.mobile.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrelor.elevatorguard.mobile.application.ElevatorGuardApplication;

/**
 * 应用的 SharedPreferences：首次安装标记、上次运行的版本名及其它开关（如 isCacheUser）
 */
public class PreferenceStore {
    private static final String NAME = "elevatorguard";
    private static final String KEY_FIRST_INSTALL = "isFirstInstall";
    private static final String KEY_VERSION_NAME = "versionName";

    /**
     * Created when the class loads. No state is held here, so every read and write goes straight
     * to the preferences file.
     */
    private static PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    /**
     * The file is looked up again on each call rather than cached. Calling any method before the
     * application context is available fails here.
     */
    private SharedPreferences preferences() {
        return ElevatorGuardApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 未曾记录时为 true */
    public boolean isFirstInstall() {
        return preferences().getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void setFirstInstall(boolean firstInstall) {
        // Writes through putBoolean, so the flag is committed the same way as the other switches.
        putBoolean(KEY_FIRST_INSTALL, firstInstall);
    }

    /** 未曾记录时为 null */
    public String getVersionName() {
        return preferences().getString(KEY_VERSION_NAME, null);
    }

    public void setVersionName(String versionName) {
        // commit() writes synchronously on the calling thread, so a read right after this call
        // sees the new value.
        preferences().edit().putString(KEY_VERSION_NAME, versionName).commit();
    }

    /** 未曾记录时为 false */
    public boolean getBoolean(String key) {
        // Shares one key space with the named keys above, so passing "isFirstInstall" here reads
        // the same entry, but with the opposite default.
        return preferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }
}
