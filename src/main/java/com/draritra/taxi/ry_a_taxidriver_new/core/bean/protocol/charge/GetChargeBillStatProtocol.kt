package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.BillBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Sums power and mileage of the charge bills, with the same request as SelectBillListProtocol.
 */
class GetChargeBillStatProtocol : RyTaxiBaseProtocol<BillBaseRequest>() {

    override fun getPath(): String = "/marketing/points/charge/bill/getChargeBillStat"
}
