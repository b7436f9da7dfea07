/*
 * Request naming a single statistics date, empty until the caller sets it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetScoreRequest(
    var statDate: String = "",
) : BaseJsonRequest()
