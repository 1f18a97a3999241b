/*
 * Has no accessors, so its two fields can be reached only through reflection or serialization.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 标签绑定结果：维保项目及其现在绑定的标签
 */
public class BindTagResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String keyValue;
    private String tagInfo;
}
