/*
 * JSON request for manually adding one charging bill; construction fills in the logged-in driver's
 * phone number, overwriting any value passed in.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class AddSingleChargeBillRequest(
    val appid: String? = "YOUR_WECHAT_APP_ID",
    // 请求来源，默认为 2
    val useScope: Int = 2,
    var id: Int = 0,
    // 充值订单号
    var orderNo: String? = "",
    // 司机手机号
    var driverPhone: String = "",
    // 车牌号码
    var plateNo: String = "",
    // 订单时间
    var orderCreateTime: String = "",
    // 服务商
    var serviceProvider: String = "",
    // 充电场站
    var stationName: String = "",
    // 充电量
    var totalPower: Double = 0.0,
    // 充电总金额
    var totalPaid: Double = 0.0,
    // 补录里程数
    var mileageNum: Int = 0,
) : BaseJsonRequest() {

    /**
     * Runs after the constructor parameters are assigned, so a driverPhone argument is replaced
     * when a user is logged in; otherwise it keeps the given value or the empty default.
     */
    init {
        if (AppRegistry.getConfig().getUserInfos().isLogin()) {
            this.driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().mobile
        }
    }
}
