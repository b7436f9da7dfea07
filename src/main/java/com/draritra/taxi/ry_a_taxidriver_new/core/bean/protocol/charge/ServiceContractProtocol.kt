/*
 * Fetches the charging platform's service contract with GET; typed with Any, since no dedicated
 * request class is tied to it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest

/**
 * 获取充电平台协议内容接口
 * 请求方式：get
 */
class ServiceContractProtocol : RyTaxiBaseProtocol<Any>() {
    override fun getPath(): String = "/api/WeChat/Base/ServiceContract"
    override fun getEnumRequest(): EnumRequest = EnumRequest.GET
}
