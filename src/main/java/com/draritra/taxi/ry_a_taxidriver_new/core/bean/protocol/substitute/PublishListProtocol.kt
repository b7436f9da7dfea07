/*
 * Pairs PublishListRequest with the publish-list endpoint. RespondListProtocol reuses this request
 * type, and neither class overrides the inherited request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.PublishListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class PublishListProtocol : RyTaxiBaseProtocol<PublishListRequest>() {

    override fun getPath(): String {
        return "/driver/relief/requirement/publishList"
    }
}
