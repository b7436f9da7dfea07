/*
 * Declares what a presenter can ask of the black point map screen: take a possibly null map, draw
 * a route from coordinate nodes, place point markers and show one point's detail.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface BlackPointMapView : PermissionView {

    fun setupMap(aMap: AMap?)

    fun drawRoute(routeNodes: ArrayList<LatLng>)

    fun showBlackPointMarkers(distanceRiskBeans: ArrayList<GetBlackPointInfoResponse>)

    fun showBlackPointDetail(response: GetBlackPointInfoResponse)
}
