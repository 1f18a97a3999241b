/*
 * Paging, sorting and search options for the task list; searchBy stays null unless the
 * six-argument constructor is used.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 维保任务列表参数
 */
public class MaintenanceTaskListParams {
    private String taskName;
    private int pageNo;
    private int pageSize;
    private String sortBy;
    private String orderBy;
    private String searchBy;

    /**
     * taskName comes third here but first in the other constructor, so check the argument order
     * when switching between them.
     */
    public MaintenanceTaskListParams(int pageNo, int pageSize, String taskName, String sortBy,
                                     String orderBy) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.taskName = taskName;
        this.sortBy = sortBy;
        this.orderBy = orderBy;
    }

    /**
     * @param taskName 任务名称关键字
     * @param sortBy   排序字段
     * @param orderBy  asc或desc
     * @param searchBy 只要这个状态的任务
     */
    public MaintenanceTaskListParams(String taskName, int pageNo, int pageSize, String sortBy,
                                     String orderBy, String searchBy) {
        this(pageNo, pageSize, taskName, sortBy, orderBy);
        this.searchBy = searchBy;
    }
}
