package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * 订单导航界面
 */
interface NavigationView3 : LoadingPageView {

    /**
     * 设置订单地图
     */
    fun showNavOrder(grabsOrderInfo: GrabsOrderInfo)

    /**
     * 绘制路线
     * @param drivePath   DrivePath
     * @param startPoint  起点
     * @param endPoint    终点
     */
    fun drawNavRoute(drivePath: DrivePath, startPoint: LatLonPoint, endPoint: LatLonPoint)

    /**
     * 更新倒计时
     */
    fun updateNavCountdown(second: Long)

    /**
     * 更新进度条
     */
    fun updateNavProgress(distance: Float)

    /**
     * 地图上的Message
     */
    fun showNavMessage(message: String)
}
