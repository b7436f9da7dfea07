package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response.TaskListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

/**
 * Callbacks for task request outcomes. A list, no tasks and failure each have their own method.
 */
interface TaskListResultView : PermissionView {
    /**
     * 显示请求结果
     * @param taskResult 学习任务数据
     */
    fun showTaskList(taskResult: ArrayList<TaskListResponse>)

    /**
     * 显示无任务
     */
    fun showNoTasks()
    /**
     * 显示失败界面
     * @param msg 失败原因
     */
    fun showFailure(msg: String)

    /**
     * 显示进度条
     */
    fun showProgress()

    /**
     * 隐藏进度条
     */
    fun hideProgress()

    /**
     * 显示tab
     */
    fun showTaskTypes(types: ArrayList<String>)

    /**
     * 显示任务提示信息
     * @param msg 信息提示
     */
    fun showTaskMessage(msg: String)

    /**
     * 显示任务错误信息
     * @param msg 信息提示
     */
    fun showTaskError(msg: String)
}
