package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Withdraws the registration of the driver with this phone number.
 */
class CancelRegisterRequest(
    var phone: String? = ""
) : BaseJsonRequest()
