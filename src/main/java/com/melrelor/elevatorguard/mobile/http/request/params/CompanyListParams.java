/*
 * Paging values and company type for a list request.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

import com.melrelor.elevatorguard.mobile.bean.CompanyListDetail.CompanyType;

/**
 * 单位列表参数，单位类型以数值发送
 */
public class CompanyListParams {
    private int pageNo;
    private int pageSize;
    private int companyType;

    public CompanyListParams(int pageNo, int pageSize, CompanyType companyType) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        // Stores the enum's number, so a null companyType throws NullPointerException here.
        // Example: PROPERTYCOMPANY is stored as 2.
        this.companyType = companyType.getValue();
    }
}
