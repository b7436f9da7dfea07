package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * @description 充电订单结算
 */
class ChangePaymentRequest(
    // 小程序的APPID
    val appId: String? = "YOUR_WECHAT_APP_ID",
    // 车牌号码
    var plateNo: String = "",
    // 金额，单位元
    var amount: Double = 0.0,
    // 系统订单凭证号
    var sysOrderNo: String = "",
    // 支付方式（可为空，默认为扫码）,0：微信扫码支付，1:小程序预支付
    var payChannel: String = "0",
    // 支付方式,0：微信扫码支付，1:小程序预支付，2:微信+支付宝，3:聚合码，4：银联+微信，5：银联+支付宝
    var payMode: Int = 1,
    // 非支持车牌识别，0： 表示不是车牌识别，默认为0， 1车牌识别,2:小黄车
    var InSureFlag: Int = 0
) : BaseJsonRequest()
