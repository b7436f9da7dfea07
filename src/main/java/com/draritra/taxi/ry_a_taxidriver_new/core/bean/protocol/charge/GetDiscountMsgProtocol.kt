package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetDiscountMsgRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the discount message shown on a charge order.
 */
class GetDiscountMsgProtocol : RyEnergyBaseProtocol<GetDiscountMsgRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetDiscountMsg"
}
