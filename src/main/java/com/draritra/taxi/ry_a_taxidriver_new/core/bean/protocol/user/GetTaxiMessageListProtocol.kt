/*
 * Lists taxi notification messages with GET, using GetTaxiMessageListRequest on
 * RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetTaxiMessageListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class GetTaxiMessageListProtocol : RyTaxiBaseProtocol<GetTaxiMessageListRequest>() {
    /**
     * Has the same request type and method as NotViewCountProtocol, so the two differ only by
     * path.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
    override fun getPath(): String = "/driver/msg/notification/list"
}
