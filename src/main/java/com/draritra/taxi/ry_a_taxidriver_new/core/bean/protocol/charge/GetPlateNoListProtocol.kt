package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Lists the plate numbers the driver charged with.
 */
class GetPlateNoListProtocol : RyEnergyBaseProtocol<BaseJsonRequest>() {

    override fun getPath(): String = "/api/energy/WeChat/Electric/GetPlateNoList"
}
