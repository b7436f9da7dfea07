package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Car-list loading states: progress, empty result, data shown, and cancelling the request.
 */
interface SubstituteDialogView : DialogView {
    /**
     * 展示加载中的提示
     */
    fun showProgress()

    /**
     * 隐藏加载中的提示
     */
    fun hideProgress()

    /**
     * 展示空数据的界面
     */
    fun showEmpty()

    /**
     *  展示数据
     */
    fun showCarList()

    /**
     * 取消请求
     */
    fun onCancel()
}
