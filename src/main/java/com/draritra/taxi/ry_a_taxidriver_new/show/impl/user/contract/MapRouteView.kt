/*
 * Declares a route map screen contract: take a possibly null map, draw the route nodes, and show a
 * summary whose endpoints, duration and info text may be null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface MapRouteView : PermissionView{

    fun setupMap(map: AMap?)

    fun drawRoute(routeNodes: ArrayList<LatLng>)

    fun showRouteInfo(
        startPoint: LatLng?, endPoint: LatLng?, distance: Float, duration: String?, mapInfo: String?
    )

}
