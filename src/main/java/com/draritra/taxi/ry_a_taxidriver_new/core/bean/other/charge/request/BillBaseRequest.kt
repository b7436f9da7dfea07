/*
 * JSON request for querying bills by date and plate, with driverPhone taken from the logged-in
 * user at construction.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class BillBaseRequest(
    val appid: String? = "YOUR_WECHAT_APP_ID",
    // 请求来源，默认为 2
    val useScope: Int = 2,
    // 司机手机号
    var driverPhone: String = "",
    // 交易日期
    var queryDate: String = "",
    // 车牌号码
    var plateNo: String = ""
) : BaseJsonRequest() {

    /**
     * Same login check as AddSingleChargeBillRequest: when logged out, driverPhone stays as passed
     * or empty.
     */
    init {
        if (AppRegistry.getConfig().getUserInfos().isLogin()) {
            this.driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().mobile
        }
    }
}
