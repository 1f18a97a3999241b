/*
 * Holds the paging, sorting and date filters for one request of a lift's maintenance record list.
 * The short constructor leaves maintainDate null, and the long one adds a single-day filter on top
 * of the same fields.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 电梯维保记录列表参数
 */
public class WeiBaoRecordParams {
    /**
     * Stays null unless the seven-argument constructor is used, which means no day filter.
     */
    private String maintainDate;
    private long liftId;
    /**
     * Set only through the constructors, together with pageSize, and not checked for range here.
     */
    private int pageNo;
    private int pageSize;
    private String maintainEndDtm;
    private String sortName;
    private String sortType;

    /**
     * @param maintainEndDtm 只要结束时间早于它的记录（翻页游标），可为null
     * @param sortName       排序字段
     * @param sortType       asc或desc
     */
    public WeiBaoRecordParams(long liftId, int pageNo, int pageSize, String maintainEndDtm,
                              String sortName, String sortType) {
        this.liftId = liftId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.maintainEndDtm = maintainEndDtm;
        this.sortName = sortName;
        this.sortType = sortType;
    }

    /**
     * @param maintainDate 选中的日期yyyy-MM-dd，只要这天结束的记录
     */
    public WeiBaoRecordParams(String maintainDate, long liftId, int pageNo, int pageSize,
                              String maintainEndDtm, String sortName, String sortType) {
        // The delegating call must come first in Java, so the shared fields are filled before
        // maintainDate is added.
        this(liftId, pageNo, pageSize, maintainEndDtm, sortName, sortType);
        this.maintainDate = maintainDate;
    }
}
