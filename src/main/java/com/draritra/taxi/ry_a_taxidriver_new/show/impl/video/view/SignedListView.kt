package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Presenter side of the signing records list: paging, refresh, date picker and keyword search.
 */
interface SignedListView : DialogView {
    fun onItemClick(position: Int)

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
     * 按关键字搜索
     */
    fun search(keyword: String)
}
