package com.draritra.taxi.ry_a_taxidriver_new.show.impl.video.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Display side of the signing records list, covering loading, empty and error states.
 */
interface SignedListView : DialogView {
    fun onItemClick(position: Int)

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
     * 显示错误信息
     */
    fun showError(msg: String)
}
