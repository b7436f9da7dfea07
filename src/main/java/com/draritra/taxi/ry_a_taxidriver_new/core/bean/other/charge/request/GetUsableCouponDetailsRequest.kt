/*
 * Request body listing usable coupon details for a phone, a business code and a list of status
 * codes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetUsableCouponDetailsRequest(
    var phone: String? = "",//手机号
    val useScope: Int = 2,
    var bussinessCode: String = "Charge",
    var status: Array<Int> = arrayOf(0)
) : BaseJsonRequest(){
    /**
     * The init block runs after the constructor has stored phone, so a logged-in user's mobile
     * always replaces any phone argument; when no one is logged in, the argument is kept.
     */
    init {
        // Prefer the logged-in user's mobile number
        if (AppRegistry.getConfig().getUserManager().isLoggedIn()){
            phone = AppRegistry.getConfig().getUserManager().getUser().mobile
        }
    }
}
