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
     * 显示司机在线状态
     * @param isOnline Boolean
     */
    fun showOnlineStatus(isOnline: Boolean)

    /**
     * 显示司机姓名
     */
    fun showName(name: String?)

    /**
     * 显示司机等级
     */
    fun showLevel(level: Int)

    /**
     * 显示司机信息
     * @param user: UserResponse
     * @param driver: GetDriverInfoResponse
     */
    fun showDriverInfo(user: UserResponse, driver: GetDriverInfoResponse)

    /**
     * 显示车辆列表
     * @param response CarListResponse
     */
    fun showCarList(response: CarListResponse)

    /**
     * 订单数量
     */
    fun showOrderCount(count: Int)

    /**
     * 完成单数
     */
    fun showCompletedCount(count: Int)

    /**
     * 司机评分
     */
    fun showScore(score: Int)

    /**
     * Unlike the count and score methods, which take non-null Int values, the phone number is
     * nullable. Implementations must therefore show a sensible result when no number is present
     * rather than assume one always arrives.
     */
    fun showPhone(phone: String?)

    /**
     * 显示菜单导航列表
     */
    fun showMenuItems(list: ArrayList<MenuItemInfo>)

    /**
     * 显示订单统计
     * @param response OrderStatisticsResponse
     */
    fun showOrderStatistics(response: OrderStatisticsResponse)

    /**
     * 显示或隐藏
     * @param show Boolean
     */
    fun showVisible(show: Boolean)

    /**
     * 显示司机评分
     * @param rating Int
     */
    fun showRating(rating: Int)
}
