/*
 * Paged query for driver share details between startTime and endTime, filtered by actionType;
 * pageNo starts at 1, with 20 rows per page by default.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/*
 * 描述  司机分成明细列表
 */
class OnlineCarSharingDetailListRequest(
    val page:Boolean = true,
    var driverPhone: String = "",
    var startTime:String = "",
    var endTime: String = "",
    /**
     * 订单类型
     */
    var actionType:Int = 1,
    var pageNo:Int = 1,
    var pageSize:Int = 20
):BaseJsonRequest(){
    /**
     * A logged-in user's mobile overrides any driverPhone argument.
     */
    init {
        if (AppRegistry.getConfig().getUserInfos().isLoggedIn()){
            driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().getMobile()
        }
    }
}
