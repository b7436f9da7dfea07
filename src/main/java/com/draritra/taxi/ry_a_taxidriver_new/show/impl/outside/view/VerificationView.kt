/*
 * Actions the verification screen sends to its presenter: certificate toggle, submit with code and
 * password, code input changes, and the captcha dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface VerificationView : DialogView {
    /** 切换证件类型 */
    fun toggleCertificateType()

    /** 根据不同 type 发起后续校验 */
    fun verifyAccount(verCode: String, password: String)

    /** 验证码输入变化时刷新提交态 */
    fun onVerCodeChanged(verCode: String)

    /** 展示图形验证码弹窗 */
    fun showVerifyCodeDialog()
}
