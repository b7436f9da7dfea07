/*
 * Describes the deputy-list path on the taxi service, queried with GET and a DeputyListRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DeputyListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class DeputyListProtocol : RyTaxiBaseProtocol<DeputyListRequest>() {
    /**
     * Overriding getEnumRequest replaces the base protocol's method for this endpoint only.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
    override fun getPath(): String = "/driver/deputy/list"
}
