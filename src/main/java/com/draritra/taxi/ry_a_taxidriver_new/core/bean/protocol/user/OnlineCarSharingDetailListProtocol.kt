/*
 * Fetches the carpool sharing detail list by sending OnlineCarSharingDetailListRequest through
 * RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.OnlineCarSharingDetailListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 拼车流水
 */
class OnlineCarSharingDetailListProtocol : RyTaxiBaseProtocol<OnlineCarSharingDetailListRequest>() {

    /**
     * Shares the carpoolStatement prefix with the withdraw, fees and balance paths.
     */
    override fun getPath(): String = "/driver/carpoolStatement/sharingDetailList"

}
