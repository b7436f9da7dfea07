package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Puts the driver on duty (type 1) or off duty (type 0).
 */
class AtWorkRequest(
    var type: Int = 0
) : BaseJsonRequest()
