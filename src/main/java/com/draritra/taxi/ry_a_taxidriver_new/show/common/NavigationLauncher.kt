package com.draritra.taxi.ry_a_taxidriver_new.show.common

import android.content.Context
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.CarPoolNoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTravelPresenter
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.OrderTripPresenter

/**
 * Opens the trip screen for one order with the driver's navigation engine: navigationSdk 0 is
 * the Baidu travel page; otherwise the AMap trip page, except a rule-mode-2 order with an
 * estimated road fee, which also uses the travel page.
 */
class NavigationLauncher(private val context: Context) {

    fun launch(order: OrderInfoResponse?, navigationSdk: Int) {
        order ?: return
        val carPool = CarPoolNoListResponse()
        carPool.orderList = arrayListOf(order)
        val useTravelPage = navigationSdk == 0 || (order.ruleMode == 2 && (order.estimatedRoadFee ?: 0.0) > 0)
        context.startActivity(
            if (useTravelPage) OrderTravelPresenter.createTravelIntent(context, carPool)
            else OrderTripPresenter.createTripIntent(context, carPool)
        )
    }
}
