/*
 * Queries the paged black point list through the GZ taxi protocol, using GetBlackPointListRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetBlackPointListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocolGZ

class GetBlackPointListProtocol : RyTaxiBaseProtocolGZ<GetBlackPointListRequest>() {
    /**
     * Unlike appAllPoint and appInfo, this endpoint keeps the base protocol's request method.
     */
    override fun getPath(): String = "/driver/internal/illegal/black/point/appPageList"
}
