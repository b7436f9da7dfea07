package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpdateViewStatusRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * Marks a message as read, beside the other notification calls; GET like
 * ChatUpdateViewStatusProtocol.
 */
class UpdateViewStatusProtocol : RyTaxiBaseProtocol<UpdateViewStatusRequest>() {

    override fun getPath(): String = "/driver/msg/notification/updateViewStatus"

    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
