package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeOrderView : DialogView {
    fun showOrderEmpty()
    fun hideOrderEmpty()
    /**
     * status is a raw Int, and the contract defines no allowed values.
     */
    fun showOrderStatus(status: Int)
    fun refreshOrder()
    fun cancelOrder()
    fun selectOrderItem(index: Int)
    fun submitOrder()
    fun payOrder()
}
