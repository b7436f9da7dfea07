package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Implementers must also provide every DialogView member. The deputy index is a plain Int, and
 * this contract enforces no range on it.
 */
interface DriverStatusView : DialogView {
    fun deleteDeputy(index: Int)
    fun openAddDeputy()
}
