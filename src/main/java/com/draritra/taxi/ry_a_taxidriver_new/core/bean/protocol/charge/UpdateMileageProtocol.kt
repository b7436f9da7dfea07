/*
 * Updates a bill's mileage on the taxi-side charge bill path, reusing AddSingleChargeBillRequest
 * as its request type instead of a mileage-specific class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.AddSingleChargeBillRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 更新公里数
 */
class UpdateMileageProtocol : RyTaxiBaseProtocol<AddSingleChargeBillRequest>() {

    override fun getPath() = "/marketing/points/charge/bill/updateMileage"

}
