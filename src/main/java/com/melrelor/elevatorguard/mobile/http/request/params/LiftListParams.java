/*
 * Paging plus optional search conditions; the short constructor leaves every condition null.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 电梯列表参数，按名称等条件查询时带上条件
 */
public class LiftListParams {
    private int pageNo;
    private int pageSize;
    private String useName;
    private String numbers;
    private Integer position;
    private String areaCode;
    private String buildCode;

    public LiftListParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * @param useName 电梯名称关键字
     * @param numbers 电梯编号关键字
     */
    public LiftListParams(String useName, String numbers, int position, String areaCode,
                          String buildCode, int pageSize, int pageNo) {
        // pageSize comes before pageNo in this constructor's arguments, the reverse of the
        // two-argument constructor.
        this(pageNo, pageSize);
        this.useName = useName;
        this.numbers = numbers;
        // Autoboxed from int, so position is never null with this constructor and always null with
        // the other.
        this.position = position;
        this.areaCode = areaCode;
        this.buildCode = buildCode;
    }
}
