/*
 * Builds the energy-service charge pre-order protocol, whose path carries the current user's
 * mobile as a query parameter read from the app-wide user manager on each call.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.PlaceChargeOrderIndividualRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol

/**
 * 创单预下单协议
 */
class PlaceChargeOrderIndividualProtocol : RyEnergyBaseProtocol<PlaceChargeOrderIndividualRequest>() {
    override fun getPath(): String {
        // When nobody is logged in, the mobile parameter is sent empty rather than dropped, so the
        // query string keeps the same shape in both cases.
        return if (AppRegistry.getConfig().getUserManager().isLoggedIn()) {
            "/api/energy/WeChat/Electric/PlaceChargeOrderIndividual?mobile=${AppRegistry.getConfig().getUserManager().getUser().mobile}"
        } else {
            "/api/energy/WeChat/Electric/PlaceChargeOrderIndividual?mobile="
        }
    }
}
