/*
 * Same single field as CheckVersionIsUpdateParams; productNo is a primitive and always present.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 下载新版本的参数
 */
public class DownloadNewVersionApkParams {
    private long productNo;

    public DownloadNewVersionApkParams(long productNo) {
        this.productNo = productNo;
    }
}
