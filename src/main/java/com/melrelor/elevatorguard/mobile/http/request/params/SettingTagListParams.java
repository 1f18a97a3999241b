/*
 * Tag list request for one elevator, with paging; keyType is stored as given, with no null check.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 电梯维保项目（标签）列表参数
 */
public class SettingTagListParams {
    private String keyType;
    private long liftId;
    private int pageNo;
    private int pageSize;

    public SettingTagListParams(String keyType, long liftId, int pageNo, int pageSize) {
        this.keyType = keyType;
        this.liftId = liftId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
