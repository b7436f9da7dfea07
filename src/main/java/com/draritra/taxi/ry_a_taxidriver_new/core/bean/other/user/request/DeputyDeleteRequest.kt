/*
 * Holds phone and deputy strings, both empty by default, extending BaseJsonRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class DeputyDeleteRequest(
    var phone: String = "",
    var deputy: String = "",
) : BaseJsonRequest()
