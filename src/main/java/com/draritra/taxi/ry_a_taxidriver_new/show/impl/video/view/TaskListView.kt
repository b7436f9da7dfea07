package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Display side of the task list. Tab selection, loading states and list refresh or clearing go
 * through here.
 */
interface TaskListView : DialogView {
    fun onItemClick(position: Int)
    /**
     * 选中tab
     */
    fun selectTab(index: Int)

    /**
     * 显示进度条
     */
    fun showProgress()

    /**
     * 完成加载
     */
    fun finishLoading()

    /**
     * 显示空视图
     */
    fun showEmptyView()

    /**
     * 刷新任务列表
     */
    fun refreshTasks()

    /**
     * 显示错误信息
     */
    fun showError(msg: String)

    /**
     * 清空任务列表
     */
    fun clearTasks()
}
