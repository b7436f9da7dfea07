/*
 * Queries the dispatch route about a driver invitation with GET, typed to
 * InvitationDetermineRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.InvitationDetermineRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 是否有待确认邀请
 */
class InvitationDetermineProtocol : RyTaxiBaseProtocol<InvitationDetermineRequest>() {
    /**
     * Overrides the method to GET, and the path lives under dispatch, not the driver account
     * prefix.
     */
    override  fun getEnumRequest(): EnumRequest = EnumRequest.GET
    override fun getPath(): String = "/driver/dispatch/driver/invitation/determine"
}
