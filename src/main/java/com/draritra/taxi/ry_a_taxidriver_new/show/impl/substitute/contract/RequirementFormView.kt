package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * [com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.presenter.PublishRequirementPresenter]
 */
interface RequirementFormView : PermissionView {
    /**
     * 填充标题
     * @param title 标题，如发布需求
     */
    fun setTitle(title: String)
    /**
     * 填充车牌号
     */
    fun setPlateNo(plateNo: String)

    /**
     * 填充开始时间
     */
    fun setReliefStartTime(time: String)

    /**
     * 填充结束时间
     */
    fun setReliefEndTime(time: String)

    /**
     * 填充选择地址
     */
    fun setHandoverAddress(address: String)

    /**
     * 填充联系电话
     */
    fun setContactPhone(phone: String)

    /**
     * 填充特殊说明
     */
    fun setRemark(remark: String)
}
