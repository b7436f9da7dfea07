/*
 * Paged list request for problem bills, keyed by the driver's phone, returning page 1 of 20 rows
 * by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class OnlineCarSharingProblemBillListRequest(
    val page:Boolean = true,
    var driverPhone: String = "",
    var pageNo:Int = 1,
    var pageSize:Int = 20
):BaseJsonRequest(){
    /**
     * Overrides a driverPhone argument only when a user is logged in.
     */
    init {
        if (AppRegistry.getConfig().getUserInfos().isLoggedIn()){
            driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().getMobile()
        }
    }
}
