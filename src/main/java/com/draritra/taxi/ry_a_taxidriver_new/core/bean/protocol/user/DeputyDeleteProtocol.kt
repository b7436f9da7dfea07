/*
 * Maps deputy deletion to a taxi-service path and sends DeputyDeleteRequest with GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DeputyDeleteRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class DeputyDeleteProtocol : RyTaxiBaseProtocol<DeputyDeleteRequest>() {
    /**
     * This call deletes but is sent as GET, so keep the method in line with what the server route
     * accepts.
     */
    override fun getEnumRequest(): EnumRequest {
        return EnumRequest.GET
    }
    override fun getPath(): String = "/driver/deputy/delete"
}
