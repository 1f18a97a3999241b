/*
 * Both fields are primitives and always sent; companyType is an int, not a CompanyType, so callers
 * pass the number themselves.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 单位详情参数，companyType：1 维保公司，2 物业公司
 */
public class CompanyDetailParams {
    private long companyId;
    private int companyType;

    public CompanyDetailParams(long companyId, int companyType) {
        this.companyId = companyId;
        this.companyType = companyType;
    }
}
