/*
 * Paged bill-query request body, defaulting to page 1 with 20 rows, filled with the logged-in
 * driver's mobile on construction.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class TaxiDriverBillsRequest(
    var driverMobile: String = "",
    var startDate:String = "",
    var endDate:String = "",
    var project:Int = -1,
    var pageNo: Int = 1,
    var pageSize: Int = 20
) : BaseJsonRequest() {
    /**
     * Runs after the constructor arguments are assigned, so a logged-in session overrides any
     * driverMobile passed in.
     */
    init {
        //已登录时使用当前司机手机号
        if (AppRegistry.getConfig().getUserManager().isLogin()) {
            this.driverMobile = AppRegistry.getConfig().getUserManager().getUserResponse().mobile
        }
    }
}
