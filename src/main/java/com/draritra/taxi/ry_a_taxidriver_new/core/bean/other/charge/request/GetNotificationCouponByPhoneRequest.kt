/*
 * Request body carrying the phone number used to look up notification coupons.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetNotificationCouponByPhoneRequest(
    var phone: String? = ""
): BaseJsonRequest() {
    /**
     * The init block runs after the constructor has stored phone, so when a user is logged in, any
     * phone argument is overwritten; otherwise the argument, or the empty default, is kept.
     */
    init {
        // Prefer the logged-in user's mobile number
        if (AppRegistry.getConfig().getUserManager().isLoggedIn()){
            phone = AppRegistry.getConfig().getUserManager().getUser().mobile
        }
    }
}
