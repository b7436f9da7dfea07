/*
 * Binds GetPageOfActivitySettingRequest to one energy-API route on RyEnergyBaseProtocol and keeps
 * the base class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetPageOfActivitySettingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Pages the activities offered to the driver.
 */
class GetPageOfActivitySettingProtocol : RyEnergyBaseProtocol<GetPageOfActivitySettingRequest>() {

    /**
     * This path is in the Electric group, beside the detail call that reads a single activity.
     */
    override fun getPath(): String = "/api/energy/WeChat/Electric/GetPageOfActivitySetting"
}
