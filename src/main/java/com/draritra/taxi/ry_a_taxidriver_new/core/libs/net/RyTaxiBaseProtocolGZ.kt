/*
 * Request base class that adds a fixed tenantid header after the default headers it inherits.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.net

abstract class RyTaxiBaseProtocolGZ<T> : RyTaxiBaseProtocol<T>() {
    override fun addDefaultHeads() {
        super.addDefaultHeads()

        putHead("tenantid", "GZTAXI")
    }
}
