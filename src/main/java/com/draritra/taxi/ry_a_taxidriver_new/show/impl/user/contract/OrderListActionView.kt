package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Adds map, refresh, load-more, keyword and tap hooks to DialogView.
 */
interface OrderListActionView : DialogView{

    fun openMap()

    fun refresh()
    fun loadMore()
    fun startRefresh()
    fun setKeyword(keyword: String)

    fun onItemClick(position: Int)
}
