package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Personal info page actions: logout, phone, password, cancellation and WeChat binding.
 */
interface LoadingView : DialogView {

    /** 退出登录 */
    fun logout()
    /** 修改手机号 */
    fun openModifyPhone()
    /** 注销账号 */
    fun openAccountCancellation()
    /** 修改密码 */
    fun openModifyPassword()
    /** 绑定或解绑微信 */
    fun toggleWechatBinding()
}
