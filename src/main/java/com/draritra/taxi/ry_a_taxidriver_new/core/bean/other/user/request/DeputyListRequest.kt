/*
 * Holds a single phone string, empty by default, extending BaseJsonRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class DeputyListRequest(
    var phone: String = "",
) : BaseJsonRequest()
