/*
 * Shows points on an AMap map with a detail panel for a selected point. A MapLocationView child is
 * added to the mvp delegate during construction. setupMap stores the map and installs a marker
 * click handler, which reports the tapped marker's title to the presenter. showBlackPointMarkers
 * gives each marker its list index as its title, so the presenter receives that index as a string.
 * drawRoute moves the camera over the points it is given and shows the detail panel only for a
 * single point. setupMap has to run before markers or camera moves, because every map call is
 * skipped while the map is null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view

import android.text.Html
import android.view.View
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyUserActivityBlackPointMapBinding
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.MapLocationView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.DetailActionView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.BlackPointMapPresenter
import com.briroria.ruyuetripdriver.R

class BlackPointMapView(
    control: HostContext,
    private val binding: RyUserActivityBlackPointMapBinding
) :
    TitleView<DetailActionView>(control),
    com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.BlackPointMapView {

    /**
     * This stays null until setupMap runs. Every use is a safe call, so earlier marker or camera
     * requests are silently dropped.
     */
    private var map: AMap? = null

    // 在主构造函数或 init 中添加子 View
    init {
        // The child view is registered in the init block with this view as its host, so it is part
        // of the delegate from construction.
        mvpDelegate.add(MapLocationView(this))
    }

    override fun initView(view: View?) {
        super.initView(view)
        topView.setTitle(getString(R.string.ry_user_title_black_point_details))
        binding.ryTvPictures.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.openPhotos()
            }
        })
        binding.ryTvShowAll.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                presenter.showAllPoints()
            }
        })
    }

    override fun provideView(): BlackPointMapPresenter{
        return BlackPointMapPresenter(delegate, this)
    }


    override fun setupMap(aMap: AMap?) {
        this.map = aMap
        map?.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // The title is the index string set in showBlackPointMarkers. For example, the
                // third marker added passes "2".
                val markerId = marker.title
                presenter.selectPoint(markerId)
                // Returning true consumes the click, so AMap does not run its default marker click
                // behavior.
                return true
            }

        })
    }

    override fun showBlackPointDetail(info: GetBlackPointInfoResponse) {
        // A null pointName or address is rendered as the text "null" by the string template.
        binding.ryTvPointName.text = "违法地点名称：${info.pointName}"

        binding.ryTvAddress.text = "详细地址：${info.address}"

        // An empty or null desp leaves the previous description. The template converts the Html.fromHtml
        // result to a plain string, so tags are stripped and styling is lost.
        if (!info.desp.isNullOrEmpty()){
            binding.ryTvDescription.text = "违法行为描述：\n${Html.fromHtml(info.desp)}"
        }

        // The pictures link is shown only when the point has at least one image URL.
        binding.ryTvPictures.visibility = if (info.imageUrls.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showBlackPointMarkers(list: ArrayList<GetBlackPointInfoResponse>) {
        // Markers are added and never cleared here, so each call adds to the markers already on
        // the map. The indices restart at 0 on each call.
        list.forEachIndexed { index, info ->

            val latLng = LatLng(info.latitude, info.longitude)

            map?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    //用下标作为 title，点击大头针时回传给 presenter
                    .title("$index")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_end_address)))
        }
    }

    /**
     * For a list of two or more points, the camera fits all of them with 80 dp of padding on each
     * side. A single point is instead centered at zoom 18.
     */
    override fun drawRoute(list: ArrayList<LatLng>) {
        // An empty list changes nothing, including the point detail's visibility.
        if (list.isEmpty()) {
            return
        }

        // The point detail is visible only when the route is a single point.
        binding.ryLlPointDetail.visibility = if (list.size == 1) View.VISIBLE else View.GONE

        // 移动地图到新坐标
        if (list.size > 1) {
            val builder = LatLngBounds.Builder()
            list.forEach { point -> builder.include(point) }
            // The bounds grow to include every point, so the rectangle spans the extreme latitudes
            // and longitudes of the list.
            val boundsRect = builder.build()

            // 动画移动地图，使所有点都显示在屏幕内，增加边距(padding)防止点贴边
            map?.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    boundsRect,
                    DensityUtils.dpToPx(context, 80F), // Left
                    DensityUtils.dpToPx(context, 80F), // Right
                    DensityUtils.dpToPx(context, 80F), // Top
                    DensityUtils.dpToPx(context, 80F)  // Bottom
                )
            )
        } else {
            // Only the first element is used here, because this branch runs only when the list has
            // exactly one point.
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(list[0].latitude, list[0].longitude),
                    18f
                )
            )
        }
    }
}
