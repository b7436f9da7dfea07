/*
 * Declares the display side of the home data page, which extends LoadingPageView so loading states
 * come from that parent contract. A caller pushes loaded results into these methods, while
 * refreshMenuItem and refreshOrderItem redraw a single row by position rather than a whole list.
 * Lists arrive as ArrayList values, and driver or car data may be null, so implementations need an
 * empty state for them.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response.CarListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CommitListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.MenuItemInfo
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.OrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.RentTaskProgressResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.response.TaxiOrderStatisticsResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.RewardListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * < 首页数据加载页视图契约 >
 */
interface HomeStatisticsView: LoadingPageView {

    /**
     * 刷新菜单项
     * @param position Int
     */
    fun refreshMenuItem(position: Int)

    /**
     * 显示总体订单统计
     * @param response OrderStatisticsResponse
     */
    fun showOrderStats(response: OrderStatisticsResponse)

    /**
     * 刷新订单项
     * @param position Int
     */
    fun refreshOrderItem(position: Int)

    /**
     * Shows the located address, or a placeholder text while locating or after a failure.
     */
    fun showAddress(address: String)

    /**
     * 出租车运力任务完成进度
     * @param progress RentTaskProgressResponse?
     */
    fun showRentProgress(progress: RentTaskProgressResponse)

    /**
     * 出租车订单统计
     * @param response TaxiOrderStatisticsResponse
     */
    fun showTaxiStats(response: TaxiOrderStatisticsResponse)

    /**
     * Shows the month service score text.
     */
    fun showScore(score: String)
    fun showTags(response: ArrayList<TagListByDriverResponse>)

    /**
     * driver is nullable, so the user detail must still be shown when no driver record is
     * supplied.
     */
    fun showDriverDetails(detail: UserResponse, driver: GetDriverInfoResponse?)
    fun showListeningAnimation()

    /**
     * Work status arrives as display text, not a code, so no mapping is needed here.
     */
    fun showWorkStatus(workStatus: String)
    /**
     * Kept apart from showCommitList, so a caller can empty the list without supplying a new one.
     */
    fun clearCommitList()
    /**
     * A null response means there is no car data to show.
     */
    fun showCarInfo(response: CarListResponse?)

    fun showMessageCount(count: Int)
    /**
     * The whole menu arrives at once; refreshMenuItem above redraws one entry by position instead.
     */
    fun showMenuEntries(list: ArrayList<MenuItemInfo>)
    fun showCommitList(list: ArrayList<CommitListResponse>)
    fun setChargingVisible(visible: Boolean)
    fun showRewards(response: ArrayList<RewardListResponse>)
}
