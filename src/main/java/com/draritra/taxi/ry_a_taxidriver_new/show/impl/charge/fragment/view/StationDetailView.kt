package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.fragment.view

import android.widget.TextView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request.QueryStationsInfoGroupRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.GetTopAdvertisingResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsInfoListResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.AdvertisingRecordHelper
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * What the charge station list screen asks of its presenter: reloading and paging, the filters and
 * sort tabs, opening a station, its navigation, the banners and the charging or unpaid orders.
 */
interface StationDetailView : PageView {
    fun openChargingOrders()
    fun openFloatingWindow()
    fun sortByPrice()
    fun showStationFilter()
    fun setFavoriteFilter(enabled: Boolean)
    fun setFreeParkingFilter(enabled: Boolean)
    fun openMapSelection()
    fun openChargeRanking()
    fun reloadStations()
    fun loadMore()
    fun openStationDetail(station: QueryStationsInfoListResponse)
    fun applyStationFilter(request: QueryStationsInfoGroupRequest)
    fun sortByDistance()
    fun onAdvertisingClick(data: GetTopAdvertisingResponse, recorder: AdvertisingRecordHelper?)
    fun startNavigation(station: QueryStationsInfoListResponse)
    fun onBannerPageShown(index: Int)
    fun navigateToTopStation(index: Int)
    fun showDistancePicker(titleView: TextView)
    fun openTopStationDetail(index: Int)
    fun openChargeOrders()
}
