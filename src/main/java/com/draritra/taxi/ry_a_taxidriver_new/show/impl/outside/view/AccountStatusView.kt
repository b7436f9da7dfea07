package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Per-field error display; each call takes a title and a mention text for one input.
 */
interface AccountStatusView : DialogView {
    /** 展示姓名输入框错误提示 */
    fun showNameError(title: String, mention: String)

    /** 展示手机号输入框错误提示 */
    fun showPhoneError(title: String, mention: String)

    /** 展示密码输入框错误提示 */
    fun showPasswordError(title: String, mention: String)


}
