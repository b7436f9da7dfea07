/*
 * Declares the GET call at /driver/order/cancelParty. Its request type is Any, so no request class
 * is bound to it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class CancelReasonProtocol : RyTaxiBaseProtocol<Any>() {

    override fun getPath(): String = "/driver/order/cancelParty"

    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
