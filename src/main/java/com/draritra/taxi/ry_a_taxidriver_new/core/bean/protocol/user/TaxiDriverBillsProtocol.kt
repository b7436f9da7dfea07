/*
 * Describes the request that fetches the taxi driver's bill list at this settlement path, with the
 * request method left to the base protocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.TaxiDriverBillsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

//获取账单列表
class TaxiDriverBillsProtocol : RyTaxiBaseProtocol<TaxiDriverBillsRequest>() {

    override fun getPath(): String {
        return "/driver/settlement/taxiDriverBills"
    }
}
