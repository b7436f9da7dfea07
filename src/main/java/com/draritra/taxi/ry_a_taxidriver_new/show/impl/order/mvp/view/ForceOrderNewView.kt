/*
 * Shows a force-assigned taxi order on a map and sends the driver's button taps to
 * ForceOrderPresenter, which drives the screen back through the NavigationView3 callbacks.
 * showNavOrder fills the order card and logs what was rendered, and drawNavRoute draws the route
 * and its two markers, then fits the camera after a delay. updateNavCountdown and
 * updateNavProgress refresh single labels. The AMap handle is looked up from the
 * TextureMapFragment in initView and again in onResume; map calls made before it is found go
 * through map?. and do nothing. One ToastDialog is shared by showNavMessage and dismissDialog, and
 * it is closed in onDestroy.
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
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseTitleView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.bean.TaxiGrabLog
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LogReporter
import com.draritra.taxi.ry_a_taxidriver_new.databinding.RyOrderActivityForceOrderNewBinding
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils
import com.draritra.taxi.ry_a_taxidriver_new.common.map.overlay.DistanceUtils
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.show.common.ToastDialog
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.ArrivedView
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.NavigationView3
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.ForceOrderPresenter
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.ruyuetripdriver.R
import app.mvp.view.HostContext
import framework.mobile.app.core.listener.OnSingleClickListener

/**
 * 全新强制订单主界面
 */
