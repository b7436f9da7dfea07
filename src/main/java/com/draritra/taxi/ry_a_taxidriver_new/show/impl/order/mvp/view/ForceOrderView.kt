/*
 * Shows a force-assigned order on a map and sends the driver's button taps to
 * AssignOrderPresenter, which calls back through OrderMapView. The map is not looked up here:
 * bindMap stores the AMap it is given, and a MapLocationView is added to mvpDelegate at
 * construction. showMapOrder fills the description, addresses and trip distance, drawMapRoute
 * draws the path, showGrabDetail adds start and end markers, and showMarkers fits the camera.
 * Every map call goes through map?., so calls made before bindMap do nothing.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityForceOrderBinding
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.DistanceUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.common.util.format.DistanceFormatter
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ToastDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.mvp.view.MapLocationView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.WaitingView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderMapView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.AssignOrderPresenter
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class ForceOrderView(
    control: HostContext,
    val binding: RyOrderActivityForceOrderBinding
) : BaseTitleView<WaitingView>(control), OrderMapView {

    /**
     * Set only by bindMap; null until then.
     */
    private var map: AMap? = null
    private val loadingDialog = ToastDialog(activityContext)

    override fun provideView() = AssignOrderPresenter(hostControl, this)

    init {
        // Registers a MapLocationView built with this view on mvpDelegate when the object is
        // constructed.
        mvpDelegate.add(MapLocationView(this))
    }

    override fun initView(view: View) {
        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.openAssignedOrder()
            }
        })

        binding.ryBtnCancel.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.rejectAssignment()
            }
        })

        binding.ryBtnCountdown.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                presenter.confirmAssignment()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    fun dismissDialog() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun bindMap(aMap: AMap) {
        map = aMap
    }

    override fun setDescriptionHighlighted(highlighted: Boolean) {
        // Red background when highlighted, yellow otherwise.
        binding.ryTvDescription.setBackgroundResource(if (highlighted)
            R.drawable.ry_order_force_order_red_bg
        else
            R.drawable.ry_order_force_order_yellow_bg)
    }

    override fun showMapOrder(orderInfo: GrabsOrderInfo) {
        binding.ryTvDescription.text = orderInfo.pushDescription
        // The placeholder stays unless the address list has at least two entries.
        binding.ryTvTripDistance.text = "——"

        orderInfo.addressList?.let {
            // Expects a non-empty list; the end address and trip distance appear only when there
            // is a second entry.
            binding.ryTvStartAddress.text = it[0].address
            binding.ryTvEndAddress.visibility = (if (it.size > 1) View.VISIBLE else View.GONE)
            if (it.size > 1) {
                binding.ryTvEndAddress.text = it[1].address
                val sizeSpan1 = AbsoluteSizeSpan(30, true) // 第一个参数为size,第二个参数为dip
                var text = DistanceFormatter.formatDistance(orderInfo.distance.toInt())
                val ss = SpannableString(text)
                // Enlarges everything but the unit: the last two characters are left out when the
                // text contains "公里", otherwise only the last one is, e.g. "12.5公里" enlarges
                // "12.5".
                ss.setSpan(
                    sizeSpan1,
                    0,
                    if (ss.contains("公里")) ss.length - 2 else ss.length - 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                binding.ryTvTripDistance.text = ss
            }
        }

        binding.ryBtnConfirm.visibility =
            if (orderInfo.isAssignConfirm == "1") View.GONE else View.VISIBLE
        binding.ryLlNeedConfirm.visibility =
            if (orderInfo.isAssignConfirm != "1") View.GONE else View.VISIBLE
    }

    override fun updateCountdown(second: Long) {
        // e.g. second = 3 gives "确定（3）"; 0 or a negative value gives "确定".
        val btnText = if (second > 0) "确定（$second）" else "确定"
        binding.ryBtnCountdown.text = btnText
    }

    override fun showDistance(distance: Double) {
        val sizeSpan1 = AbsoluteSizeSpan(30, true) // 第一个参数为size,第二个参数为dip
        // distance is truncated toward zero before formatting, e.g. 1234.9 is formatted as 1234. The span
        // rule matches showMapOrder.
        var text = DistanceFormatter.formatDistance(distance.toInt())
        val ss = SpannableString(text)
        ss.setSpan(
            sizeSpan1,
            0,
            if (ss.contains("公里")) ss.length - 2 else ss.length - 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Goes to ryTvDistance, separate from the trip distance in ryTvTripDistance set by
        // showMapOrder.
        binding.ryTvDistance.text = ss
    }

    override fun drawMapRoute(drivePath: DrivePath, startPoint: LatLonPoint, endPoint: LatLonPoint) {
        // Draws only the path; the start and end markers come from showGrabDetail.
        val builder =
            DistanceUtils(AppRegistry.getContext(), map, drivePath, startPoint, endPoint, null)
        builder.addToMap()
        builder.setNodeIconVisibility(false)
    }

    /**
     * The bounds cover all the given points; bottom padding is a fixed 450dp rather than a
     * measured panel height, e.g. about 1350px at density 3.
     */
    override fun showMarkers(latLngs: ArrayList<LatLng>) {
        val builder = LatLngBounds.Builder()
        latLngs.forEach {
            builder.include(it)
        }
        val bounds = builder.build()
        map?.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                bounds,
                DensityUtils.dpToPx(activityContext, 80f),
                DensityUtils.dpToPx(activityContext, 80f),
                DensityUtils.dpToPx(activityContext, 100f),
                DensityUtils.dpToPx(activityContext, 450f)
            )
        )
    }

    override fun showGrabDetail(orderInfo: GrabsOrderInfo) {
        // Markers go at the first and second addresses' coordinates; nothing removes earlier
        // markers, so repeated calls add more.
        orderInfo.addressList?.let {
            // 出发地
            map?.addMarker(
                MarkerOptions().position(LatLng(it[0].addrLat, it[0].addrLng)).icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.ry_map_ic_on
                    )
                )
            )
            // 目的地
            if (it.size > 1) {
                map?.addMarker(
                    MarkerOptions().position(LatLng(it[1].addrLat, it[1].addrLng)).icon(
                        BitmapDescriptorFactory.fromResource(
                            R.drawable.ry_map_ic_off
                        )
                    )
                )
            }
        }
    }

    override fun showMapMessage(content: String) {
        // Skipped while the activity is finishing or a message is already up, so only one message
        // shows at a time.
        if (!isFinishing && !loadingDialog.isShowing) {
            loadingDialog.showToast(content)
        }
    }

}
