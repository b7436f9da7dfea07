/*
 * Commits a pushed driver message through the msg management route with MessageCommitRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.MessageCommitRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class MessageCommitProtocol : RyTaxiBaseProtocol<MessageCommitRequest>() {
    /**
     * The base request method applies, and list and commit differ only in the last path segment.
     */
    override fun getPath(): String = "/msg/mgmt/push/driver/commit"
}
