package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Loading, empty and retry states for a page that also shows dialogs.
 */
interface LoadingView : DialogView {

    /** 展示加载中 */
    fun showLoading()
    /** 关闭加载中 */
    fun hideLoading()
    /** 显示空页 */
    fun showEmpty()
    /** 显示重试页 */
    fun showRetry()
    /** 关闭全部弹窗 */
    fun dismissDialog()
}
