package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.TaskListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

/**
 * Display side of the task list. The list, refresh, status, paging end and pickers each have their
 * own method.
 */
interface TaskListResultView : PermissionView {
    /**
     * 显示请求结果
     * @param taskResult 学习任务数据
     */
    fun showTaskList(taskResult: ArrayList<TaskListResponse>)

    /**
     * 开始刷新
     */
    fun startRefresh()
    /**
     * 显示当前状态
     * @param status 状态名称
     */
    fun showStatus(status: String)

    /**
     * 显示没有更多数据
     */
    fun showNoMore()

    /**
     * 清空任务列表
     */
    fun clearTasks()

    /**
     * 显示状态选择
     */
    fun showStatusPicker(types: ArrayList<String>)

    /**
     * 显示搜索关键字
     * @param keyword 关键字
     */
    fun showKeyword(keyword: String)

    /**
     * 显示时间范围
     * @param time 时间范围
     */
    fun showTime(time: String)
}
