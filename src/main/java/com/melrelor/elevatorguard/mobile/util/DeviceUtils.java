package com.melrelor.elevatorguard.mobile.util;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.melrelor.elevatorguard.mobile.application.ElevatorGuardApplication;
import com.melrelor.elevatorguard.mobile.session.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The Class DeviceUtils. 设备工具类
 */
public class DeviceUtils {

    /**
     * The Constant logger.
     */
    private final static LogConfig logger = LogUtils.getLogger(DeviceUtils.class
            .getSimpleName(), true);

    private static String[] SPEED_UNITS = {
            "B/S", "KB/S", "MB/S", "GB/S"
    };

    /**
     * Gets the device unique identifier.
     *
     * @return the device unique identifier
     */
    public static String getDeviceId() {
        Context context = ElevatorGuardApplication.getContext();
        // ANDROID_ID is upper-cased. A non-empty Wi-Fi MAC, with its colons removed, replaces it
        // and keeps the case the system returns; the placeholder that Android 6 and later give
        // every app is no device's own.
        String uniqId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID).toUpperCase();
        WifiManager wifiMgr = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr != null) {
            String wifiMac = wifiMgr.getConnectionInfo().getMacAddress();
            if (!TextUtils.isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)) {
                uniqId = wifiMac.replace(":", "");
                LogUtils.warn(logger, "getMacAddress", uniqId);
            }
        }
        return uniqId;
    }

    /**
     * 获取手机启动至目前的时间.
     *
     * @return the uptime millis
     */
    public static final long getUptimeMillis() {
        // Counts only time awake; deep sleep is excluded.
        return SystemClock.uptimeMillis();
    }

    /**
     * Gets the date.
     *
     * @return the date
     */
    public static String getDateString() {
        // A new formatter each call, since a shared SimpleDateFormat is not thread-safe. The
        // default time zone applies.
        String pattern = "yyyy_MM_dd";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, AppConfig.locale);
        return dateFormat.format(new Date());
    }

    /**
     * Gets the date time string.
     *
     * @return the date time string
     */
    public static String getDateTimeString() {
        // HH gives a 24-hour clock. A new formatter each call, as above.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, AppConfig.locale);
        return dateFormat.format(new Date());
    }

    /**
     * Get the max volume
     *
     * @return the max volume of the music stream
     */
    public static int getMaxVolume() {
        AudioManager audioManager = (AudioManager) ElevatorGuardApplication
                .getContext().getSystemService(Context.AUDIO_SERVICE);
        // Returns the highest volume index of the music stream, not a percentage.
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

}
