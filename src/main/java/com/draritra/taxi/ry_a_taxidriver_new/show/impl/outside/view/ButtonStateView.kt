package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Password hint visibility only; callers decide when each hint shows.
 */
interface ButtonStateView : PermissionView {
    /**
     * 显示两次密码不一致提示
     *
     * @param visible 是否显示
     */
    fun setMismatchHintVisible(visible: Boolean)

    /**
     * 显示密码格式错误提示
     *
     * @param visible 是否显示
     */
    fun setFormatErrorVisible(visible: Boolean)

}
