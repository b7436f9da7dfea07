/*
 * Holds userName, phone and iDCard strings, all empty by default, extending BaseJsonRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class CheckUserOfPowerRechargeRequest(
    var userName: String = "",
    var phone: String = "",
    var iDCard: String = ""
) : BaseJsonRequest()
