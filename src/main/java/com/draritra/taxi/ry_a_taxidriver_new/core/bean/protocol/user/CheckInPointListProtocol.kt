/*
 * Sends a CheckInGroupListRequest, the same type CheckInGroupListProtocol uses, to the sign-in
 * point list endpoint instead of the group list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CheckInGroupListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class CheckInPointListProtocol : RyTaxiBaseProtocol<CheckInGroupListRequest>() {

    override fun getPath(): String {
        return "/driver/appSignIn/pointList"
    }

}
