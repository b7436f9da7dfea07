package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Submit and get-code button calls, like VerifyCodeView but without the phone and certificate
 * display methods.
 */
interface CodeButtonView : PermissionView {

    /** 设置控件是否可用 */
    fun setSubmitEnabled(enabled: Boolean)

    /** 设置验证码按钮状态与文案 */
    fun setGetCodeText(enabled: Boolean, text: String?)
}
