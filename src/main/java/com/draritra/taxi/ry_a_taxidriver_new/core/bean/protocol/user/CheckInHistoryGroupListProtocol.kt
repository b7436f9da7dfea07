/*
 * Pairs CheckInHistoryGroupListRequest with the endpoint for the historical sign-in group list.
 * The request method and heads are inherited unchanged from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInHistoryGroupListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class CheckInHistoryGroupListProtocol : RyTaxiBaseProtocol<CheckInHistoryGroupListRequest>() {

    override fun getPath(): String {
        return "/driver/appSignIn/historyGroupList"
    }

}
