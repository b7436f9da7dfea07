package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Presenter side of the task list. Status selection, paging, refresh, pickers and search go
 * through here.
 */
interface TaskListView : DialogView {
    fun onItemClick(position: Int)
    /**
     * 选中状态
     */
    fun selectStatus(index: Int)

    /**
     * 加载下一页
     */
    fun loadMore()

    /**
     * 刷新列表
     */
    fun refresh()

    /**
     * 打开日期选择
     */
    fun openDatePicker()

    /**
     * 打开签收记录
     */
    fun openSigningRecords()

    /**
     * 按关键字搜索
     */
    fun search(keyword: String)

    /**
     * 打开状态选择
     */
    fun openStatusPicker()
}
