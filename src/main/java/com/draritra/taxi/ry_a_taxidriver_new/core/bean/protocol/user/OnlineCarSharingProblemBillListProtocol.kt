/*
 * Lists carpool sharing problem bills using OnlineCarSharingProblemBillListRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarSharingProblemBillListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class OnlineCarSharingProblemBillListProtocol : RyTaxiBaseProtocol<OnlineCarSharingProblemBillListRequest>() {

    /**
     * Has the same carpoolStatement prefix and base method as sharingDetailList.
     */
    override fun getPath(): String = "/driver/carpoolStatement/sharingProblemBillList"
}
