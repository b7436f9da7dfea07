/*
 * Declares the binding-need check endpoint on RyTaxiBaseProtocol, overriding only the request
 * method, set to GET, and the relative path, with Any as its type argument.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.car

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

class BoolNeedToBindingCheckProtocol : RyTaxiBaseProtocol<Any>() {
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
    override fun getPath(): String = "/driver/pubVehicle/boolNeedToBindingCheck"
}