class ForceOrderNewView(
    control: HostContext,
    val binding: RyOrderActivityForceOrderNewBinding
) : BaseTitleView<ArrivedView>(control), NavigationView3 {

    /**
     * Null until setUpMapIfNeeded finds the map fragment; every use goes through ?. so earlier
     * calls are skipped rather than failing.
     */
    private var map: AMap? = null
    /**
     * Single dialog reused for every message and closed in onDestroy through dismissDialog.
     */
    private val loadingDialog = ToastDialog(activityContext)

    override fun provideView() = ForceOrderPresenter(hostControl, this)

    /**
     * Map setup is tried first; if the fragment is not yet found here, onResume tries again.
     */
    override fun initView(view: View) {
        setUpMapIfNeeded()
        binding.ryBtnConfirm.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Direct-open path; showNavOrder shows this button only when isAssignConfirm is
                // not "1".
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
                // Confirm path used when isAssignConfirm is "1" (ryLlNeedConfirm visible); the
                // button's label is the countdown set by updateNavCountdown.
                presenter.confirmAssignment()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the shared dialog after the base teardown so a message does not stay up past the
        // screen.
        dismissDialog()
    }

    fun dismissDialog() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing once map is set; otherwise retries the fragment lookup that may have failed
        // in initView.
        setUpMapIfNeeded()
    }

    /**
    *若地图未初始化，获取地图代理对象并配置 UI（如隐藏缩放按钮）
     */
    private fun setUpMapIfNeeded() {
        if (map == null) {
            // activityContext is cast to Activity and the framework fragmentManager is used; the
            // cast throws if activityContext is not an Activity.
            val fragment = (activityContext as Activity).fragmentManager.findFragmentById(R.id.ry_fm_map)
            // Safe cast gives null when the id is missing or holds another fragment type, which
            // leads to the error log and leaves map null for the next retry.
            val mapFragment = fragment as? TextureMapFragment

            if (mapFragment != null) {
                map = mapFragment.map
                // 配置地图UI
                configureMapUi()
            } else {
                RyLog.e("setUpMapIfNeeded: 未找到 TextureMapFragment，地图初始化失败")
            }
        }
    }
    /**
     * 配置地图UI
     * */
    private fun configureMapUi() {
        // Turns off zoom buttons, rotation and tilt, so the map stays flat and can only be panned
        // and pinch-zoomed.
        map?.uiSettings?.isZoomControlsEnabled = false
        map?.uiSettings?.isRotateGesturesEnabled = false
        map?.uiSettings?.isTiltGesturesEnabled = false
        map?.uiSettings?.setLogoBottomMargin(-50)
    }

    /**
     * 绘制车辆到终点的路线
     * */
    override fun drawNavRoute(drivePath: DrivePath, startLatLonPoint: LatLonPoint, endLatLonPoint: LatLonPoint) {
        // DistanceUtils draws the driving path between the two points, and then its node icons are
        // turned off.
        val builder = DistanceUtils(
            AppRegistry.getContext(),
            map,
            drivePath,
            startLatLonPoint,
            endLatLonPoint,
            null
        )
        builder.addToMap()
        builder.setNodeIconVisibility(false)
        // Car icon at the start point and a second icon at the end point; nothing here removes
        // markers from an earlier call, so each call adds another pair.
        map?.addMarker(
            MarkerOptions()
                .position(LatLng(startLatLonPoint.latitude, startLatLonPoint.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_car_blue))
        )
        map?.addMarker(
            MarkerOptions()
                .position(LatLng(endLatLonPoint.latitude, endLatLonPoint.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ry_map_ic_qi))
        )
        // The fit runs 500 ms later on the main thread; fitCameraToRoute reads ryLlBottom.height,
        // which is 0 until the panel has been laid out.
        Handler(Looper.getMainLooper()).postDelayed({
            fitCameraToRoute(drivePath, this)
        }, 500)

    }

    /*
    * 调整地图视野
    * */
    private fun fitCameraToRoute(drivePath: DrivePath, view: ForceOrderNewView) {
        // Gathers every polyline point of every step; a null steps list or a null polyline adds
        // nothing.
        val latLngList = mutableListOf<LatLng>()
        val builder = LatLngBounds.Builder()

        drivePath.steps?.forEach { step ->
            step.polyline?.forEach { proint ->
                latLngList.add(LatLng(proint.latitude, proint.longitude))
            }
        }
        latLngList.forEach { builder.include(it) }
        val bounds = builder.build()
        // Padding is 80dp left, 80dp right, 100dp top, and the bottom panel height plus 40dp at
        // the bottom, so the route stays clear of the panel; e.g. a 600px panel at density 3 gives
        // a bottom padding of 600 + 120 = 720px.
        view.map?.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(bounds,
                DensityUtils.dpToPx(view.activityContext, 80f),
                DensityUtils.dpToPx(view.activityContext, 80f),
                DensityUtils.dpToPx(view.activityContext, 100f),
                view.binding.ryLlBottom.height + DensityUtils.dpToPx(view.activityContext, 40f)
            )
        )

    }

    /**
     * 更新进度
     * */
    override fun updateNavProgress(distance: Float) {
        // Plain Float.toString with no unit or rounding, e.g. 1234.5f shows "1234.5".
        binding.ryTvProgress.text = distance.toString()
    }

    /**
     * 更新确认按钮倒计时
     * */
    override fun updateNavCountdown(second: Long) {
        // e.g. second = 5 gives "确定（5）"; 0 or a negative value gives plain "确定".
        val btnText = if (second > 0) "确定（$second）" else "确定"
        binding.ryBtnCountdown.text = btnText
    }

    /**
     * 显示订单信息
     * */
    override fun showNavOrder(orderInfo: GrabsOrderInfo) {
        binding.ryTvTag.text = orderInfo.tagString
        binding.ryTvOnePrice.visibility =
            if (orderInfo.ruleMode == 2) View.VISIBLE else View.GONE
        // Shown when either distance or sumAmount parses to a positive number; null or unparsable
        // values count as 0, e.g. distance "abc" with sumAmount "12" is still visible.
        binding.ryLlFull.visibility =
            if ((orderInfo.distance?.toDoubleOrNull() ?: 0.0) > 0 || (orderInfo.sumAmount?.toDoubleOrNull() ?: 0.0) > 0) View.VISIBLE else View.GONE
        // Null or empty shows "--"; otherwise the value is divided by 1000 before two-decimal
        // formatting, e.g. "2500" is formatted from 2.5, and a non-numeric string is formatted
        // from 0.0.
        binding.ryTvDistance.text = if (orderInfo.distance.isNullOrEmpty())
            "--"
        else
            DensityUtils.formatTwoDecimals(
                (orderInfo.distance?.toDoubleOrNull() ?: 0.0) / 1000
            )
        binding.ryTvSumAmount.text = if (orderInfo.sumAmount.isNullOrEmpty())
            "--"
        else
            orderInfo.sumAmount
        // Only ruleMode 2 rewrites the label; any other mode keeps the text it already had.
        if (orderInfo.ruleMode == 2) binding.ryTvPriceLabel.text = "一口价"
        // An empty tagColor leaves all colours unchanged; a non-empty one must be a form
        // Color.parseColor accepts, such as "#RRGGBB", or parseColor throws
        // IllegalArgumentException.
        orderInfo.tagColor?.let {
            if (it.isEmpty()) return@let
            binding.ryTvTag.setTextColor(Color.parseColor(orderInfo.tagColor))
            if (orderInfo.ruleMode == 2) {
                binding.ryTvPriceLabel.setTextColor(Color.parseColor(orderInfo.tagColor))
                binding.ryTvPriceUnit.setTextColor(Color.parseColor(orderInfo.tagColor))
                binding.ryTvSumAmount.setTextColor(Color.parseColor(orderInfo.tagColor))
            }
        }

        // userType "1" takes precedence over payModel "9"; any other pair leaves the badge
        // background unchanged.
        if (orderInfo.userType == "1")
            binding.ryTvOnePrice.setBackgroundResource(R.drawable.ry_order_one_price_business_bg)
        else if (orderInfo.payModel == "9")
            binding.ryTvOnePrice.setBackgroundResource(R.drawable.ry_order_one_price_online_bg)

        // Same precedence for both buttons: userType "1", then payModel "9", then payModel "7";
        // any other pair keeps the current backgrounds.
        if (orderInfo.userType == "1") {
            binding.ryBtnConfirm.setBackgroundResource(R.drawable.ry_order_grab_order_business_bg)
            binding.ryBtnCountdown.setBackgroundResource(R.drawable.ry_order_grab_order_business_bg)
        } else if (orderInfo.payModel == "9") {
            binding.ryBtnConfirm.setBackgroundResource(R.drawable.ry_order_grab_order_online_bg)
            binding.ryBtnCountdown.setBackgroundResource(R.drawable.ry_order_grab_order_online_bg)
        } else if (orderInfo.payModel == "7") {
            binding.ryBtnConfirm.setBackgroundResource(R.drawable.ry_order_grab_order_offline_bg)
            binding.ryBtnCountdown.setBackgroundResource(R.drawable.ry_order_grab_order_offline_bg)
        }


        // Visible only for vipTag 1 or ruleMode 2; the end-address text below is still written
        // when hidden.
        binding.ryTvEndAddress.visibility =
            if (orderInfo.vipTag == 1 || orderInfo.ruleMode == 2) View.VISIBLE else View.GONE

        // A null list leaves both addresses unchanged; an empty list leaves the start address as
        // is and sets the destination placeholder, as does a missing or empty second address.
        orderInfo.addressList?.let {
            if (it.isNotEmpty()) {
                binding.ryTvStartAddress.visibility = View.VISIBLE
                binding.ryTvStartAddress.text = it[0].address
            }
            if (it.size > 1) binding.ryTvEndAddress.text =
                if (it[1].address.isNullOrEmpty()) "(未填写目的地)" else it[1].address
            else binding.ryTvEndAddress.text = "(未填写目的地)"
        }

        // The two visibilities are opposites, so exactly one of the direct button and the
        // need-confirm group is shown.
        binding.ryBtnConfirm.visibility =
            if (orderInfo.isAssignConfirm == "1") View.GONE else View.VISIBLE
        binding.ryLlNeedConfirm.visibility =
            if (orderInfo.isAssignConfirm != "1") View.GONE else View.VISIBLE

        // Reads the texts back from the views after all updates above, so the log matches the
        // screen, including "--" and placeholder values; it must stay after those updates.
        LogReporter.reportLog(
            "taxi_force_order_info",
            "",
            TaxiGrabLog(
                orderInfo.carPoolNo,
                orderInfo.pushTime,
                DateUtils.nowString(),
                binding.ryTvTag.text.toString(),
                binding.ryTvOnePrice.visibility == View.VISIBLE,
                binding.ryTvDistance.text.toString(),
                binding.ryTvPriceLabel.text.toString(),
                binding.ryTvSumAmount.text.toString(),
                binding.ryTvStartAddress.text.toString(),
                binding.ryTvEndAddress.text.toString(),
            ).toJson()
        )
    }

    /**
     * 显示消息
     * */
    override fun showNavMessage(content: String) {
        // The toast shows only while isFinishing is false and no dialog is already up, so messages
        // never stack.
        if (!isFinishing && !loadingDialog.isShowing) {
            loadingDialog.showToast(content)
        }
    }
}
