/*
 * Pairs ChatContentsRequest with the chatContents chat path by overriding two RyTaxiBaseProtocol
 * hooks.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.chat.request.ChatContentsRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class ChatContentsProtocol : RyTaxiBaseProtocol<ChatContentsRequest>() {

    override fun getPath(): String = "/driver/driverPsgChat/chatContents"

    /**
     * Overrides the base class choice so this request goes out as GET.
     */
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
