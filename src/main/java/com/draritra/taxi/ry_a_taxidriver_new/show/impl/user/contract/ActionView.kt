package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * The count and index are plain Ints with no stated bounds.
 */
interface ActionView : DialogView {
    fun onActionStart()
    fun onActionEnd()
    fun showActionLoading()
    fun hideActionLoading()
    fun showActionIndex(status: Int)
    fun showActionCount(count: Int)
    fun showActionEmpty()
}
