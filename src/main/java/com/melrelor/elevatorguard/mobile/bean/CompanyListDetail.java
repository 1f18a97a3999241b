/*
 * One entry in a company list, holding its id and name, plus CompanyType, the enum whose numbers
 * CompanyListParams sends.
 */
package com.melrelor.elevatorguard.mobile.bean;

import com.melrelor.elevatorguard.mobile.jsontoenum.IEnum;

import java.io.Serializable;

/**
 * 单位列表中的一个单位
 */
public class CompanyListDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 单位类型，以数值传给服务器：1 维保公司，2 物业公司
     */
    public enum CompanyType implements IEnum {
        MAINTENANCECOMPANY(1), PROPERTYCOMPANY(2);

        private int value;

        CompanyType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            // CompanyListParams reads this to turn the enum into the number it sends.
            return value;
        }

        @Override
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * A primitive long, so it reads 0 when the id was never set.
     */
    private long companyId;
    private String companyName;

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
