package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads the count and amount of charge orders not yet refunded.
 */
class GetDataOfNoRefundOrderProtocol : RyEnergyBaseProtocol<BaseJsonRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetDataOfNoRefundOrder"
}
