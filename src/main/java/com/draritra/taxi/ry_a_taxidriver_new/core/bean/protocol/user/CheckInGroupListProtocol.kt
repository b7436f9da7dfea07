/*
 * Pairs CheckInGroupListRequest with the sign-in group list endpoint. CheckInPointListProtocol
 * reuses this same request type for the point list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInGroupListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class CheckInGroupListProtocol : RyTaxiBaseProtocol<CheckInGroupListRequest>() {

    override fun getPath(): String {
        return "/driver/appSignIn/groupList"
    }

}
