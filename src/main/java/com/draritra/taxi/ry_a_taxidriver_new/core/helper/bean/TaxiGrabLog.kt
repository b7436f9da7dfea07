/*
 * Builds one log entry for an order push, holding how the order was shown and the driver's phone,
 * and turns it into JSON.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper.bean

import com.google.gson.Gson
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TaxiGrabLog(
    var orderNo:String = "",
    var pushTime:String = "",
    var showTime:String = "",
    var orderType:String = "",
    var isShowOnePrice:Boolean = false,
    var fullMileage:String = "",
    var priceHint:String = "",
    var price:String = "",
    var startAddress:String = "",
    var endAddress:String = ""
):BaseEntity(){
    val device:String="Android"
    var driverPhone:String = ""

    init {
        // driverPhone is set only once, when the object is built; with no user logged in it stays
        // empty.
        if (AppRegistry.getConfig().userInfos.isLoggedIn) {
            driverPhone = AppRegistry.getConfig().userInfos.currentUser.mobile
        }
    }

    fun toJson():String{
        // The JSON includes device and driverPhone as well as the constructor fields.
        return Gson().toJson(this)
    }
}
