/*
 * Request for binding an Alipay account to the driver, with the phone filled from the logged-in
 * user and the driver flag inherited from the taxi online base.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry

class TaxiWalletAddAlipayEmployeeRequest : TaxiOnlineBaseRequest() {

    var driverPhone: String = ""

    var alipayAccount: String = ""

    init {

        // When nobody is logged in, driverPhone stays empty.
        if (AppRegistry.getConfig().getUserInfos().isLoggedIn()) {
            driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().getMobile()
        }
    }

}
