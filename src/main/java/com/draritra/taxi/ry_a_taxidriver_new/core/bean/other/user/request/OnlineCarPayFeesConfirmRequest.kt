/*
 * Fee payment confirmation request whose only field, driverPhone, is filled from the logged-in
 * user during construction.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class OnlineCarPayFeesConfirmRequest(
    var driverPhone: String = ""
) : BaseJsonRequest() {
    /**
     * Logged out, driverPhone keeps the constructor value, which is empty by default.
     */
    init {
        if (AppRegistry.getConfig().getUserInfos().isLoggedIn()) {
            driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().getMobile()
        }
    }
}
