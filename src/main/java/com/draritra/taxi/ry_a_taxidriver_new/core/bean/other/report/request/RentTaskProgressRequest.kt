/*
 * Builds a request for a statistics date whose 0/1 driver flag is taken from the logged-in user.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class RentTaskProgressRequest(var statDate: String = "", var isTaxiOnlineDriver: Int = 0) : BaseJsonRequest() {
    init {
        // When logged out, the flag passed to the constructor is kept; when logged in, it is
        // overwritten.
        if (AppRegistry.getConfig().userManager.isLoggedIn) {
            isTaxiOnlineDriver = if (AppRegistry.getConfig().userManager.user.isTaxiOnlineDriver) 1 else 0
        }
    }
}
