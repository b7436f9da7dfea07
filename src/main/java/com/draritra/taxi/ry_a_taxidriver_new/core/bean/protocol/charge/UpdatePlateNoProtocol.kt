/*
 * Updates a bill's plate number on the taxi-side charge bill path, reusing
 * GetBillPlateNoListRequest as the request type for this update.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetBillPlateNoListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 更新车牌号
 */
class UpdatePlateNoProtocol : RyTaxiBaseProtocol<GetBillPlateNoListRequest>() {
    override fun getPath() = "/marketing/points/charge/bill/updatePlateNo"
}
