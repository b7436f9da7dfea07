/*
 * Shows the passenger's and car's last known positions on an AMap map. A MapLocationView added to
 * mvpDelegate in init provides the map part. setupMap stores the AMap that drawRoute and
 * showRouteInfo use, so both do nothing before it is called. showRouteInfo drops labelled markers
 * for each known position, and a dotted line with a distance label when both are known. drawRoute
 * moves the camera to frame the given points.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.mvp.view.HostContext
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityPeopleAndCarLocationBinding
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.MapLocationView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MapRouteView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.PeopleAndCarLocationPresenter
import com.briroria.ruyuetripdriver.R

/**
 * 乘客车辆定位
 */
class PeopleAndCarLocationView(control: HostContext, binding: RyUserActivityPeopleAndCarLocationBinding) : TitleView<DialogView>(control), MapRouteView {
    /**
     * Null until setupMap. Every later use goes through a safe call.
     */
    private var map: AMap? = null
    override fun provideView(): PeopleAndCarLocationPresenter? {
        return PeopleAndCarLocationPresenter(hostControl, this)
    }

    init {
        //地图
        mvpDelegate.add(MapLocationView(this))
    }

    override fun drawRoute(list: ArrayList<LatLng>) {
        if (list.isEmpty()) return
        // After the empty check this means exactly one point, which is centred at zoom level 18
        // rather than framed as bounds.
        if (list.size <= 1) {
            if (map != null) map?.animateCamera(CameraUpdateFactory
                .newLatLngZoom(LatLng(list[0].latitude, list[0].longitude), 18f))
        } else {
            // Two or more points are framed by their bounding box with 80 dp of padding on each
            // side, converted to pixels for the current density.
            val builder = LatLngBounds.Builder()
            for (latLngRoute in list) {
                builder.include(latLngRoute)
            }
            val bounds = builder.build()
            if (map != null) map?.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(bounds,
                    DensityUtils.dpToPx(activityContext, 80f), DensityUtils.dpToPx(activityContext, 80f),
                    DensityUtils.dpToPx(activityContext, 80f), DensityUtils.dpToPx(activityContext, 80f)))
        }
    }

    override fun setupMap(aMap: AMap?) {
        map = aMap
        // Only the my-location layer is turned off here. The passenger and car are drawn as
        // markers instead.
        map?.setMyLocationEnabled(false)
    }

    /**
     * Inflates one ry_map_cover_info layout per marker. The title is hidden for null or empty text
     * and the icon is hidden for a null resource, so the same builder serves the icon markers and
     * the text-only distance label.
     */
    private fun createMarkerView(text: String?, iconRes: Int? = null): View {
        val markerView = LayoutInflater.from(activityContext).inflate(R.layout.ry_map_cover_info, null)
        val textView = markerView.findViewById<TextView>(R.id.ry_tv_title)!!
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!text.isNullOrEmpty()) {
            textView.text = text
        }
        val imageView = markerView.findViewById<ImageView>(R.id.ry_iv_icon)!!
        imageView.visibility = if (iconRes == null) View.GONE else View.VISIBLE
        if (iconRes != null) {
            imageView.setImageResource(iconRes)
        }
        return markerView
    }

    override fun showRouteInfo(
        passengerLatLng: LatLng?, carLatLng: LatLng?,
        distance: Float, passengerTime: String?,
        carTime: String?,
    ) {
        // A missing time yields an empty string, which createMarkerView treats as no title, so
        // that marker shows only its icon.
        val passengerTimeInfo = if (passengerTime.isNullOrEmpty()) "" else "最后定位时间：$passengerTime"
        val carTimeInfo = if (carTime.isNullOrEmpty()) "" else "最后定位时间：$carTime"
        //乘客
        if (passengerLatLng != null) {
            // Markers and the line are added on every call. Nothing in this class removes earlier
            // ones.
            map?.addMarker(MarkerOptions()
                .position(passengerLatLng)
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(passengerTimeInfo, R.drawable.ry_map_ic_passenger)))
                .anchor(0.5f, 0.5f))
        }

        if (carLatLng != null) {
            map?.addMarker(MarkerOptions()
                .position(carLatLng)
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(carTimeInfo, R.drawable.ry_map_taxi_car)))
                .anchor(0.5f, 0.5f))
        }

        // The line and distance label need both positions. With only one known, just that marker
        // is drawn.
        if (passengerLatLng != null && carLatLng != null) {
            map?.addPolyline(PolylineOptions()
                .add(passengerLatLng)
                .add(carLatLng)
                .width(10f)
                .color(Color.parseColor("#FE4B3F"))
                .setDottedLine(true))
            // The label sits at the plain average of the two coordinates. For example, (30.0,
            // 120.0) and (30.2, 120.4) give (30.1, 120.2).
            val midLatitude = (passengerLatLng.latitude + carLatLng.latitude) / 2.0
            val midLongitude = (passengerLatLng.longitude + carLatLng.longitude) / 2.0
            map?.addMarker(MarkerOptions()
                .position(LatLng(midLatitude, midLongitude))
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(distance.toString() + " km"))))

        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The title is fixed here in initView. The presenter does not change it through this view.
        topView.setTitle(getString(R.string.ry_user_title_people_and_car_location))
    }
}
