/*
 * Holds phone, deputy and smsCode strings, all empty by default, extending BaseJsonRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class DeputyAddRequest(
    var phone: String = "",
    var deputy: String = "",
    var smsCode: String = "",
) : BaseJsonRequest()
