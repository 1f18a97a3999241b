/*
 * Carries one version string; nothing in the class assigns it, so it arrives through
 * deserialization.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 服务器上的最新版本
 */
public class CheckVersionIsUpdate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String latestVersion;

    public String getLatestVersion() {
        return latestVersion;
    }
}
