/*
 * Drives a map of black points. Once the map is available it clears it and loads every point as
 * markers. If the Intent named a point under KEY_ID, it also loads that point's details and draws
 * its location. mapPresenter, taken from mvpDelegate, reports map availability to mapCallback,
 * which starts both loads. Without a KEY_ID, the list callback draws all points instead.
 * selectPoint, showAllPoints and openPhotos later act on the stored list and detail.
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
import com.draritra.taxi.ry_a_taxidriver_new.presenter.PermissionPresenter
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetBlackPointInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetAllBlackPointListProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.GetBlackPointInfoProtocol
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.camera.CameraChangeListener
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.MapCameraListener
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.PhotoBrowseActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract.MapView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.BlackPointMapActivity
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BlackPointMapView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DetailActionView

class BlackPointMapPresenter(control: HostContext, view: BaseDialogView<*>) : PermissionPresenter<BlackPointMapView>(control, view), DetailActionView  {

    /**
     * Replaced by each list response, so selectPoint indexes into whichever list was stored last.
     */
    private var blackPoints = ArrayList<GetBlackPointInfoResponse>()
    /**
     * Assigned in onViewCreated before the camera listener is registered, so mapCallback and
     * BlackPointListCallback already see it.
     */
    private var pointId: String? = null
    private var pointInfo: GetBlackPointInfoResponse? = null

    /**
     * Each time the map becomes available, earlier overlays are cleared and both loads run again.
     */
    private val mapCallback: MapCameraListener = object: CameraChangeListener() {
        override fun onMapAvailable(aMap: AMap) {
            aMap.clear()
            this@BlackPointMapPresenter.view.setupMap(aMap)

            // 加载所有的黑点位置
            loadAllBlackPoints()

            // needDrawRoute is true here so the requested point's location is drawn. selectPoint
            // passes false because it has already drawn that location itself.
            pointId?.let { loadPointInfo(pointId!!, true) }
        }
    }

    override fun onViewCreated(bundle: Bundle?, view: View?) {
        super.onViewCreated(bundle, view)

        pointId = (context as Activity).intent.getStringExtra("KEY_ID")

        mapPresenter.setLocationListener(mapCallback)
    }

    private fun loadPointInfo(id: String, needDrawRoute: Boolean) {
        val request = GetBlackPointInfoRequest()
        request.id = id
        GetBlackPointInfoProtocol().request(request, object : ProtocolCallback<BaseJsonResponse<GetBlackPointInfoResponse>>() {
            override fun onSuccess(data: BaseJsonResponse<GetBlackPointInfoResponse>) {
                data.result?.let {
                    pointInfo = it
                    this@BlackPointMapPresenter.view.showBlackPointDetail(it)
                    if (needDrawRoute) {
                        val info = ArrayList<LatLng>()
                        info.add(LatLng(it.latitude, it.longitude))
                        this@BlackPointMapPresenter.view.drawRoute(info)
                    }
                }
            }
        })
    }

    private fun loadAllBlackPoints() {
        // Clearing empties the list at once, so selectPoint sees no entries until a new response
        // arrives. A load with no result leaves the list empty.
        blackPoints.clear()
        GetAllBlackPointListProtocol().request(BlackPointListCallback())
    }

    override fun openPhotos() {
        // Does nothing until a detail load has succeeded. The photo browser opens at the first
        // image, index 0.
        pointInfo?.let {
            context.startActivity(PhotoBrowseActivity.newIntent(context, it.imageUrls, 0))
        }
    }

    /**
     * position is a decimal string used as an index into blackPoints. A non-numeric or
     * out-of-range value throws.
     */
    override fun selectPoint(position: String) {
        val locationInfo = ArrayList<LatLng>()
        locationInfo.add(LatLng(blackPoints[position.toInt()].latitude, blackPoints[position.toInt()].longitude))
        view.drawRoute(locationInfo)
        loadPointInfo(blackPoints[position.toInt()].id, false)
    }

    override fun showAllPoints() {
        drawMarkers()
    }

    /**
     * Passes every point's coordinates to drawRoute. This is the same list BlackPointListCallback
     * builds when no point id was given.
     */
    private fun drawMarkers() {
        val locationInfo = ArrayList<LatLng>()
        blackPoints.forEach {
            locationInfo.add(LatLng(it.latitude, it.longitude))
        }
        view.drawRoute(locationInfo)
    }

    /**
     * A null or non-MapView result from getPresenter makes this cast throw while the presenter is
     * being built.
     */
    private val mapPresenter = mvpDelegate.getPresenter(MapView::class.java) as MapView

    inner class BlackPointListCallback: LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetBlackPointInfoResponse>>>() {
        override fun onSuccess(data: BaseJsonResponse<ArrayList<GetBlackPointInfoResponse>>) {
            data.result?.let {
                // The list is replaced, not merged, so indexes used by selectPoint refer to
                // this response.
                blackPoints = it
                view.showBlackPointMarkers(blackPoints)

                // All points are drawn only when no point was requested, because otherwise
                // loadPointInfo draws the requested point.
                if (pointId.isNullOrEmpty()) {
                    val locationInfo = ArrayList<LatLng>()
                    blackPoints.forEach {
                        locationInfo.add(LatLng(it.latitude, it.longitude))
                    }
                    view.drawRoute(locationInfo)
                }
            }
        }
    }

    companion object {
        /**
         * id defaults to null, which opens the map without a selected point.
         */
        fun createIntent(context: Context?, id: String? = null): Intent {
            return Intent(context, BlackPointMapActivity::class.java).apply {
                putExtra("KEY_ID", id)
            }
        }
    }
}
