package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.OrderIncomeDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * < 订单收入视图契约 >
 */
interface OrderIncomeView: LoadingPageView {

    /**
     * 显示订单收入
     * @param detail OrderIncomeDetailResponse
     */
    fun showOrderIncome(detail: OrderIncomeDetailResponse)

    /**
     * 显示时间
     * @param time String
     */
    fun showTime(time: String)
}
