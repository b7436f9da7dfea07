package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsInfoGroupRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationServiceResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

/**
 * What the charge station list presenter asks of its screen: the station pages, the top stations,
 * banners and notices, the filter dialog, and the counters of charging, unpaid and unrefunded orders.
 */
interface StationListView : LoadingPageView {
    fun showBanners(banners: ArrayList<GetTopAdvertisingResponse>?)
    fun showStationList(finished: Boolean, list: ArrayList<QueryStationsInfoListResponse>)
    fun showRollingText(text: String)
    fun startRefresh()
    fun clearStations()
    fun showTopStations(list: ArrayList<QueryStationsInfoListResponse>)
    fun showPendingPaymentCount(count: Int)
    fun showNoMore()
    fun showDistanceFilter(text: String)
    fun showTopImage(imgUrl: String)
    fun showStationFilterDialog(request: QueryStationsInfoGroupRequest, list: ArrayList<QueryStationServiceResponse>, index: Int)
    fun setChargingVisible(visible: Boolean)
    fun showNoRefund(text: String)
    fun showCoupon(imgUrl: String)
    fun showAddress(address: String)
}
