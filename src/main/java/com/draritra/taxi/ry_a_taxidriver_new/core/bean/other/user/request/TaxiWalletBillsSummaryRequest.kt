/*
 * Paged bill summary request over a date range; by default it asks for bill type 1, page 1 and 20
 * items per page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

class TaxiWalletBillsSummaryRequest(
    var startDate: String = "",
    var endDate: String = "",
    var billType: Int = 1,
    var pageNo: Int = 1,
    var pageSize: Int = 20
) : TaxiOnlineBaseRequest()
