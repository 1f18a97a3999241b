/*
 * Keeps process-wide static settings and the logged-in session in memory. Any class can read or
 * replace them, and nothing here is saved to storage, so the values last only as long as the
 * process.
 */
package com.melrelor.elevatorguard.mobile.session;

import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;

import java.util.Locale;

/**
 * 应用运行时配置与内存中的登录会话
 */
public class AppConfig {

    /** 启动页停留时间（毫秒） */
    public static int defaultTimeout = 2000;

    /** 日期格式化所用的地区 */
    public static Locale locale = Locale.CHINA;

    /** 应用版本名，应用启动时读取 */
    public static String appVersion;

    /**
     * Null until setLoginDetail is called. Activities such as LiftDetailsActivity read it once in
     * a field initializer, so a screen created before login keeps seeing null.
     */
    private static LoginDetail loginDetail;

    private static UserInfo userInfo;

    public static LoginDetail getLoginDetail() {
        return loginDetail;
    }

    public static void setLoginDetail(LoginDetail loginDetail) {
        AppConfig.loginDetail = loginDetail;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        AppConfig.userInfo = userInfo;
    }
}
