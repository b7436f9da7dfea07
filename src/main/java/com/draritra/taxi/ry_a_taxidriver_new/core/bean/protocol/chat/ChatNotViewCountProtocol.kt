/*
 * Binds ChatNotViewCountRequest to the notViewCount chat path on RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request.ChatNotViewCountRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class ChatNotViewCountProtocol : RyTaxiBaseProtocol<ChatNotViewCountRequest>() {

    override fun getPath(): String = "/driver/driverPsgChat/notViewCount"

    /**
     * Returning GET here replaces whatever method the base class would otherwise pick for this
     * call.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
