/*
 * Request for the check-in list that stamps the current location when it is built. The init block
 * replaces any latitude and longitude passed in with LocationHelper's values.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper

/**
 * 功能:签到列表 请求
 */
open class CheckInGroupListRequest(
    var latitude: Double = 0.toDouble(),//纬度
    var longitude: Double = 0.toDouble()//经度
) : BaseJsonRequest() {
    init {
        val locationInfo = LocationHelper.getLocationInfo()
        latitude = locationInfo.latitude
        longitude = locationInfo.longitude
    }
}
