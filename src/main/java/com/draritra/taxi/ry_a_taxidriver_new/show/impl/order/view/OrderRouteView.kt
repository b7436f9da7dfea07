package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.push.GrabsOrderInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * 订单路线显示
 */
interface OrderRouteView : LoadingPageView {

    /**
     * 显示抢单相关数据
     */
    fun showGrabOrder(grabsOrderInfo: GrabsOrderInfo)

    /**
     * 绘制线路
     * @param drivePath   DrivePath
     * @param startPoint  起点
     * @param endPoint    终点
     */
    fun drawRoute(drivePath: DrivePath, startPoint: LatLonPoint, endPoint: LatLonPoint)

    /**
     * 清空路径规划图层元素
     */
    fun clearRoute()

    /**
     * 进度
     */
    fun updateProgress(second: Float)

    /**
     * 显示一些提示信息
     */
    fun showToast(msg: String)

    /**
     * 地址
     */
    fun showAddress(address: String)

    /**
     * 显示信息
     */
    fun showMessage(msg: String)
}
