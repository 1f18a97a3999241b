package com.melrelor.elevatorguard.mobile.util;

/**
 * The Class LogConfig. 日志配置
 */
public class LogConfig {

    /**
     * The tag.
     */
    String tag;

    /**
     * The enabled.
     */
    boolean enabled;

    /**
     * Instantiates a new log config.
     *
     * @param tag     the tag
     * @param enabled the enabled
     */
    LogConfig(String tag, boolean enabled) {
        // Package-private, so code outside this package obtains instances through
        // LogUtils.getLogger.
        this.tag = tag;
        this.enabled = enabled;
    }
}
