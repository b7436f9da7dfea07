/*
 * Sends the shared BaseJsonRequest, not a dedicated request type, over RyTaxiBaseProtocol, keeping
 * the base class's request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Lists the driver's tags.
 */
class TagListByDriverProtocol : RyTaxiBaseProtocol<BaseJsonRequest>() {

    /**
     * This path is in the driver account group.
     */
    override fun getPath(): String = "/driver/account/tagListByDriver"
}
