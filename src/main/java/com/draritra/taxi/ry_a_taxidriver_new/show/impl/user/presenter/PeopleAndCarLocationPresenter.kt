/*
 * Reads a ListenTestingResponse from the launching intent and, once the shared map presenter
 * reports its map is ready, clears the map and draws the app and device positions with a route
 * between them. onViewCreated stores the response before it registers the map callback, and the
 * callback reads it later. If the response is null, the map is only cleared and set up. The
 * companion Launcher builds the intent that carries the response under KEY_RESPONSE.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.mvp.view.HostContext
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.camera.CameraChangeListener
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.MapCameraListener
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MapView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.PeopleAndCarLocationActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.MapRouteView
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

class PeopleAndCarLocationPresenter(
    control: HostContext,
    view: BaseDialogView<*>
) : PermissionPresenter<MapRouteView>(control, view), DialogView {

    private var response: ListenTestingResponse? = null
    /**
     * The lookup runs when this presenter is constructed. The result is cast to a non-null
     * MapView, so construction throws if mvpDelegate returns null here.
     */
    private val mainMapPresenter: MapView =
        mvpDelegate.getPresenter(MapView::class.java) as MapView

    override fun onViewCreated(state: Bundle?, control: View?) {
        super.onViewCreated(state, control)
        // Without a KEY_RESPONSE extra this stays null, and the map callback then stops after
        // setupMap.
        response = (context as Activity).intent.getParcelableExtra(KEY_RESPONSE)
        mainMapPresenter.setLocationListener(mapCallback)
    }

    /**
     * Each time a map becomes available, it is cleared before anything is drawn, so points from an
     * earlier call do not stay on it.
     */
    private val mapCallback: MapCameraListener = object : CameraChangeListener() {
        override fun onMapAvailable(aMap: AMap) {
            aMap.clear()
            this@PeopleAndCarLocationPresenter.view.setupMap(aMap)
            val res = response
            if (res == null) {
                return
            }
            val latLngs: ArrayList<LatLng> = ArrayList()
            var start: LatLng? = null
            // A point is used only when both coordinates are above zero. For example, appLatitude
            // 31.2 with appLongitude 0 leaves start null. latLngs therefore holds zero, one or two
            // points, with the app point before the device point.
            if (res.appLatitude > 0 && res.appLongitude > 0) {
                start = LatLng(res.appLatitude, res.appLongitude)
                latLngs.add(start)
            }
            var end: LatLng? = null
            if (res.deviceLatitude > 0 && res.deviceLongitude > 0) {
                end = LatLng(res.deviceLatitude, res.deviceLongitude)
                latLngs.add(end)
            }
            // start and end can each be null here. The distance and both location times are passed
            // on unchanged.
            this@PeopleAndCarLocationPresenter.view.showRouteInfo(
                start, end, res.distance,
                res.appLocTime, res.deviceLocTime
            )
            // The list can have fewer than two points, so drawRoute may get an empty or one-point
            // route.
            this@PeopleAndCarLocationPresenter.view.drawRoute(latLngs)
        }
    }

    //==============================================================================================
    // 启动
    companion object {
        private const val KEY_RESPONSE = "KEY_RESPONSE"
        val NAVIGATOR: Launcher = Launcher()

        class Launcher {
            fun createIntent(context: Context?, response: ListenTestingResponse): Intent {
                val intent = Intent(context, PeopleAndCarLocationActivity::class.java)
                intent.putExtra(KEY_RESPONSE, response)
                return intent
            }
        }
    }
}
