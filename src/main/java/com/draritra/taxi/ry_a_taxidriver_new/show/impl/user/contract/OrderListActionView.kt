package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Adds list empty, refresh, load-more, message and tap hooks to DialogView.
 */
interface OrderListActionView : DialogView{

    fun showOrderEmpty()

    fun showRefreshing()
    fun showLoadMore()
    fun stopRefreshing()
    fun showOrderMessage(msg: String)

    fun onItemClick(position: Int)
}
