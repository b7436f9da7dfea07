package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * 默认实现类[com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.PublishRequirementPresenter]
 */
interface PublishRequirementView : DialogView {
    /**
     * 选择车辆
     */
    fun showCarPicker()
    /**
     * 选择地址
     */
    fun openAddressSelection()

    /**
     * 选择开始时间
     */
    fun showStartTimePicker()

    /**
     * 选择结束时间
     */
    fun showEndTimePicker()/**
     * 提交
     */
    fun submit(phone: String, remark: String)
}
