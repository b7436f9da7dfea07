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
    fun showStationLoading()
    fun hideStationLoading()
    fun showNoNetwork()
    fun refreshStationList()
    fun setFavorite(isFavorite: Boolean)
    fun setRefreshing(isRefreshing: Boolean)
    fun showCharging()
    fun showTopAdvertising()
    fun reloadStations()
    fun dismissDialog()
    fun showStationInfo(station: QueryStationsInfoListResponse)
    fun showStationGroup(request: QueryStationsInfoGroupRequest)
    fun showEmptyStations()
    fun showAdvertising(data: GetTopAdvertisingResponse, recorder: AdvertisingRecordHelper?)
    fun showStationDetail(station: QueryStationsInfoListResponse)
    fun showPageIndex(index: Int)
    fun setTabIndex(index: Int)
    fun setTitleView(titleView: TextView)
    fun setStationCount(index: Int)
    fun hideAdvertising()
}
