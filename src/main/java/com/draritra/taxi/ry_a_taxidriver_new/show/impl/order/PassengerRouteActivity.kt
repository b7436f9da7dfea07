/*
 * Displays a passenger's route on an AMap map together with its distance and a confirm button that
 * closes the screen. Callers launch it through start, which puts the route points and distance
 * into the Intent; onCreate reads them back and fills the distance text. setUpMapIfNeeded takes
 * the map from the layout's TextureMapFragment once, configures it, and defers drawRoute until the
 * map reports it has loaded, so the markers, the polyline and the camera fit run on a ready map.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.ruyuetripdriver.R

class PassengerRouteActivity : AppCompatActivity() {

    /**
     * Null when the Intent had no list; drawRoute then draws nothing.
     */
    private var routePoints: ArrayList<LatLng>? = null
    /**
     * Read from the Intent with 0 as the default, then divided by 1000 for display.
     */
    private var distance = 0
    /**
     * Null until setUpMapIfNeeded finds the TextureMapFragment; the null check there keeps setup
     * from running twice.
     */
    private var map: AMap? = null

    private fun setUpMap() {
        map?.run {
            uiSettings?.isZoomControlsEnabled = false
            uiSettings?.setRotateGesturesEnabled(false)
            uiSettings?.setTiltGesturesEnabled(false)
            uiSettings?.setLogoBottomMargin(-50)
            // Drawing waits for the loaded callback so the bounds-based camera move happens on a
            // map that has finished loading.
            setOnMapLoadedListener { drawRoute() }
        }
    }

    private fun drawRoute() {
        // 路线点集合检查
        val points = routePoints ?: return

        map?.run {
            //添加起点Marker
            addMarker(
                MarkerOptions()
                    .position(points[0])
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_start_address))
            )
            //添加终点Marker
            addMarker(
                MarkerOptions()
                    .position(points[points.size - 1])
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address))
            )
            //添加线路
            val options = PolylineOptions()
                .apply {
                    customTexture = BitmapDescriptorFactory.fromResource(R.drawable.ry_map_line_arrow)
                    width(20f)
                    // Points are joined in list order, so the route is drawn in the order the
                    // caller supplied them.
                    addAll(points)
                }
            addPolyline(options)
            //更新地图相机，以保证所有点都在屏幕内
            val builder = LatLngBounds.Builder()
            // The bounds cover every route point, not just the two ends, so detours stay on
            // screen.
            points.forEach(builder::include)
            val bounds = builder.build()
            // Each of the four sides gets 40 dp of padding, converted to pixels for the current
            // screen density.
            animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    DensityUtils.dpToPx(this@PassengerRouteActivity, 40f),
                    DensityUtils.dpToPx(this@PassengerRouteActivity, 40f),
                    DensityUtils.dpToPx(this@PassengerRouteActivity, 40f),
                    DensityUtils.dpToPx(this@PassengerRouteActivity, 40f)
                )
            )
        }
    }

    private fun onConfirmClick() {
        // 直接关闭页面返回
        finish()
    }

    private fun setUpMapIfNeeded() {
        // 未初始化 Map 则进行初始化
        if (map == null) {
            // Uses the platform fragmentManager because TextureMapFragment is a framework Fragment
            // rather than a support one.
            val fragment = fragmentManager.findFragmentById(R.id.ry_fm_map)
            if (fragment is TextureMapFragment) {
                map = fragment.map
                setUpMap()
            } else {
                // On failure map stays null, so the next onResume tries again.
                RyLog.e("setUpMapIfNeeded: 未找到 TextureMapFragment，地图初始化失败")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ry_order_activity_passenger_route)
        intent?.run {
            // Keys match the ones start writes, so data only arrives when the activity is launched
            // through start.
            routePoints = getParcelableArrayListExtra(KEY_LIST)
            distance = getIntExtra(KEY_DISTANCE, 0)
        }

        // The non-null assertion throws if the layout lacks this view. The format gets distance /
        // 1000 as a Double, so 2350 becomes 2.35 and a missing extra becomes 0.0.
        findViewById<TextView>(R.id.ry_tv_distance)!!
            .text = getString(R.string.ry_order_passenger_route_distance_hint, distance.toDouble() / 1000)

        findViewById<Button>(R.id.ry_btn_confirm)!!
            .apply {
                setOnClickListener { onConfirmClick() }
            }

        setUpMapIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Retries map setup on every resume; it does nothing once map is set.
        setUpMapIfNeeded()
    }

    companion object {

        private const val KEY_LIST = "KEY_LIST"
        private const val KEY_DISTANCE = "KEY_DISTANCE"

        /**
         * Packs the route list and distance into an Intent and starts this activity from the given
         * context.
         */
        fun start(context: Context, list: ArrayList<LatLng>, distance: Int) {
            Intent(context, PassengerRouteActivity::class.java)
                .apply {
                    putParcelableArrayListExtra(KEY_LIST, list)
                    putExtra(KEY_DISTANCE, distance)
                }
                .run(context::startActivity)
        }

    }

}
