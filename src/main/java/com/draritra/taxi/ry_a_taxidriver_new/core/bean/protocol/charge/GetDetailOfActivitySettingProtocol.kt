/*
 * Pairs GetDetailOfActivitySettingRequest with one energy-API route on RyEnergyBaseProtocol and
 * keeps the base class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.GetDetailOfActivitySettingRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * Reads one invitation activity with its prizes.
 */
class GetDetailOfActivitySettingProtocol : RyEnergyBaseProtocol<GetDetailOfActivitySettingRequest>() {

    /**
     * This path is in the Electric group, beside the page call that lists these activities.
     */
    override fun getPath(): String = "/api/energy/WeChat/Electric/GetDetailOfActivitySetting"
}
