package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetRegistrationAgreementRequest(
    var phone: String = "",
    var type: String = "771",
) : BaseJsonRequest() {
    init {
        // Use the current user's mobile number when one is logged in
        if (AppRegistry.getConfig().userInfos.isLoggedIn) {
            // Overrides any phone passed in; when logged out, the caller's phone, possibly empty,
            // is kept.
            phone = AppRegistry.getConfig().userInfos.currentUser.mobile
        }
    }
}
