/*
 * Withdrawal request carrying withdrawAmount and the driver's phone.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/*
 * 描述  提现接口
 */
class OnlineCarAlipayWithdrawRequest(
    var driverPhone: String = "",
    var withdrawAmount: Double = 0.0
): BaseJsonRequest(){
    /**
     * Runs after parameter assignment, so a logged-in user's mobile replaces any driverPhone
     * passed in; logged out, the passed value stays.
     */
    init {
        if (AppRegistry.getConfig().getUserInfos().isLoggedIn()){
            driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().getMobile()
        }
    }
}
