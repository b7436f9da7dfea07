package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.BillBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Sums the charge bills paid on the platform for the bill page.
 */
class GetChargeBillStatOnRyProtocol : RyTaxiBaseProtocol<BillBaseRequest>() {

    override fun getPath(): String = "/marketing/points/charge/bill/getChargeBillStatOnRy"
}
