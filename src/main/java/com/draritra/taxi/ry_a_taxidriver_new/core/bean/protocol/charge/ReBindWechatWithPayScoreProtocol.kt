/*
 * Binds ReBindWechatWithPayScoreRequest to the WeChat pay-score rebind path and keeps the
 * inherited request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ReBindWechatWithPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 重新绑定微信支付分
 */
class ReBindWechatWithPayScoreProtocol :
    RyTaxiBaseProtocol<ReBindWechatWithPayScoreRequest>() {
    override fun getPath(): String = "/api/WeChat/Electric/ReBindWechatWithPayScore"
}
