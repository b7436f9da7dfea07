package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * < 司机个人信息相关视图 >
 */
interface DriverInfoView: LoadingPageView {

    /**
     * 显示或隐藏听单列表
     */
    fun setListeningListVisible(isVisible: Boolean)

    /**
     * 显示当前地址
     */
    fun showAddress(displayName: String)

    /**
     * 显示司机类型（0、1 网约车，2 出租车）
     */
    fun showDriverType(level: Int)

    /**
     * 显示司机信息
     * @param user: UserResponse
     * @param driver: GetDriverInfoResponse
     */
    fun showDriverInfo(user: UserResponse, driver: GetDriverInfoResponse?)

    /**
     * 显示车辆，null 为未绑定
     * @param response CarListResponse
     */
    fun showCarList(response: CarListResponse?)

    /**
     * 待执行订单数量
     */
    fun showEnableOrderCount(enableCount: Int)

    /**
     * 进行中订单数量
     */
    fun showDoingOrderCount(noDispatchCount: Int)

    /**
     * 切换订单页（0 进行中，1 待执行）
     */
    fun setCurrentOrderTab(completeCount: Int)

    /**
     * 未读消息数
     */
    fun showMessageCount(workScore: Int)

    /**
     * 听单按钮文字
     */
    fun setListenText(phone: String)

    /**
     * 显示菜单导航列表
     */
    fun showMenuList(mts: ArrayList<MenuItemInfo>)

    /**
     * 显示订单统计
     * @param response OrderStatisticsResponse
     */
    fun showOrderStatistics(it: OrderStatisticsResponse)

    /**
     * 显示或隐藏充电入口
     * @param isVisible Boolean
     */
    fun setChargingVisible(isVisible: Boolean)
}
