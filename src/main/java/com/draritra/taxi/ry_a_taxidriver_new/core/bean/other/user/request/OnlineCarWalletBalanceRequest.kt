/*
 * Wallet balance query that takes no constructor arguments; its one field is set from session
 * state at creation.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/*
 * 描述  我的钱包
 */
class OnlineCarWalletBalanceRequest : BaseJsonRequest() {
    /**
     * Stays empty if no user is logged in.
     */
    var driverPhone: String = ""

    init {
        if (AppRegistry.getConfig().getUserInfos().isLoggedIn()) {
            driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().getMobile()
        }
    }
}
