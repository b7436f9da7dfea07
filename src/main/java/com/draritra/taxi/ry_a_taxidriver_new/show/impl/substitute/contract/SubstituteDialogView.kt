package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Actions on a requirement's details: call either driver, respond, edit or cancel.
 */
interface SubstituteDialogView : DialogView {
    /**
     * 联系主班司机
     */
    fun callPublisher()

    /**
     * 联系替班司机
     */
    fun callResponder()

    /**
     * 响应需求
     */
    fun respond()

    /**
     *  修改需求
     */
    fun editRequirement()

    /**
     * 取消需求
     */
    fun cancelRequirement()
}
