package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Modify-phone page contract: phone and code input changes, the verify code dialog and the submit.
 */
interface ForgetPasswordView : DialogView {

    fun changePhone(phone: String, verCode: String)     // 提交修改手机号
    fun onVerCodeChanged(verCode: String)                                   // 验证码变化回调
    fun showVerifyCodeDialog()   // 展示图形验证码弹窗
    fun onPhoneChanged(phone: String)              // 手机号变化回调


}
