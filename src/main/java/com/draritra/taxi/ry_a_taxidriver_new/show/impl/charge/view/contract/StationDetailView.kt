/*
 * Declares a LoadingPageView contract that receives a station detail response and the station's
 * list of billing rules.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.BillingRules
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.QueryStationsDetailResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

interface StationDetailView : LoadingPageView {
    fun showStationDetail(response: QueryStationsDetailResponse)
    fun showBillingRules(rules: ArrayList<BillingRules>)
    /**
     * This takes the same response type as showStationDetail; only the method name separates the
     * two.
     */
    fun showStationInfo(response: QueryStationsDetailResponse)
}
