package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * 地址
 */
interface AddressView : DialogView {

    /**
     * 设置地址
     */
    fun showAddressText(address: String)
}
