/*
 * Shows a pushed grab-order offer on a map screen and forwards the driver's close and grab taps to
 * the presenter. The map is looked up lazily from the TextureMapFragment in initView and again in
 * onResume; until it is found, every map call below goes through aMap?. and is skipped.
 * showGrabOrder fills the text views, then reads those same views back to build the reported log,
 * so the log records exactly what was displayed. drawRoute adds the route overlay and two markers
 * right away, then fits the camera half a second later. The other overrides update the progress
 * text, the prompts, the grab button label and a single toast dialog.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.bean.TaxiGrabLog
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.DistanceUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityTaxiGrabOrderBinding
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ToastDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderRouteView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.GrabOrderView2 as TaxiGrabOrderPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.GrabOrderPresenter2
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

class GrabOrderView2(
    control: HostContext,
    val binding: RyOrderActivityTaxiGrabOrderBinding
) : BaseTitleView<TaxiGrabOrderPresenter>(control), OrderRouteView {

    /**
     * Null until setUpMapIfNeeded finds the map fragment, so all route drawing and camera moves
     * are skipped while it stays null.
     */
    private var aMap: AMap? = null

    /**
     * One dialog for the whole view; showMessage and clearRoute both check whether it is showing,
     * so no more than one message is on screen.
     */
    private val tipDialog = ToastDialog(activityContext)

    /**
     * Configures the UI settings of the AMap.
     */
    private fun configMapUiSettings() {
        aMap?.uiSettings?.apply {
            isZoomControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            // The logo gets a negative bottom margin; only zoom buttons, rotation and tilt are
            // switched off, so pan and pinch-zoom stay enabled.
            setLogoBottomMargin(-50)
        }
    }

    /**
     * Sets up the AMap if it is not already initialized.
     */
    private fun setUpMapIfNeeded() {
        // Guarded so the repeated calls from initView and onResume only configure the map once. If
        // the fragment is missing, aMap stays null and the next onResume tries again.
        if (aMap == null) {
            // Assumes the host context is an Activity; the platform fragmentManager is used, not a
            // support one.
            val mapFragment: TextureMapFragment? = (activityContext as Activity).fragmentManager
                .findFragmentById(R.id.ry_fm_map) as? TextureMapFragment
            mapFragment?.let {
                aMap = it.map
                configMapUiSettings()
            } ?: RyLog.e("setUpMapIfNeeded: 未找到 TextureMapFragment，地图初始化失败")
        }
    }

    override fun initView(v: View?) {
        setUpMapIfNeeded()
        binding.ryBtnClose.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.onClose()
            }
        })
        binding.ryBtnGrabOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                presenter.onGrabOrder()
            }
        })
    }

    override fun provideView(): GrabOrderPresenter2 {
        return GrabOrderPresenter2(hostControl, this)
    }

    override fun onResume() {
        super.onResume()
        setUpMapIfNeeded()
    }

    override fun showGrabOrder(orderInfo: GrabsOrderInfo) {
        binding.ryTvTag.text = orderInfo.tagString
        // ruleMode 2 drives several branches below: it shows this badge, sets the price-type
        // label, recolours the price texts and forces the end address to show.
        binding.ryTvOnePrice.visibility = if (orderInfo.ruleMode == 2) View.VISIBLE else View.GONE

        // 仅当有距离或价格时显示详情
        val hasDetail = (orderInfo.distance.toDoubleOrNull() ?: 0.0) > 0 ||
                (orderInfo.sumAmount.toDoubleOrNull() ?: 0.0) > 0
        // A distance or amount that is missing or not numeric counts as 0, so the detail row is
        // hidden only when neither one parses to a positive number.
        binding.ryLlFull.visibility = if (hasDetail) View.VISIBLE else View.GONE

        binding.ryTvDistance.text = if (orderInfo.distance.isNullOrEmpty()) "--" else DensityUtils.formatTwoDecimals(orderInfo.distance.toDouble() / 1000)
        binding.ryTvAmount.text = if (orderInfo.sumAmount.isNullOrEmpty()) "--" else orderInfo.sumAmount

        // Nothing resets this label for other rule modes, so it keeps whatever text it already
        // had.
        if (orderInfo.ruleMode == 2) {
            binding.ryTvPriceType.text = "一口价"
        }

        if (!orderInfo.tagColor.isNullOrEmpty()) {
            // tagColor must be a colour string that Color.parseColor accepts, or it throws. The
            // price texts take the colour only for ruleMode 2.
            binding.ryTvTag.setTextColor(Color.parseColor(orderInfo.tagColor))
            if (orderInfo.ruleMode == 2) {
                binding.ryTvPriceType.setTextColor(Color.parseColor(orderInfo.tagColor))
                binding.ryTvAmountUnit.setTextColor(Color.parseColor(orderInfo.tagColor))
                binding.ryTvAmount.setTextColor(Color.parseColor(orderInfo.tagColor))
            }
        }

        when {
            // The branches are checked in order, so a business user ("1") gets the business
            // backgrounds even when payModel is "9" or "7". payModel "7" changes only the button,
            // and any other value leaves both backgrounds as they were.
            orderInfo.userType == "1" -> {
                binding.ryTvOnePrice.setBackgroundResource(R.drawable.ry_order_one_price_business_bg)
                binding.ryBtnGrabOrder.setBackgroundResource(R.drawable.ry_order_grab_order_business_bg)
            }
            orderInfo.payModel == "9" -> {
                binding.ryTvOnePrice.setBackgroundResource(R.drawable.ry_order_one_price_online_bg)
                binding.ryBtnGrabOrder.setBackgroundResource(R.drawable.ry_order_grab_order_online_bg)
            }
            orderInfo.payModel == "7" -> {
                binding.ryBtnGrabOrder.setBackgroundResource(R.drawable.ry_order_grab_order_offline_bg)
            }
        }

        // vip会员和一口价，才显示目的地
        binding.ryTvEndAddress.visibility = if (orderInfo.vipTag == 1 || orderInfo.ruleMode == 2) View.VISIBLE else View.GONE

        // A null list leaves both address texts untouched. A list with one entry shows the start
        // address and the placeholder; a blank second address also falls back to the placeholder.
        orderInfo.addressList?.let { addressList ->
            if (addressList.size > 0) {
                binding.ryTvStartAddress.visibility = View.VISIBLE
                binding.ryTvStartAddress.text = addressList[0].address
            }
            if (addressList.size > 1) {
                binding.ryTvEndAddress.text = if (addressList[1].address.isNullOrEmpty()) "(未填写目的地)" else addressList[1].address
            } else {
                binding.ryTvEndAddress.text = "(未填写目的地)"
            }
        }

        /**
         * 终端上报订单日志
         */
        LogReporter.reportLog(
            "taxi_grab_order_info",
            "",
            TaxiGrabLog(
                orderInfo.carPoolNo,
                orderInfo.pushTime,
                DateUtils.nowString(),
                binding.ryTvTag.text.toString(),
                binding.ryTvOnePrice.visibility == View.VISIBLE,
                binding.ryTvDistance.text.toString(),
                binding.ryTvPriceType.text.toString(),
                binding.ryTvAmount.text.toString(),
                binding.ryTvStartAddress.text.toString(),
                binding.ryTvEndAddress.text.toString()
            ).toJson()
        )
    }

    /**
     * The start point gets the car icon and the end point the other icon. The overlay hides its
     * node icons after it is added.
     */
    override fun drawRoute(drivePath: DrivePath, startLatLonPoint: LatLonPoint, endLatLonPoint: LatLonPoint) {
        DistanceUtils(
            AppRegistry.getContext(),
            aMap,
            drivePath,
            startLatLonPoint,
            endLatLonPoint,
            null
        ).apply {
            addToMap()
            setNodeIconVisibility(false)
        }

        // 添加起点和终点的 Marker
        aMap?.addMarker(
            MarkerOptions().position(LatLng(startLatLonPoint.latitude, startLatLonPoint.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_car_blue))
        )
        aMap?.addMarker(
            MarkerOptions().position(LatLng(endLatLonPoint.latitude, endLatLonPoint.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_qi))
        )

        // 动态调整地图视角
        Handler(Looper.getMainLooper()).postDelayed({
            // The bounds come only from the step polylines, not from the two marker positions.
            // Steps or polylines that are null are skipped.
            val pointsList = mutableListOf<LatLng>()
            val builder = LatLngBounds.Builder()

            // 收集路线点
            drivePath.steps?.forEach { step ->
                step.polyline?.forEach { point ->
                    pointsList.add(LatLng(point.latitude, point.longitude))
                }
            }

            pointsList.forEach { point ->
                builder.include(point)
            }

            val bounds = builder.build()
            // Padding order is left, right, top, bottom: 80 dp on each side, 100 dp at the top,
            // and the panel height plus 40 dp at the bottom, so the route stays clear of the
            // panel.
            aMap?.animateCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    DensityUtils.dpToPx(activityContext, 80f),
                    DensityUtils.dpToPx(activityContext, 80f),
                    DensityUtils.dpToPx(activityContext, 100f),
                    binding.ryLlOrderPanel.height + DensityUtils.dpToPx(activityContext, 40f)
                )
            )
        }, 500)
    }

    override fun clearRoute() {
        // Only the dialog is dismissed here; the route overlay and markers added in drawRoute stay
        // on the map.
        if (tipDialog.isShowing) {
            tipDialog.dismiss()
        }
    }

    override fun updateProgress(progress: Float) {
        // The raw Float text is shown as is, for example 0.5 displays as "0.5".
        binding.ryTvProgress.text = progress.toString()
    }

    override fun showAddress(text: String) {
        // Both prompt lines are made visible, and only the second one takes the given text.
        binding.ryTvAutoGrabOrderPrompt1.visibility = View.VISIBLE
        binding.ryTvAutoGrabOrderPrompt2.visibility = View.VISIBLE
        binding.ryTvAutoGrabOrderPrompt2.text = text
    }

    override fun showToast(text: String) {
        // The text is put into the grab button's string resource, so it becomes the button label
        // rather than a toast.
        binding.ryBtnGrabOrder.text = getFormattedString(R.string.ry_order_btn_grab_order, text)
    }

    override fun showMessage(content: String) {
        // A message that arrives while the activity is finishing, or while another is still
        // showing, is dropped rather than queued.
        if (!isFinishing && !tipDialog.isShowing) {
            tipDialog.showToast(content, 30f)
        }
    }
}
