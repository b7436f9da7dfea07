/*
 * Fetches the bill list from the taxi-side marketing charge bill path, typed to BillBaseRequest,
 * and keeps RyTaxiBaseProtocol's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.BillBaseRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 查询账单列表
 */
class SelectBillListProtocol : RyTaxiBaseProtocol<BillBaseRequest>() {

    override fun getPath() = "/marketing/points/charge/bill/selectBillList"

}
