/*
 * One maintenance item of an elevator, with its code, name, requirement and bound tag, plus the
 * Cycle enum that maps each maintenance period to a string resource.
 */
package com.melrelor.elevatorguard.mobile.bean;

import com.melrelor.elevatorguard.mobile.R;

import java.io.Serializable;

/**
 * 电梯的一个维保项目及其绑定的标签
 */
public class TagListDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 维保周期
     */
    public enum Cycle {
        HALFMONTH(R.string.cycle_halfmonth), QUARTER(R.string.cycle_quarter),
        HALFYEAR(R.string.cycle_halfyear), YEAR(R.string.cycle_year);

        /**
         * String resource id of the period label.
         */
        private final int value;

        Cycle(int value) {
            this.value = value;
        }

        /**
         * @return 周期名称的字符串资源id，key为null时为0
         */
        public static int getValueByKey(Cycle key) {
            // Gives 0 for null, and resource id 0 is never valid on Android, so only a non-zero
            // result should be passed to getString.
            return key != null ? key.value : 0;
        }
    }

    /**
     * 维保项目编码
     */
    private String keyValue;
    /**
     * 维保项目名称
     */
    private String keyCname;
    /**
     * 维保要求
     */
    private String strVal1;
    /**
     * 绑定的标签，未绑定时为null
     */
    private String tagInfo;

    public String getKeyValue() {
        return keyValue;
    }

    public String getKeyCname() {
        return keyCname;
    }

    public String getStrVal1() {
        return strVal1;
    }

    public String getTagInfo() {
        return tagInfo;
    }
}
