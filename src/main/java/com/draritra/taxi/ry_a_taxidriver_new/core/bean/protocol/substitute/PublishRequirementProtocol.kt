/*
 * Pairs PublishRequirementRequest with the endpoint a driver uses to publish a relief requirement.
 * The request method and heads are inherited from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.substitute

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request.PublishRequirementRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 *@描述：司机发布需求
 */
class PublishRequirementProtocol : RyTaxiBaseProtocol<PublishRequirementRequest>() {

    override fun getPath(): String {
        return "/driver/relief/requirement/publish"
    }
}
