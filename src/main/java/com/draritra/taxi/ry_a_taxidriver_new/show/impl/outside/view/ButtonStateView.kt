package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Button enable state only; callers decide when submit or next becomes clickable.
 */
interface ButtonStateView : PermissionView {
    /**
     * 更新提交按钮可用状态
     *
     * @param enabled 是否允许点击
     */
    fun setSubmitEnabled(enabled: Boolean)

    /**
     * 更新下一步按钮可用状态
     *
     * @param enabled 是否允许点击
     */
    fun setNextEnabled(enabled: Boolean)

}
