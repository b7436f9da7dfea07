package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Opens the list of published requirements or the list of responses.
 */
interface ListLoadView : DialogView {
    /**
     * 打开发布列表
     */
    fun openPublishList()

    /**
     * 打开响应列表
     */
    fun openResponseList()
}
