/*
 * Declares the paged black point list contract: presenters can clear items, start a refresh,
 * signal that no further page exists, and pass the page response and its item list through
 * separate calls.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetBlackPointListResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * showBlackPointTotal takes the whole page response, while showBlackPointList takes only the item
 * list.
 */
interface BlackPointView : PermissionView{

    fun showNoMore()
    fun clearBlackPoints()
    fun startRefresh()
    fun showBlackPointTotal(response: GetBlackPointListResponse)
    fun showBlackPointList(blackPointInfoList: ArrayList<GetBlackPointInfoResponse>)

}
