package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetTopAdvertisingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Lists the adverts of a place, beside the advertising record calls.
 */
class GetTopAdvertisingProtocol : RyEnergyBaseProtocol<GetTopAdvertisingRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/CouponData/GetTopAdvertising"
}
