package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CommitListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Lists the orders waiting for the driver to commit.
 */
class CommitListProtocol : RyTaxiBaseProtocol<CommitListRequest>() {

    override fun getPath(): String = "/driver/order/commitList"
}
