/*
 * Pairs CheckInHistoryPageRequest with the appSignIn historyPage endpoint. The request method and
 * heads are left to RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInHistoryPageRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class CheckInHistoryPageProtocol : RyTaxiBaseProtocol<CheckInHistoryPageRequest>() {

    override fun getPath(): String {
        return "/driver/appSignIn/historyPage"
    }

}
