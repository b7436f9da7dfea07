/*
 * Estimated taxi route with a total distance and a nullable list of steps, each holding one
 * polyline string. Steps stays null unless set, so callers check it before iterating.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TaxiEstimatedTrackResponse(
        /**
         * 总里程,单位为米
         */
        var distance: Int = 0,
        /**
         * 轨迹点
         */
        var steps: ArrayList<Steps>? = null
) : BaseEntity() {

    /**
     * 轨迹经度和纬度
     */
    class Steps() : BaseEntity() {
        /**
         * 经度和纬度
         */
        var polyline: String = ""
    }
}
