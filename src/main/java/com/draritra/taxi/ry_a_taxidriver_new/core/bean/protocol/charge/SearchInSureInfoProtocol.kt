/*
 * Queries insurance info from the energy service, taking the generic BaseJsonRequest instead of a
 * dedicated request class, and overrides only the path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 保险查询
 */
class SearchInSureInfoProtocol : RyEnergyBaseProtocol<BaseJsonRequest>() {
    override fun getPath(): String {
        return "/api/energy/WeChat/Electric/SearchInSureInfo"
    }
}
