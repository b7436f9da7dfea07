/*
 * Declares the taxi-service path for adding a deputy, typed to DeputyAddRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DeputyAddRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class DeputyAddProtocol : RyTaxiBaseProtocol<DeputyAddRequest>() {
    /**
     * There is no getEnumRequest override, so RyTaxiBaseProtocol decides the request method.
     */
    override fun getPath(): String = "/driver/deputy/add"
}
