package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetBillPlateNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * Lists the plate numbers bound for charge bills; sent as GET like AddPlateNoProtocol and
 * DelPlateNoProtocol, which take the same request.
 */
class GetBillPlateNoListProtocol : RyTaxiBaseProtocol<GetBillPlateNoListRequest>() {

    override fun getPath(): String = "/marketing/points/charge/bill/getBillPlateNoList"

    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
