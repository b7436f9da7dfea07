/*
 * Lists pushed driver messages from the msg management route, using GetMessageListRequest and the
 * base method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetMessageListRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class GetMessageListProtocol : RyTaxiBaseProtocol<GetMessageListRequest>() {
    /**
     * Shares the /msg/mgmt/push/driver prefix with MessageCommitProtocol's commit path.
     */
    override fun getPath(): String = "/msg/mgmt/push/driver/list"
}
