package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Token the web page passes to open WeChat pay-score signing (signPayScore).
 */
class SignPayScoreRequest : BaseEntity() {
    var token: String = ""
}
