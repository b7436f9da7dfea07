/*
 * Binds OfflinePayNotifyRequest to /driver/order/offlinePayNotify on RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.OfflinePayNotifyRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class OfflinePayNotifyProtocol : RyTaxiBaseProtocol<OfflinePayNotifyRequest>() {

    override fun getPath(): String = "/driver/order/offlinePayNotify"

    /**
     * Overrides the base class default so this notify call is sent as GET.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
