/*
 * Bills response pairing nullable totals with a nullable entry list, both null when not set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TaxiDriverBillsResponse(
    var summary: Summary? = null,
    var details: ArrayList<BillInfo>? = null,
) :
    BaseEntity()
