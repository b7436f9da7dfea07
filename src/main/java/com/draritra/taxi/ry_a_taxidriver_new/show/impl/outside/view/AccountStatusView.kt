package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Modify password actions; each call takes the password and the repeated password.
 */
interface AccountStatusView : DialogView {
    /** 确认密码输入变化 */
    fun onPasswordAgainChanged(password: String, againPassword: String)

    /** 提交新密码 */
    fun submit(password: String, againPassword: String)

    /** 密码输入变化 */
    fun onPasswordChanged(password: String, againPassword: String)


}
