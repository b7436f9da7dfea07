/*
 * Builds an SMS verification-code request with fixed type fields, so only phone and validate are
 * left for the caller to set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.briroria.ruyuetripdriver.R

class GetVerificationCodeByYDRequest : BaseJsonRequest() {
    val smsType: String = "0"
    val userType: String = "2"    // 0 乘客端，1 司机端, 2 电力公司
    /**
     * This is read from string resources during construction, so AppRegistry must already supply a
     * context.
     */
    val captchaId: String = AppRegistry.getContext().getString(R.string.yd_captcha_id)
    var phone: String = ""
    var validate: String = ""
}
