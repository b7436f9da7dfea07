/*
 * Order lock request body whose version string and grab time are filled in when the object is
 * created, while the other text fields stay null until set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 订单锁定请求
 */
class OrderLockRequest : BaseJsonRequest() {
    var appVersion: String? = "V" + AppRegistry.getConfig().getAppInfo().getVersionName()
    var orderType: String? = null
    var tripOrderNo: String? = null
    var tripCarpoolNo: String? = null
    var runType: String? = null
    /**
     * This is captured at construction, so create the request at the moment of grabbing, not ahead
     * of time.
     */
    var grabTime: String? = DateUtils.nowString()//抢单时间
    var driverName: String? = null
    var vehicleModel: String? = null//车辆型号
    var plateNo: String? = null//车牌号
    var grabType: String? = null//	抢单类型
    var companyId: String? = null//公司ID
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
