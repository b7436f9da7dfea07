/*
 * Request body for uploading a driving route, carrying one current point, the remaining route
 * figures and a list of route points. The list is private and is filled only by setList for AMap
 * NaviLatLng points or by setBaiduList for Baidu LatLng points. Each call replaces the whole list
 * and rounds every coordinate to six decimals.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.amap.api.navi.model.NaviLatLng
import com.baidu.mapapi.model.LatLng
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.math.BigDecimal
import java.math.RoundingMode

class DrivingRouteUploadRequest : BaseJsonRequest() {
    class Locations : BaseEntity() {
        var latitude: Double = 0.0
        var longitude: Double = 0.0
    }

    var uploadTime: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var tripOrderNo: String = ""
    var routeRemainDistance: Int = 0
    var routeRemainTime: Int = 0

    private val locations = arrayListOf<Locations>()

    /**
     * 高德地图使用
     */
    fun setList(list: List<NaviLatLng>) {
        locations.clear()
        list.forEach {
            val locat = Locations()
            // Rounding goes through the double's string form, so HALF_UP works on the decimal
            // digits as shown; for example, 39.1234565 becomes 39.123457.
            locat.latitude = BigDecimal(it.latitude.toString()).setScale(6, RoundingMode.HALF_UP).toDouble()
            locat.longitude = BigDecimal(it.longitude.toString()).setScale(6, RoundingMode.HALF_UP).toDouble()
            locations.add(locat)
        }
    }

    /**
     * 百度地图使用
     */
    fun setBaiduList(list: ArrayList<LatLng>) {
        locations.clear()
        list.forEach {
            val locat = Locations()
            locat.latitude = BigDecimal(it.latitude.toString()).setScale(6, RoundingMode.HALF_UP).toDouble()
            locat.longitude = BigDecimal(it.longitude.toString()).setScale(6, RoundingMode.HALF_UP).toDouble()
            locations.add(locat)
        }
    }

    /**
     * Returns the live list rather than a copy, so any change the caller makes alters this
     * request.
     */
    fun getLocations(): ArrayList<Locations> = locations
}
