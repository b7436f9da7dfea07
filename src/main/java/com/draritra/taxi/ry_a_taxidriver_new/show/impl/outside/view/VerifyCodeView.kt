/*
 * Display calls the verification presenter makes on its screen: phone and page type, certificate
 * type, next-button state, and get-code button text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface VerifyCodeView : PermissionView {

    /** 显示证件类型 */
    fun showCertificateType(type: Int)

    /** 展示手机号与页面类型 */
    fun showPhoneAndType(phone: String, type: Int)

    /** 根据验证码输入设置按钮是否可用 */
    fun setNextEnabled(enabled: Boolean)

    /** 设置验证码按钮文案 */
    fun setGetCodeText(enabled: Boolean, text: String?)


}
