/*
 * Fetches one black point's info with GET through RyTaxiBaseProtocolGZ, with
 * GetBlackPointInfoRequest as the request type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetBlackPointInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class GetBlackPointInfoProtocol : RyTaxiBaseProtocolGZ<GetBlackPointInfoRequest>() {
    /**
     * This endpoint uses GET, while the paged-list sibling appPageList keeps the base method.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
    /**
     * Shares the black point prefix with appAllPoint and appPageList, and only the last segment
     * tells them apart.
     */
    override fun getPath(): String = "/driver/internal/illegal/black/point/appInfo"
}
