/*
 * Tag-binding parameters with no getters; used as a SignedRequest body, each field name becomes a
 * parameter name, so renaming a field changes the request.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 给电梯的维保项目绑定标签的参数
 */
public class BindTagParams {
    private long liftId;
    private String keyValue;
    private String keyCname;
    private String tagInfo;

    /**
     * @param liftId   电梯Id
     * @param keyValue 维保项目编码
     * @param keyCname 维保项目名称
     * @param tagInfo  要绑定的标签
     */
    public BindTagParams(long liftId, String keyValue, String keyCname, String tagInfo) {
        this.liftId = liftId;
        this.keyValue = keyValue;
        this.keyCname = keyCname;
        this.tagInfo = tagInfo;
    }
}
