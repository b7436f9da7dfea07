/*
 * Carries a nullable list of per-date bill summaries and a total-amount text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TaxiWalletBillsSummaryResponse(
    var billDateSummaries: ArrayList<BillDateSummaries>? = null,
    var totalAmountText: String = ""
) : BaseEntity()
