package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * PayType and PayMode number channels differently: 1 means WeChat in PayType but Alipay in
 * PayMode.
 */
class GetElectricBillsResponse(
    var SubID: String = "",  //账单id
    var Charge_OrderNo: String = "",     // 充电订单编号
    var PayType: Int = 0, //支付方式	 1 微信 2 支付宝
    var Status: Int = 0, //0 关闭 1 生效
    var Amount: Double = 0.0,  // 实付金额
    var PayChannel: String = "",   //支付通道编号
    var PayMode: Int = 0   // 支付渠道	1支付宝	2微信	3建行

) : BaseEntity()
