/*
 * Bill detail request by bill id, showing waiver amounts by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

class TaxiWalletBillDetailRequest(
    var billId: String? = "",
    val showWaiverAmount: Boolean = true
) : TaxiOnlineBaseRequest()
