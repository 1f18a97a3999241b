/*
 * One page of tag list rows; getRows returns the stored list, or null if it was never set.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表接口返回的一页数据
 */
public class TagList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<TagListDetail> rows;

    public List<TagListDetail> getRows() {
        return rows;
    }
}
