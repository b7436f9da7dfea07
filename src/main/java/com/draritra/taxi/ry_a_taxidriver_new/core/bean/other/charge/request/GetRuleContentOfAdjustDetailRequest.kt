/*
 * Request body selecting one adjustment detail by its id; detailId defaults to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetRuleContentOfAdjustDetailRequest(
    val useScope: Int = 2,
    var detailId: String = ""
) : BaseJsonRequest()
