/*
 * Carries a nullable list of dispute bill details and a total-amount text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TaxiWalletDisputeBillResponse(
    var details: ArrayList<DailyList>? = null,
    var totalAmountText:String=""
): BaseEntity()
