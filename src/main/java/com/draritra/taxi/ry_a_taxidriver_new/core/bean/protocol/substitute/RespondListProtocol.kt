/*
 * Pairs PublishListRequest with the respond-list endpoint. PublishListProtocol uses the same
 * request type, so the two differ only in path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.PublishListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class RespondListProtocol : RyTaxiBaseProtocol<PublishListRequest>() {

    override fun getPath(): String {
        return "/driver/relief/requirement/respondList"
    }
}
