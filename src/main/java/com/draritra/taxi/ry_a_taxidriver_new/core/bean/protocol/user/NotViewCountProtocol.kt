/*
 * Counts unviewed notifications with GET, reusing GetTaxiMessageListRequest on RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetTaxiMessageListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class NotViewCountProtocol : RyTaxiBaseProtocol<GetTaxiMessageListRequest>() {
    /**
     * The list request type is reused here, so any field added to it is also sent with this count
     * call.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
    override fun getPath(): String = "/driver/msg/notification/notViewCount"
}
