/*
 * Request body carrying a single SysOrderNo, empty by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetStatusOfConfirmPayScoreRequest(
    var SysOrderNo: String = ""
) : BaseJsonRequest()
