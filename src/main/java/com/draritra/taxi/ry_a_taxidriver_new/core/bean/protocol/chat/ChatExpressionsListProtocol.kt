/*
 * Declares the expressionsList chat call as a GET. Its request type is Any, so no dedicated
 * request class is bound to it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.chat

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class ChatExpressionsListProtocol : RyTaxiBaseProtocol<Any>() {

    override fun getPath(): String = "/driver/driverPsgChat/expressionsList"

    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
