/*
 * Keeps one shared Baidu-backed location task and caches the last position it reports. init builds
 * the task and sets its callback, which stores each update and posts it as a LocationResultEvent
 * on the default EventBus. startLocation checks privacy consent, location permission and
 * navigation SDK readiness before creating the task lazily and starting it. Reading locationInfo
 * before any update triggers startLocation and returns an empty PositionInfo. The companion object
 * wraps the singleton for callers and holds the permission and location-service checks, which need
 * no instance state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper

import android.content.Context
import android.content.DialogInterface
import android.location.LocationManager
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.draritra.taxi.ry_a_taxidriver_new.location.callback.PositionCallback
import com.draritra.taxi.ry_a_taxidriver_new.location.task.LocationTask
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.LocationResultEvent
import com.draritra.taxi.ry_a_taxidriver_new.core.map.bean.PositionInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.utils.ui.DialogUtils
import com.briroria.draritra.coach.client.lib_log.RyLog
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils
import com.briroria.ruyuetripdriver.R
import org.greenrobot.eventbus.EventBus

/**
 * 定位信息管理工具类
 *
 * 提供位置信息管理功能，包括：
 * - 开始/停止定位服务
 * - 位置信息获取
 */
enum class LocationHelper {
    INSTANCE;

    /** 实时定位任务实例 */
    private var mLocationTask: LocationTask? = null

    /** 最近一次定位信息 */
    private var mPositionInfo: PositionInfo? = null

    /**
     * 释放定位资源
     */
    fun destroyLocation() {
        // The task is released only when the navigation manager is initialised; otherwise the
        // existing task is kept as it is.
        if (mLocationTask != null && BaiduNaviManagerFactory.getBaiduNaviManager()
                .isInited()
        ) {
            mLocationTask?.destroy()
            mLocationTask = null
        }
    }

    /**
     * 获取定位信息
     *
     * @return PositionInfo 当前位置信息
     */
    val locationInfo: PositionInfo
        get() {
            // The callback may store a null info, so after such an update the next read restarts
            // location again.
            if (mPositionInfo == null) {
                startLocation()
                // A new empty PositionInfo is returned on each miss, so callers get default values
                // rather than null until the first update arrives.
                return PositionInfo()
            }
            return mPositionInfo!!
        }

    /**
     * 初始化定位任务
     *
     * @param context 上下文
     */
    @Synchronized
    fun init(context: Context) {
        // Each call replaces the current task without stopping it. @Synchronized keeps two
        // concurrent calls from interleaving the create and setCallback steps.
        mLocationTask = LocationTask(context)
        mLocationTask!!.setCallback(object : PositionCallback {
            override fun onPositionUpdate(info: PositionInfo?) {
                mPositionInfo = info
                EventBus.getDefault().post(LocationResultEvent(info))
            }
        })
    }

    /**
     * 开始定位
     */
    fun startLocation() {
        val allowUse = AppRegistry.getPreferences()
            .get(R.string.ry_sp_user_allow_private, false) as Boolean
        // Without the stored privacy consent flag, nothing is started and the cached position is
        // left unchanged.
        if (!allowUse) {
            return
        }

        val context = AppRegistry.getContext()
        // 有权限才进行定位
        if (!requestLocationPermission(context)) {
            // Clearing the cache makes later locationInfo reads return empty positions and retry
            // startLocation.
            mPositionInfo = null
            RyLog.e("未开启定位权限")
            return
        }

        // The task is only created or started once the navigation SDK is initialised; before that
        // the call does nothing.
        if (!BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return
        }

        if (NullPointUtils.isEmpty(mLocationTask)) {
            init(AppRegistry.getContext())
        }

        // 开始定位
        mLocationTask?.start()
    }

    /**
     * 停止定位
     */
    fun stopLocate() {
        if (mLocationTask != null && BaiduNaviManagerFactory.getBaiduNaviManager()
                .isInited()
        ) {
            mLocationTask?.stop()
        }
    }

    companion object {
        /** Kotlin callers reach the single instance's position through the class name. */
        fun getLocationInfo(): PositionInfo = INSTANCE.locationInfo

        fun startLocation() = INSTANCE.startLocation()

        /**
         * Needs fine and background permission together and at least one enabled provider; fine
         * permission alone with location on still returns false.
         */
        fun isLocationPermissionGranted(context: Context): Boolean {
            // 检查定位权限
            val locationPermissions = XXPermissions.isGranted(
                context,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_BACKGROUND_LOCATION
            )

            // 检查系统定位服务状态
            val locationServiceEnabled = isLocationServiceEnabled(context)

            return locationPermissions && locationServiceEnabled
        }

        /**
         * 检查定位权限及定位服务
         * @param activity 上下文
         * @param blocking 条件不满足时是否弹出提示对话框
         * @param listener 关闭监听器
         * @return 权限是否已授予且定位服务已开启
         */
        fun requestLocationPermission(
            activity: Context,
            blocking: Boolean = false,
            listener: DialogInterface.OnDismissListener? = null,
        ): Boolean {
            // Only fine location is checked here, unlike isLocationPermissionGranted, and a dialog
            // is shown only when blocking is true. startLocation uses the default false, so it
            // never shows a dialog.
            if (XXPermissions.isGranted(activity, Permission.ACCESS_FINE_LOCATION)) {
                // 检查定位服务是否开启
                if (isLocationServiceEnabled(activity)) {
                    return true
                } else {
                    // 显示开启定位服务的对话框
                    if (blocking) {
                        DialogUtils.showLocationServiceDialog(activity, listener)
                    }
                }
            } else {
                if (blocking) {
                    DialogUtils.showPermissionDialog(
                        activity,
                        Permission.ACCESS_FINE_LOCATION,
                        listener
                    )
                }
            }
            return false
        }

        /**
         * 检查定位服务是否开启
         */
        fun isLocationServiceEnabled(context: Context): Boolean {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 检查GPS或网络定位是否开启
            val gpsEnabled: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled: Boolean =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either provider is enough; for example, GPS off with network location on returns
            // true.
            return gpsEnabled || networkEnabled
        }
    }
}
