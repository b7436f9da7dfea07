/*
 * Response bean whose only field, CheckResult, is set after construction and defaults to 0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckQrCodeResponse : BaseEntity() {
    var CheckResult: Int = 0
}
