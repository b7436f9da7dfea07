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
    fun showError(text: String)
    fun loadStations()
    fun clearStations()
    fun showStationsPage(list: ArrayList<QueryStationsInfoListResponse>)
    fun setPageCount(ended: Int)
    fun showEmpty()
    fun showToast(text: String)
    fun showStationName(imgUrl: String)
    fun showStationServices(request: QueryStationsInfoGroupRequest, list: ArrayList<QueryStationServiceResponse>, index: Int)
    fun setLoadMoreEnabled(enabled: Boolean)
    fun showTitle(text: String)
    fun showAddress(imgUrl: String)
    fun showPhone(address: String)
}
