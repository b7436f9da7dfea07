/*
 * Fetches the departure warm tip from the internal route, accepting any request object.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GetWarmTipProtocol : RyTaxiBaseProtocol<Any>() {
    override fun getPath(): String = "/driver/internal/departure/tip/getWarmTip"
}
