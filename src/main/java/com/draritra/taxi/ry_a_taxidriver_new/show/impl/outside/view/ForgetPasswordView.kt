package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Forgot-password page contract; failures reach the page through showError as message text.
 */
interface ForgetPasswordView : DialogView {

    fun verifyAccount(verificationCode: String, accountNumber: String)     // 判断跳转目标页面
    fun onVerCodeChanged(verCode: String)                                   // 验证码变化回调
    fun showResetDialog()   // 点击“重置”后的动作（弹窗）
    fun showError(msg: String)              // 显示错误提示


}
