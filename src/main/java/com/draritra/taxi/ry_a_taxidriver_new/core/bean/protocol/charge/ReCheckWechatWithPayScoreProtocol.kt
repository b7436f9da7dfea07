/*
 * Binds ReCheckWechatWithPayScoreRequest to the WeChat pay-score recheck path and keeps the
 * inherited request method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.charge

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.ReCheckWechatWithPayScoreRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 重新检查微信支付分
 */
class ReCheckWechatWithPayScoreProtocol :
    RyTaxiBaseProtocol<ReCheckWechatWithPayScoreRequest>() {
    override fun getPath(): String = "/api/WeChat/Electric/ReCheckWechatWithPayScore"
}
