package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ChargeCountView : DialogView {
    /**
     * position is a raw Int, and no range is enforced here.
     */
    fun selectConnectorTab(position: Int)
}
