/*
 * Ties ChatUpdateViewStatusRequest to the updateViewStatus chat path on RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request.ChatUpdateViewStatusRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class ChatUpdateViewStatusProtocol : RyTaxiBaseProtocol<ChatUpdateViewStatusRequest>() {

    override fun getPath(): String = "/driver/driverPsgChat/updateViewStatus"

    /**
     * Overrides the base class method so this status update is sent as GET, like the other chat
     * calls here.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
