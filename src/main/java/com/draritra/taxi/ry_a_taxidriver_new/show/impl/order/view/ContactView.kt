package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * 联系
 */
interface ContactView : DialogView {

    /**
     * 显示联系信息
     */
    fun showContact(name: String, phone: String)
}
