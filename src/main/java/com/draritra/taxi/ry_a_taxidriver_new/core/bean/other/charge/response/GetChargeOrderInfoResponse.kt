/*
 * Describes one charge order as plain mutable fields, each starting at zero, empty text, false or
 * null, so a newly built object can be read before anything is set. Nested data hangs off two
 * fields: connectorInfo, an OrderConnector whose nowChargeBusinessPolicy is a BillingRules, and
 * chargeDetails, a list of ChargeDetails. The plateNo getter holds the only logic.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * One charge order as GetChargeOrderInfo returns it: status, money, power read so far and the
 * connector it charges on. reqTimespan is the polling interval in seconds.
 */
class GetChargeOrderInfoResponse : BaseEntity() {
    var sysOrderNo: String = ""
    var orderStatus: Int = 0            //订单状态
    var orderStatusStr: String = ""
    var payStatus: Int = 0              //支付状态 0 未支付 1 已支付
    var payStatusStr: String = ""
    var payMethod: Int = 0
    var payModeSetFlag: Int = 0
    var comfirmFlag2: Int = 0
    var isOrderByWhiteList: Int = 0
    var createTime: String = ""
    var updateTime: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var lastTimestamp: String = ""
    /**
     * Starts at 5 rather than 0, so an order whose interval was never set still gives a nonzero
     * polling interval.
     */
    var reqTimespan: Int = 5
    var stationID: String = ""
    var stationName: String = ""
    var connectorID: String = ""
    /**
     * Null until set, and nowChargeBusinessPolicy inside it is nullable too, so reading the price
     * period takes two null checks.
     */
    var connectorInfo: OrderConnector? = null
    var serviceProvider: String = ""
    var serviceProviderID: String = ""
    var customerType: String = ""
    var driverPhone: String = ""
    var soc: Int = 0
    var current: String = ""
    var voltage: String = ""
    var power: String = ""
    var totalMinuteText: String = ""
    var totalPower: Double = 0.0
    /**
     * Text, unlike the Double money fields around it, so it must be parsed before any arithmetic
     * with them.
     */
    var totalMoney: String = "0"
    var totalMoneyInctInsure: Double = 0.0
    var elecMoney: Double = 0.0
    var serviceMoney: Double = 0.0
    var discount: Double = 0.0
    var totalDiscount: Double = 0.0
    var orderTotal: Double = 0.0
    var totalPaid: Double = 0.0
    var income: Double = 0.0
    var points: Double = 0.0
    var payQuotaInctInsure: Double = 0.0
    var parkType: Int = 0
    var parkTypeDisplay: String = ""
    var parkFee: String = ""
    var incrementType: Int = 0
    var incrementAmount: Double = 0.0
    var incrementExplain: String = ""
    var inSureFlag: Int = 0             //安心充 1 已投保 5 投保失败
    var inSurePrice: Double = 0.0
    var waiverStatusStr: String = ""
    var grantFlag: Int = 0
    var grantVal: Double = 0.0
    var isInvoiceGenerated: Boolean = false
    var invoiceDwonloadUrl: String = ""
    var evaluateFlag: Int = 0           //评论标识 0、未评论 1、已评论
    var scoring: Float = 0f
    var valOfComplaint: String? = ""
    var contentOfComplaint: String? = ""
    /**
     * Null, not an empty list, until set, so callers must check for null before iterating the
     * details.
     */
    var chargeDetails: ArrayList<ChargeDetails>? = null

    // 车牌号，为空时显示占位符
    var plateNo: String? = ""
        get() = if (field.isNullOrEmpty()) "——" else field

    /**
     * The connector an order charges on, with its station and the price period now in force.
     */
    class OrderConnector : BaseEntity() {
        var connectorTypeName: String = ""
        var nationalStandardName: String = ""
        var power: String = ""
        var ratedVoltage: String = ""
        var stationName: String = ""
        var equipmentId: String = ""
        var serviceTel: String = ""
        var nowChargeBusinessPolicy: BillingRules? = null
    }
}
