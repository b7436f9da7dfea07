/*
 * Queries the prepay notice from the energy service with GET, and its request type is Any, so no
 * dedicated request class constrains callers.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyEnergyBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 预付公告查询
 */
class PrepayNoticeProtocol : RyEnergyBaseProtocol<Any>() {

    override fun getPath() = "/api/energy/WeChat/Electric/PrepayNotice"

    override fun getEnumRequest() = EnumRequest.GET

}
