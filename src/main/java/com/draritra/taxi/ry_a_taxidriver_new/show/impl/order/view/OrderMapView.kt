package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * Map模式的界面显示
 */
interface OrderMapView : LoadingPageView {

    /**
     * 设置订单地图
     */
    fun showMapOrder(grabsOrderInfo: GrabsOrderInfo)

    /**
     * 显示距离
     * @param distance 距离
     */
    fun showDistance(distance: Double)

    /**
     * 显示Marks
     */
    fun showMarkers(markers: ArrayList<LatLng>)

    /**
     * 绘制路线
     * @param drivePath   DrivePath
     * @param startPoint  起点
     * @param endPoint    终点
     */
    fun drawMapRoute(drivePath: DrivePath, startPoint: LatLonPoint, endPoint: LatLonPoint)

    /**
     * 绑定地图
     */
    fun bindMap(aMap: AMap)

    /**
     * 更新倒计时
     */
    fun updateCountdown(second: Long)

    /**
     * 抢单详情
     */
    fun showGrabDetail(grabsOrderInfo: GrabsOrderInfo)

    /**
     * 地图上的Message
     */
    fun showMapMessage(message: String)

    /**
     * 切换描述的背景颜色
     */
    fun setDescriptionHighlighted(highlighted: Boolean)
}
