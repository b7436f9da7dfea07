/*
 * Mutable bean holding a click flag, an integer result code and a message.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TestResultRequest : BaseEntity() {
    var isClick: Boolean = false
    var resultCode:Int = 0
    var resultMsg: String = ""
}
